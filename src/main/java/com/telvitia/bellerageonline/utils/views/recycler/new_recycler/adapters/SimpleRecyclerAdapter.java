/*
 * List-backed adapter that builds holders through an IRecyclerAdapterCallback and leaves binding
 * to subclasses, which can use items and itemCallback. Each mutator changes items and then
 * notifies the view. setItems, addItem, removeItem and removeAll trigger a full refresh, while
 * addItems reports only the inserted range. Callbacks are nulled on detach and, if still null,
 * restored from the constructor values on attach.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<M, VH extends RecyclerViewHolder> extends RecyclerView.Adapter<VH> implements IRecyclerAdapter {
    /**
     * Starts empty. setItems makes the caller's own list the backing list, so later mutators
     * change that list.
     */
    protected List<M> items = new ArrayList<>();
    private IRecyclerAdapterCallback<VH> callback;
    protected IItemCallback<M> itemCallback;
    private final IRecyclerAdapterCallback<VH> initialCallback;
    private final IItemCallback<M> initialItemCallback;

    protected SimpleRecyclerAdapter(IRecyclerAdapterCallback<VH> callback, IItemCallback<M> itemCallback) {
        this.callback = callback;
        this.itemCallback = itemCallback;
        this.initialCallback = callback;
        this.initialItemCallback = itemCallback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (callback == null) {
            callback = initialCallback;
        }
        if (itemCallback == null) {
            itemCallback = initialItemCallback;
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // callback is null between a detach and the next attach.
        return callback.getViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        callback = null;
        itemCallback = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A null list is ignored and the current items stay.
     */
    public void setItems(List<M> newItems) {
        if (newItems != null) {
            items = newItems;
            notifyDataSetChanged();
        }
    }

    public void addItems(List<M> newItems) {
        if(newItems != null) {
            // The old size is the first new position. With 5 items and 3 added, this reports
            // notifyItemRangeInserted(5, 3) for positions 5 to 7.
            int pos = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(pos, newItems.size());
        }
    }

    public void addItem(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element, if any. The view is refreshed even when nothing was
     * removed.
     */
    public void removeItem(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }
}
