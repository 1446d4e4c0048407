/*
 * View side of a chip: ChipField packs rows by getChipWidth, attaches getView, wires removal and
 * relabels the add button with changeText.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

import android.view.View;

public interface IChipViewItem {
    View getView();
    int getChipWidth();

    void setOnRemoveListener(OnRemoveListener listener);

    String getValue();

    void changeText(String text);

    boolean isImmutable();

    boolean isSelected();

    interface OnRemoveListener{
        void remove();
    }
}
