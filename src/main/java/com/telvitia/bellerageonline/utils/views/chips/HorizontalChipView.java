/*
 * Shows the selected tags of a request as a single scrollable row of TagView chips. setTags
 * creates one hidden chip per visible RequestTag, and updateChips later shows only the chips whose
 * guid is in the selected list, hiding the whole row when that list is empty or null. Every chip
 * shares one delete callback, so setOnDeleteCallback has to be called before setTags.
 */
package com.telvitia.bellerageonline.utils.views.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class HorizontalChipView extends HorizontalScrollView {
    private ChipGroup tagsView;
    private LinearLayout container;
    /**
     * Chip height in dp, read when setTags creates chips; changing it later does not resize chips
     * that already exist.
     */
    private int chipHeight = 20;

    public HorizontalChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor builds the container and ChipGroup; the row starts hidden until
     * updateChips gets a non-empty list.
     */
    public HorizontalChipView(Context context) {
        super(context);
        initializeView();
    }

    public HorizontalChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private OnTagDeleteCallback deleteCallback;

    private void initializeView() {
        setVisibility(GONE);
        addView(createContainer());
    }

    private View createContainer() {
        container = new LinearLayout(getContext());
        container.addView(createTagsView());
        return container;
    }

    private View createTagsView() {
        tagsView = new ChipGroup(getContext());
        tagsView.setSingleLine(true);
        tagsView.setChipSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return tagsView;
    }


    public void setOnDeleteCallback(OnTagDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void updateChips(List<String> selectedTags) {
        if (selectedTags != null) {
            setVisibility(selectedTags.size() > 0 ? VISIBLE : GONE);
            // Children that are not TagView are skipped; a guid missing from the list hides its
            // chip, e.g. selected [a] with chips a and b shows only a.
            for (int i = 0; i < tagsView.getChildCount(); i++) {
                View child = tagsView.getChildAt(i);
                if (child instanceof TagView) {
                    child.setVisibility(selectedTags.contains(((TagView) child).getGuid()) ? VISIBLE : GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setChipHeight(int chipHeight) {
        this.chipHeight = chipHeight;
    }

    /**
     * Arguments are dp values applied in left, top, right, bottom order, each converted to pixels
     * for the current density.
     */
    public void setContainerPadding(int margin1, int margin2, int margin3, int margin4) {
        container.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin1, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin2, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin3, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin4, getResources().getDisplayMetrics())
        );
    }

    public void setTags(List<RequestTag> tags) {
        // Chips are appended to whatever the group already holds and stay GONE until updateChips
        // selects them; tags flagged not visible get no chip.
        for (RequestTag tag : tags) {
            if (!tag.isNotVisible()) {
                TagView tagView = new TagView(getContext(), chipHeight);
                tagView.setGuid(tag.getGuid());
                // The method reference binds the callback held at this moment, so a callback set
                // afterwards is not seen by these chips.
                tagView.setOnDeleteCallback(deleteCallback::onDelete);
                tagView.setupColor(tag.getColor());
                tagView.setupText(tag.getName(), true);
                tagsView.addView(tagView);
                tagView.setVisibility(GONE);
            }
        }
    }

    public interface OnTagDeleteCallback {
        void onDelete(String guid);
    }
}
