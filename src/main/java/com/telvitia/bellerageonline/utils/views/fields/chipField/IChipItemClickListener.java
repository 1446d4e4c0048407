/*
 * Gets a clicked chip's value; the add button passes null.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

public interface IChipItemClickListener {
    void onClick(Object value);
}
