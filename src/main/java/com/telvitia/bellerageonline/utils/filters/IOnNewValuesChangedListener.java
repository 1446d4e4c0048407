/*
 * FiltersObject.onNewValueChanged calls getValues with both value maps, then isOtherValues with
 * their difference.
 */
package com.telvitia.bellerageonline.utils.filters;

import java.util.HashMap;

public interface IOnNewValuesChangedListener {
    void getValues(HashMap<String, Object> oldValues, HashMap<String, Object> newValues);

    void isOtherValues(boolean isOther);
}
