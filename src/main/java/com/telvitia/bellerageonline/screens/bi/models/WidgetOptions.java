package com.telvitia.bellerageonline.screens.bi.models;

/**
 * Style options for a widget with fixed string defaults. Only backgroundColor can change after
 * construction: it starts as an empty string and is replaced through its setter.
 */
public class WidgetOptions {
    private String backgroundColor ="";
    private final String marginTop="56";
    private final String spacingBottom="0";
    private final String spacingLeft="0";
    private final String type="0";

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public String getSpacingBottom() {
        return spacingBottom;
    }

    public String getSpacingLeft() {
        return spacingLeft;
    }

    public String getType() {
        return type;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
