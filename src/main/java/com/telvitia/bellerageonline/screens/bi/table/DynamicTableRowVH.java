/*
 * Holds one DynamicTableRowView made by DynamicTableAdapter and passes each bind, with its
 * single-row flag, to that view's bindRow.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class DynamicTableRowVH extends RecyclerView.ViewHolder {

    private final DynamicTableRowView dynamicTableRowView;

    public DynamicTableRowVH(View itemView) {
        super(itemView);
        // The item view must be a DynamicTableRowView, otherwise this cast throws
        // ClassCastException.
        dynamicTableRowView = (DynamicTableRowView) (itemView);
    }

    public void bind(Map<String, Object> data, boolean singleRow) {
        dynamicTableRowView.bindRow(data, singleRow);
    }
}
