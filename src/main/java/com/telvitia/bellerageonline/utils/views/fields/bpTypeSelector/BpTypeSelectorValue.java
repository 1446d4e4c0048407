/*
 * Wraps the option tapped in BpTypeSelector so that it travels through the field change callback
 * as an IFieldValue.
 */
package com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;

public class BpTypeSelectorValue implements IFieldValue {
    private final FilterFieldOption item;

    public BpTypeSelectorValue(FilterFieldOption filterFieldOption) {
        this.item = filterFieldOption;
    }

    public FilterFieldOption getItem() {
        return item;
    }
}
