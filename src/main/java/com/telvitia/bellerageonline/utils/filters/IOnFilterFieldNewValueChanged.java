/*
 * Reports an input name and new value; FiltersObject's handler ignores both.
 */
package com.telvitia.bellerageonline.utils.filters;

public interface IOnFilterFieldNewValueChanged {
    void onNewValueChanged(String inputName, Object newValue);
}
