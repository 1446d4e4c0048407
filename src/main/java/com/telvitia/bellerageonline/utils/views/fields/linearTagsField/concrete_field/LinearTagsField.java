/*
 * Shows the tags chosen on a filter screen as chips and keeps them in step with that screen.
 * setTags must supply the catalogue first, because chips are built only for guids found in it.
 * setupWithFiltersScreen then draws the current include/exclude label and the current chips, and
 * hands the screen two listeners for later changes. Each change is diffed against the chips
 * already shown, so only added or dropped guids create or remove views. Tapping a chip's remove
 * control only reports its guid to the screen. The field hides itself whenever no chips remain.
 */
package com.telvitia.bellerageonline.utils.views.fields.linearTagsField.concrete_field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.FieldTagsLinearBinding;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipViewItem;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.ILinearTagsField;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnExtendValueChangeListener;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnTagsValueChangeListener;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreen;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreenWithTags;

import java.util.ArrayList;
import java.util.List;

public class LinearTagsField extends LinearLayout implements ILinearTagsField {

    private FieldTagsLinearBinding viewBinding;
    private List<? extends IChipObjectItem> tags;
    private IFilterScreenWithTags filterScreenWithTags;
    /**
     * Method references bound to this view, which setupWithFiltersScreen passes to the screen so
     * it can redraw the label and chips.
     */
    private final IOnTagsValueChangeListener onTagsValueChangeListener = this::refreshTags;
    private final IOnExtendValueChangeListener onExtendValueChangeListener = this::refreshTv;
    /**
     * Stays null until the first non-empty set of chips is built; from then on the diff branch of
     * refreshTags updates this list in place.
     */
    private List<IChipViewItem> currentTagViews;

    public LinearTagsField(Context context) {
        super(context);
        initView();
    }

    public LinearTagsField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LinearTagsField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        viewBinding = FieldTagsLinearBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(VERTICAL);
    }

    @Override
    public void setupWithFiltersScreen(IFilterScreen filterScreen) {
        // A screen without tag support is ignored, and the field is left as it was.
        if (filterScreen instanceof IFilterScreenWithTags) {
            filterScreenWithTags = (IFilterScreenWithTags) filterScreen;
            // Draws the current state before registering the listeners, so the field is correct
            // even if no change is ever reported.
            refreshTv(filterScreen.getCurrentExclude());
            refreshTags(filterScreen.getCurrentTagGuids());

            filterScreenWithTags.setOnTagsValueChangeListener(onTagsValueChangeListener);
            filterScreenWithTags.setOnExtendValueChangeListener(onExtendValueChangeListener);
        }
    }

    private void refreshTv(Object newFilterMode) {
        // Any non-null mode shows the exclude label.
        viewBinding.extendFilterTv.setText(newFilterMode == null ? R.string.include : R.string.exclude);
    }

    private void refreshTags(Object newTags) {
        // A null tag list leaves the chips and visibility untouched.
        if (newTags == null) return;
        if (currentTagViews != null) {

                // After this loop currentTagGuids holds only the guids to remove,
                // newTagGuids only the guids that need new chips
                List<String> currentTagGuids = new ArrayList<>();
                List<String> newTagGuids = new ArrayList<>();

                for (IChipViewItem currentTagView : currentTagViews) {
                    currentTagGuids.add(currentTagView.getValue());
                }

                // The cast is unchecked, so newTags must be a List of String here. Example: chips
                // a, b, c and new tags b, d leave a and c in currentTagGuids for removal and d in
                // newTagGuids.
                for (String newTag : ((List<String>) newTags)) {
                    boolean wasIn = currentTagGuids.contains(newTag);
                    currentTagGuids.remove(newTag);

                    if (!wasIn) {
                        newTagGuids.add(newTag);
                    }
                }


                // Only guids present in the catalogue get chips; other guids produce no view.
                List<IChipViewItem> newViews = ChipField.getChipViews(getContext(), getTagsByGuids(newTagGuids), ChipFieldParams.CHIP_TYPE.TAG, true);

                if (newViews != null) {
                    currentTagViews.addAll(newViews);
                    for (IChipViewItem item : newViews) {
                        View chipView = item.getView();
                        // The remove control only reports the guid to the screen; the chip stays
                        // until refreshTags receives a list without it.
                        item.setOnRemoveListener(() -> {
                            if (filterScreenWithTags != null) filterScreenWithTags.onRemoveTag(item.getValue());
                        });
                        viewBinding.tagsContainer.addView(chipView);
                    }
                }

                if (currentTagGuids.size() > 0) {
                    // Iterates backwards so that removing entries does not shift the entries still
                    // to be visited.
                    for (int i = currentTagViews.size() - 1; i > -1; i--) {
                        IChipViewItem chipView = currentTagViews.get(i);
                        if (currentTagGuids.contains(chipView.getValue())) {
                            currentTagViews.remove(chipView);
                            removeFromParent(chipView.getView());
                        }
                    }
                }
                setVisibility(currentTagViews.size() > 0 ? VISIBLE : GONE);
        }
        else {
            // Used until currentTagViews is set, so an empty result hides the field and the next
            // call takes this branch again.
            List<IChipViewItem> newViews = ChipField.getChipViews(getContext(), getTagsByGuids(newTags), ChipFieldParams.CHIP_TYPE.TAG, true);
            if (newViews != null && newViews.size() > 0) {
                setVisibility(VISIBLE);
                // Clears any leftover children before the fresh chips are added.
                viewBinding.tagsContainer.removeAllViews();
                for (IChipViewItem item : newViews) {
                    View chipView = item.getView();
                    item.setOnRemoveListener(() -> {
                        if (filterScreenWithTags != null) filterScreenWithTags.onRemoveTag(item.getValue());
                    });
                    // Detaches the chip from any earlier parent, because addView throws for a view
                    // that already has one.
                    removeFromParent(chipView);
                    viewBinding.tagsContainer.addView(chipView);
                }
                currentTagViews = newViews;
            }
            else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Returns items in the order of newTags, checking each guid against every catalogue item. A
     * guid with no match adds nothing, and an unset catalogue gives an empty list.
     */
    private List<? extends IChipObjectItem> getTagsByGuids(Object newTags) {
        List<IChipObjectItem> filteredTags = new ArrayList<>();
        if (tags != null && newTags instanceof List) {
            for (Object newGuid : (List<?>)newTags) {
                for (IChipObjectItem tag : tags) {
                    if (newGuid.equals(tag.getValue())) filteredTags.add(tag);
                }
            }
        }

        return filteredTags;
    }

    private void removeFromParent(View view) {
        ViewGroup currentParent = (ViewGroup) view.getParent();
        // A view that is not attached is left as it is.
        if (currentParent != null) currentParent.removeView(view);
    }

    @Override
    public void setTags(@Nullable List<? extends IChipObjectItem> tags) {
        // Only stores the catalogue and does not rebuild chips already shown, so it should be
        // called before setupWithFiltersScreen.
        this.tags = tags;
    }
}
