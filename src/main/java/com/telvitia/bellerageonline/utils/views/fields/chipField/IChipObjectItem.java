/*
 * Data behind one chip: label, colours, value for clicks and removal, and visibility, selection
 * and immutability flags.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

public interface IChipObjectItem {
    String getChipText();

    int getBackgroundColor();

    int getContrastTextColor();

    boolean isImmutable();

    String getValue();

    void setSelected(boolean selected);

    boolean isSelected();

    boolean isNotVisible();
}
