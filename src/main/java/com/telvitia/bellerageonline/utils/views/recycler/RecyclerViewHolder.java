/*
 * Generic base holder that keeps the context and, depending on the constructor, a database handle
 * and a click listener for subclasses, which render an item plus a detail string in bind.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.data.db.IDatabase;

/**
 * Класс RecyclerViewHolder.
 */
public abstract class RecyclerViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * Контекст.
     */
    protected Context context;
    protected IRecyclerItemClickListener<M> onItemClickListener;
    protected IDatabase db;


    /**
     * db and onItemClickListener stay null with this constructor, so subclasses that use them must
     * check for null.
     */
    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }
    public RecyclerViewHolder(Context context, View itemView, IDatabase db, IRecyclerItemClickListener<M> callback) {
        super(itemView);
        this.context = context;
        this.db = db;
        this.onItemClickListener = callback;
    }
    /**
     * Sets the click listener but leaves db null.
     */
    public RecyclerViewHolder(Context context, View itemView, IRecyclerItemClickListener<M> callback) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = callback;
    }

    /**
     * @param item Данные для отображения
     */
    public abstract void bind(M item, String detail);
}
