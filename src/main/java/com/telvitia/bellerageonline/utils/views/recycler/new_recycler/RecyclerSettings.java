/*
 * Plain holder that ConcreteRecycler.init reads field by field. hasFixedSize has no setter and
 * defaults to false, so only code in this package can change it. Any null layout manager or
 * adapter is passed to the view as it is.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSettings {
    protected RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    RecyclerView.OnScrollListener onScrollListener;

    boolean hasFixedSize = false;

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
