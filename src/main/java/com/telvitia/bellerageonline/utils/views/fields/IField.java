/*
 * Contract for form field views: a field is set up from params, refreshed with new params, read as
 * a value, validated, and reports changes through a callback. onBackPressed returns true when the
 * field consumed the back press.
 */
package com.telvitia.bellerageonline.utils.views.fields;

import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;

public interface IField {

    void init(IFieldParams params);
    void refreshField(IFieldParams params);
    IFieldValue getCurrentValue();
    boolean validate();
    void clearValidation();
    int getVisibility();
    void setVisibility(int visibility);
    void setOnChangeCallback(OnChangeCallback onChangeCallback);
    boolean onBackPressed();
    boolean post(Runnable runnable);
    default void setOnClickListenerAttachments(ChatActivity act){}

    interface OnChangeCallback {
        void onChange(IFieldValue item);
    }
}
