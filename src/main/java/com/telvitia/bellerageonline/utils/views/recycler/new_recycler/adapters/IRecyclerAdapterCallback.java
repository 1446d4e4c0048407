/*
 * Factory that the adapters call from onCreateViewHolder to build a holder for a view type.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface IRecyclerAdapterCallback<VH extends RecyclerViewHolder> {
    VH getViewHolder(@NonNull ViewGroup parent, int viewType);
}
