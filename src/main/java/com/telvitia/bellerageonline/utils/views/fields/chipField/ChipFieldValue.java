/*
 * Change report from ChipField: after a removal it holds copies of the list before and after, plus
 * the removed value, while getCurrentValue sets only oldItems. The setters are package-private, so
 * values are filled only within this package.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;

import java.util.List;

public class ChipFieldValue implements IFieldValue {
    private List<? extends IChipObjectItem> oldItems;
    private List<? extends IChipObjectItem> newItems;
    /**
     * Value of the removed chip; null unless built by a removal.
     */
    private String deletedElement;

    ChipFieldValue() {}

    public List<? extends IChipObjectItem> getOldItems() {
        return oldItems;
    }

    ChipFieldValue setOldItems(List<? extends IChipObjectItem> oldItems) {
        this.oldItems = oldItems;
        return this;
    }

    public List<? extends IChipObjectItem> getNewItems() {
        return newItems;
    }

    ChipFieldValue setNewItems(List<? extends IChipObjectItem> newItems) {
        this.newItems = newItems;
        return this;
    }

    ChipFieldValue setDeletedElement(String deletedElement) {
        this.deletedElement = deletedElement;
        return this;
    }

    public String getDeletedElement() {
        return deletedElement;
    }
}
