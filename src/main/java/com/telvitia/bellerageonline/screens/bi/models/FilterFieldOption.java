/*
 * One selectable filter option, holding a name, a value and a selected flag kept as a String.
 */
package com.telvitia.bellerageonline.screens.bi.models;

public class FilterFieldOption {
    private String name;
    private String value;
    private String selected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getSelected() {
        return selected;
    }
}
