/*
 * A holder for IValueFromOtherView that returns the exact map given to its constructor, with no
 * copy.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs;

import java.util.Map;

public class ValueFromOtherView implements OnValueSelectedFromOtherViewCallback.IValueFromOtherView {
    private final Map<String, Object> value;

    public ValueFromOtherView(Map<String, Object> value) {
        this.value = value;
    }

    @Override
    public Map<String, Object> getValues() {
        return value;
    }
}
