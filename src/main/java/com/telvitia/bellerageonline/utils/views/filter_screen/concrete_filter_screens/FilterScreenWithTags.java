/*
 * Extends the filter overlay so that changes to the "tags" and "tagsFilterMode" entries are also
 * reported to two optional listeners. Tags can also be added or removed from outside without
 * opening the screen. On apply, it compares committed and pending values before committing and
 * notifies only for the entries that differ; clear notifies both listeners with the cleared
 * entries. addTag and onRemoveTag compute a new tag list and pass it to setNewTags, which writes
 * it as a pending value, commits it, and notifies the tags listener and the apply callback. No
 * change is made unless init has run and an apply callback is set.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen.concrete_filter_screens;

import android.content.Context;
import android.util.AttributeSet;

import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnExtendValueChangeListener;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnTagsValueChangeListener;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreenWithTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterScreenWithTags extends FilterScreen implements IFilterScreenWithTags {

    /**
     * Both listeners are optional; a null listener is skipped at every call site.
     */
    private IOnExtendValueChangeListener onExtendValueChangeListener;
    private IOnTagsValueChangeListener onTagsValueChangeListener;

    public FilterScreenWithTags(Context context) {
        super(context);
        initTagsListener();
    }

    public FilterScreenWithTags(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTagsListener();
    }

    public FilterScreenWithTags(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTagsListener();
    }

    /**
     * Replaces the apply and clear listeners set by FilterScreen.initView. This has to run after
     * super() so it overwrites those listeners.
     */
    private void initTagsListener() {
        viewBinding.filterApplyButton.setOnClickListener(view -> {
            if (filtersObject != null && applyCallback != null) {
                Object tagsValue = filtersObject.getFiltersHashMap().get("tags");
                Object tagsValueNew = filtersObject.getNewValuesHashMap().get("tags");
                // All four values are read before applyAllNewValues, since the comparison needs
                // the entries from before the commit.
                Object exclude = filtersObject.getFiltersHashMap().get("tagsFilterMode");
                Object excludeNew = filtersObject.getNewValuesHashMap().get("tagsFilterMode");
                // The tags listener is skipped when the new value equals the old one (both null
                // counts as equal).
                if (!(tagsValue == null ? tagsValueNew == null : tagsValue.equals(tagsValueNew)) && onTagsValueChangeListener!=null) {
                    onTagsValueChangeListener.onTagsValueChange(tagsValueNew);
                }
                // This check uses ==, so it fires whenever the two references differ and stays
                // quiet when both are null or the same object.
                if (!(exclude == excludeNew) && onExtendValueChangeListener!=null) {
                    onExtendValueChangeListener.onExtendValueChanged(excludeNew);
                }
                // Listeners are notified before the commit and before onApply.
                filtersObject.applyAllNewValues();
                applyCallback.onApply(filtersObject.getFiltersHashMap());
            }
            setVisible(false);
        });
        // Clear also reports the cleared tags and mode, so the tag chips outside drop them.
        viewBinding.filterClearButton.setOnClickListener(view -> {
            if (filtersObject != null && applyCallback != null) {
                filtersObject.clearAllValues();
                if (onTagsValueChangeListener != null) {
                    // Read after clearAllValues, so the listeners receive whatever the cleared map
                    // holds for these keys.
                    onTagsValueChangeListener.onTagsValueChange(filtersObject.getFiltersHashMap().get("tags"));
                }
                if (onExtendValueChangeListener != null) {
                    onExtendValueChangeListener.onExtendValueChanged(filtersObject.getFiltersHashMap().get("tagsFilterMode"));
                }
                applyCallback.onApply(null);
            }
            setVisible(false);
        });
    }

    @Override
    public void setOnExtendValueChangeListener(IOnExtendValueChangeListener onExtendValueChangeListener) {
        this.onExtendValueChangeListener = onExtendValueChangeListener;
    }

    @Override
    public void setOnTagsValueChangeListener(IOnTagsValueChangeListener onTagsValueChangeListener) {
        this.onTagsValueChangeListener = onTagsValueChangeListener;
    }

     @Override
    public void onRemoveTag(Object newTag) {
        if (filtersObject != null && applyCallback != null) {
            Object currentTagsFilter = filtersObject.getFiltersHashMap().get("tags");
            if(currentTagsFilter instanceof List){
                List<Object> currentTagList = ((List<Object>) currentTagsFilter);
                currentTagList.remove(newTag);
                setNewTags(currentTagList);
            }
        }
    }

    @Override
    public void addTag(Object newTag) {
            // Works on a copy, and a tag already present causes no call at all. Example: tags [a,
            // b] with addTag(c) passes [a, b, c] to setNewTags, while addTag(a) does nothing. A
            // non-List entry, including null, also does nothing.
            Object tagsFilter = getCurrentTagsFilter();

            if(tagsFilter instanceof List){
                List<Object> tagsFilterList = ((List<Object>) tagsFilter);
                boolean contains = tagsFilterList.contains(newTag);
                List<Object> newTagsList = new ArrayList<>(tagsFilterList);
                if (!contains) {
                    newTagsList.add(newTag);
                    setNewTags(newTagsList);
                }
            }
    }

    private Object getCurrentTagsFilter() {
        if (filtersObject != null) {
            return filtersObject
                    .getFiltersHashMap()
                    .get("tags");
        }
        return null;
    }

    /**
     * The list becomes the pending "tags" value, all pending values are committed, and then the
     * tags listener and the apply callback receive the result; the mode listener is not called.
     */
    void setNewTags(List<Object> newTags) {
        if (filtersObject != null && applyCallback != null) {
            HashMap<String, Object> tagsMap = new HashMap<>();
            tagsMap.put("tags", newTags);
            filtersObject.setNewValues(tagsMap);
            filtersObject.applyAllNewValues();
            if (onTagsValueChangeListener != null){
                onTagsValueChangeListener.onTagsValueChange(newTags);
            }
            applyCallback.onApply(filtersObject.getFiltersHashMap());
        }
    }

    @Override
    public Object getCurrentExclude() {
        if (filtersObject != null) {
            return filtersObject.getFiltersHashMap().get("tagsFilterMode");
        }
        return null;
    }


    @Override
    public Object getCurrentTagGuids() {
        if (filtersObject != null) {
            return filtersObject.getFiltersHashMap().get("tags");
        }
        return null;
    }
}
