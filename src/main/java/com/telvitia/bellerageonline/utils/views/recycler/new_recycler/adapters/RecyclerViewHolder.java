/*
 * Minimal base holder for this package's adapters; it adds nothing beyond the item view passed to
 * RecyclerView.ViewHolder.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Класс RecyclerViewHolder.
 */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
