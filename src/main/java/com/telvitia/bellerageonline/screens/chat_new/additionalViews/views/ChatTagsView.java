/*
 * Shows the request's tags in an editable chip field, with a "Tags:" label while there are none.
 * Adding and removing tags are not applied here. Both go to the shared callback, with the chip
 * field's old items as the current tag list. While a business process is being created, the view
 * stays hidden and drawTags does nothing, and onCreatingBpStopped redraws from the field's current
 * items.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.databinding.ViewChatTagsBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldValue;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;

import java.util.List;

public class ChatTagsView extends LinearLayout {

    private final ViewChatTagsBinding viewBinding;
    private boolean isCreatingBp = false;


    public ChatTagsView(Context context) {
        super(context);
        viewBinding = ViewChatTagsBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = ViewChatTagsBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewChatTagsBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void init(IAdditionalViewsCallback callback) {
        initTagsView(callback);
    }

    private void initTagsView(IAdditionalViewsCallback callback) {
        // The add button only reports an "add_action" with the tags the field currently holds; it
        // adds no tag itself.
        viewBinding.tagsView.init(
                new ChipFieldParams()
                        .setEditable(true)
                        .setLayout(R.layout.field_tags_lists)
                        .setType(ChipFieldParams.CHIP_TYPE.TAG)
                        .setAddButtonClickListener(view -> {
                            callback.onAction(
                                    "chat_tags_view",
                                    "add_action",
                                    ((ChipFieldValue) viewBinding.tagsView.getCurrentValue()).getOldItems()
                            );
                        })
        );

        // Every change sends a "removed_action" with the old items and the deleted element's GUID.
        // The label reappears when no new items remain, but its text is not set here.
        viewBinding.tagsView.setOnChangeCallback(value -> {

            List<RequestTag> oldTags = (List<RequestTag>) ((ChipFieldValue) value).getOldItems();
            List<? extends IChipObjectItem> newTags = ((ChipFieldValue) value).getNewItems();
            String removedTagGuid = ((ChipFieldValue) value).getDeletedElement();

            if (newTags.size() == 0) {
                viewBinding.tagsLabel.setVisibility(VISIBLE);
            }

            callback.onAction(
                    "chat_tags_view",
                    "removed_action",
                    new RemoveTagPayload(
                            oldTags,
                            removedTagGuid
                    )
            );

        });
    }

    public void drawTags(List<RequestTag> tags) {
        if (isCreatingBp) {
            return;
        }

        // Null hides the view and leaves the field as it is. An empty list keeps the view visible
        // with only the label.
        setVisibility(tags != null ? VISIBLE : GONE);

        if (tags == null) {
            return;
        }

        if (tags.size() > 0) {
            viewBinding.tagsLabel.setVisibility(GONE);
        } else {
            // The label reads the tags string followed by a colon. It is shown only while the list
            // is empty.
            String label = getResources().getString(R.string.tags) + ":";
            viewBinding.tagsLabel.setText(label);
            viewBinding.tagsLabel.setVisibility(VISIBLE);
        }

        // The refresh is posted to the field's message queue, so it runs later on the UI thread,
        // after this call returns.
        viewBinding.tagsView.post(() -> viewBinding.tagsView.refreshField(new ChipFieldParams().setItems(tags)));
    }

    /**
     * Redraws from the items the chip field still holds, because drawTags calls made while the
     * flag was set changed nothing.
     */
    public void onCreatingBpStopped() {
        isCreatingBp = false;
        drawTags((List<RequestTag>) ((ChipFieldValue) viewBinding.tagsView.getCurrentValue()).getOldItems());
    }

    public void onCreatingBpStarted() {
        setVisibility(GONE);
        isCreatingBp = true;
    }

    public void onDestroy() {

    }

    /**
     * Payload of a "removed_action": the tag list as the field held it, and the GUID of the
     * deleted tag.
     */
    public static class RemoveTagPayload {

        private final List<RequestTag> oldTags;
        private final String removedTagGuid;

        public RemoveTagPayload(List<RequestTag> oldTags, String removedTagGuid) {
            this.oldTags = oldTags;
            this.removedTagGuid = removedTagGuid;
        }

        public List<RequestTag> getOldTags() {
            return oldTags;
        }

        public String getRemovedTagGuid() {
            return removedTagGuid;
        }

    }
}
