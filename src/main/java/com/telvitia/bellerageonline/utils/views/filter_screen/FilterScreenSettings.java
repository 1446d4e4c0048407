/*
 * Holds the options for setting up a filter screen: the fields to show, a listener for clicks on a
 * field, and the apply, init and hide callbacks. Each setter returns the same object, so calls can
 * be chained. The public fields can also be read or written directly, and anything not set stays
 * null.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;

import java.util.List;

public class FilterScreenSettings {

    public List<FilterField> filterFields;
    public IOnFilterFieldClickedListener filterFieldClickedListener;
    public IOnApplyFiltersCallback applyCallback;
    public IOnInitCallback onInitCallback;
    public IOnHideCallback onHideCallback;

    public FilterScreenSettings setFilterFieldClickedListener(IOnFilterFieldClickedListener filterFieldClickedListener) {
        this.filterFieldClickedListener = filterFieldClickedListener;
        return this;
    }

    public FilterScreenSettings setFilterFields(List<FilterField> filterFields) {
        this.filterFields = filterFields;
        return this;
    }

    public FilterScreenSettings setApplyCallback(IOnApplyFiltersCallback applyCallback) {
        this.applyCallback = applyCallback;
        return this;
    }

    public FilterScreenSettings setOnInitCallback(IOnInitCallback onInitCallback) {
        this.onInitCallback = onInitCallback;
        return this;
    }

    public FilterScreenSettings setOnHideCallback(IOnHideCallback onHideCallback) {
        this.onHideCallback = onHideCallback;
        return this;
    }
}
