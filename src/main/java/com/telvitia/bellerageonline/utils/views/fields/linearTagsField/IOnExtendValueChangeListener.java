/*
 * Callback for a changed include/exclude value; LinearTagsField reads null as include.
 */
package com.telvitia.bellerageonline.utils.views.fields.linearTagsField;

public interface IOnExtendValueChangeListener {
    void onExtendValueChanged(Object newValue);
}
