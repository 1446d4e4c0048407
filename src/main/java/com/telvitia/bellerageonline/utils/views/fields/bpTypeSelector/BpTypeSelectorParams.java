/*
 * Settings for BpTypeSelector: the option list and the tag guids selected at the start. The
 * setters chain. In refreshField, null options keep the current list and null tags mean no
 * selection.
 */
package com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;

import java.util.List;

public class BpTypeSelectorParams implements IFieldParams {

    public List<FilterFieldOption> options;
    String[] selectedTags;

    public BpTypeSelectorParams setOptions(List<FilterFieldOption> options) {
        this.options = options;
        return this;
    }

    public BpTypeSelectorParams setSelectedTags(String[] selectedTags) {
        this.selectedTags = selectedTags;
        return this;
    }
}
