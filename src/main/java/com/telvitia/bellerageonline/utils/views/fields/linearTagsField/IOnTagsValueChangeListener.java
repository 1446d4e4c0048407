/*
 * Callback for a changed tag selection; LinearTagsField expects a List of guid strings, or null.
 */
package com.telvitia.bellerageonline.utils.views.fields.linearTagsField;

public interface IOnTagsValueChangeListener {
    void onTagsValueChange(Object newValue);
}
