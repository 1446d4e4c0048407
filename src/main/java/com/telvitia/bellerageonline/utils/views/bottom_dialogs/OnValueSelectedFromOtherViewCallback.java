/*
 * Callback through which a picker view reports a chosen value as a map of named fields.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs;

import java.util.Map;

public interface OnValueSelectedFromOtherViewCallback {
    void onValueSelected(IValueFromOtherView valueFromOtherView);

    public interface IValueFromOtherView {
        Map<String, Object> getValues();
    }
}
