/*
 * Describes one filter input: its name, label, type, an optional requisite type and its selectable
 * options. It exposes getters only.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class FilterField {
    private String inputName;
    private String label;
    private String type;
    /**
     * May be null; callers must check it before use.
     */
    @Nullable
    private String requisiteType;
    private ArrayList<FilterFieldOption> filterFieldOptions;

    public String getInputName() {
        return inputName;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    @Nullable
    public String getRequisiteType() {
        return requisiteType;
    }

    public ArrayList<FilterFieldOption> getFilterFieldOptions() {
        return filterFieldOptions;
    }
}
