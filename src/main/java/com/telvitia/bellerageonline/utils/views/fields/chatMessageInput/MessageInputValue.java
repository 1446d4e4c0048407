/*
 * Wraps the Editable read from the message edit text, handed to change callbacks and returned as
 * the current value.
 */
package com.telvitia.bellerageonline.utils.views.fields.chatMessageInput;

import android.text.Editable;

import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;

public class MessageInputValue implements IFieldValue {
    private final Editable value;

    MessageInputValue(Editable value) {
        this.value = value;
    }

    public Editable getValue() {
        return value;
    }
}
