/*
 * Adds tag selection to a filter screen: tags are added or removed by guid, and two listeners
 * report the new tag list and the include/exclude mode to a view such as LinearTagsField.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnExtendValueChangeListener;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.IOnTagsValueChangeListener;

public interface IFilterScreenWithTags extends IFilterScreen {
    void addTag(Object tagGuid);
    /**
     * LinearTagsField calls this when a chip's remove control is tapped.
     */
    void onRemoveTag(Object tagGuid);

    void setOnTagsValueChangeListener(IOnTagsValueChangeListener onTagsValueChangeListener);
    void setOnExtendValueChangeListener(IOnExtendValueChangeListener onExtendValueChangeListener);
}
