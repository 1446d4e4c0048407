/*
 * Chainable options read by ChipField.init, with maxRows and items reread by refreshField.
 * Defaults: two rows, TAG type, not editable, no selection mode.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;

import java.util.List;

public class ChipFieldParams implements IFieldParams {
    public List<? extends IChipObjectItem> items;
    IChipItemClickListener addButtonClickListener;
    IChipItemClickListener tagItemClickListener;
    /**
     * When true, unselected chips are dimmed and immutable ones ignore clicks.
     */
    boolean selection;
    /**
     * init inflates this layout, and chips are drawn only if it holds a chips_container view.
     */
    public int layout;
    ILastViewDrawedCallback lastViewDrawedCallback;

    /**
     * Rows allowed before further chips fold into the add button's "+N" count.
     */
    int maxRows = 2;

    /**
     * ChipField builds chips and an add button only for TAG; PERSON gets neither.
     */
    public enum CHIP_TYPE {TAG, PERSON};

    public CHIP_TYPE type = CHIP_TYPE.TAG;

    /**
     * When true, chips get a remove action and the add button is drawn even with no hidden chips.
     */
    public boolean editable = false;

    public ChipFieldParams setLayout(int layout){
        this.layout = layout;
        return this;
    }

    public ChipFieldParams setType(CHIP_TYPE type) {
        this.type = type;
        return this;
    }

    public ChipFieldParams setItems(List<? extends IChipObjectItem> items){
        this.items = items;
        return this;
    }

    public ChipFieldParams setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public ChipFieldParams setTagItemClickListener(IChipItemClickListener tagItemClickListener) {
        this.tagItemClickListener = tagItemClickListener;
        return this;
    }

    public ChipFieldParams setLastViewDrawedCallback(ILastViewDrawedCallback lastViewDrawedCallback) {
        this.lastViewDrawedCallback = lastViewDrawedCallback;
        return this;
    }

    public ChipFieldParams setAddButtonClickListener(IChipItemClickListener addButtonClickListener) {
        this.addButtonClickListener = addButtonClickListener;
        return this;
    }

    public ChipFieldParams setMaxRows(int maxRows){
        this.maxRows = maxRows;
        return this;
    }

    public ChipFieldParams setSelection(boolean selection) {
        this.selection = selection;
        return this;
    }
}
