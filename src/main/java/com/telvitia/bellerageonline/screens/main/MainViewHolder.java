/*
 * Base holder that keeps the context and item click callback for subclasses. Both bind overloads
 * are empty hooks; MainRecyclerAdapter calls the one taking a RecycledViewPool only for
 * PackageViewHolder rows.
 */
package com.telvitia.bellerageonline.screens.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MainViewHolder<M> extends RecyclerView.ViewHolder {

    protected Context context;
    protected IMainItemClickCallback<M> callback;

    public MainViewHolder(Context context, View itemView, IMainItemClickCallback<M> callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
    }

    protected void bind(M item, int position, boolean isSelection, String searchQuery, boolean bpAccess) {

    }

    protected void bind(M item, int position, boolean isSelection, String searchQuery, boolean bpAccess, RecyclerView.RecycledViewPool viewPool) {

    }
}
