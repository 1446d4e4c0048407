/*
 * Paging adapter that keeps its own AsyncPagedListDiffer and routes getItem and getItemCount
 * through it. A PagedList goes in through initialSubmit, which waits for the list's first
 * insertion before handing it to the differ. Holders come from an IRecyclerAdapterCallback, and
 * item actions go to an IItemCallback kept for subclasses. Both callbacks are nulled on detach
 * from a RecyclerView and restored from final copies on attach.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;

public abstract class PagedRecyclerAdapter<M, VH extends RecyclerViewHolder> extends PagedListAdapter<M, VH> implements IRecyclerAdapter {
    /**
     * Receives lists only through initialSubmit. Built with this adapter, so its changes arrive
     * here as item notifications.
     */
    private final AsyncPagedListDiffer<M> differ;
    private IRecyclerAdapterCallback<VH> callback;
    protected IItemCallback<M> itemCallback;
    /**
     * Final copies of the constructor arguments, used to restore callback and itemCallback on each
     * attach.
     */
    private final IRecyclerAdapterCallback<VH> attachCallback;
    private final IItemCallback<M> attachItemCallback;

    /**
     * List waiting for its first insertion; kept here so the callback below can submit it.
     */
    PagedList<M> currentList = null;
    /**
     * Held in a field because PagedList keeps weak callbacks only weakly; without this reference
     * the callback could be collected before it fires.
     */
    PagedList.Callback currentInitialCallback = null;

    protected PagedRecyclerAdapter(@NonNull DiffUtil.ItemCallback<M> diffCallback, IRecyclerAdapterCallback<VH> callback, IItemCallback<M> itemCallback) {
        super(diffCallback);
        this.differ = new AsyncPagedListDiffer<M>(this, diffCallback);
        this.callback = callback;
        this.itemCallback = itemCallback;
        this.attachCallback = callback;
        this.attachItemCallback = itemCallback;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return callback.getViewHolder(parent, viewType);
    }

    @Override
    protected M getItem(int position) {
        return differ.getItem(position);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    /**
     * Switching lists first unregisters the pending callback from the old list, so a late
     * insertion there can't submit that list. With clear set to true the differ is emptied at
     * once; otherwise the old items stay shown until the new list gets its first insertion.
     */
    public void initialSubmit(PagedList<M> currentList, boolean clear) {
        if(this.currentList != null) {
            if(this.currentInitialCallback != null) {
                this.currentList.removeWeakCallback(this.currentInitialCallback);
            }
        }
        if(clear) {
            differ.submitList(null);
        }
        this.currentList = currentList;
        currentInitialCallback = new PagedList.Callback() {
            @Override
            public void onChanged(int i, int i1) {

            }

            @Override
            public void onInserted(int i, int i1) {
                // Submits once and unregisters itself, so later insertions reach only the differ.
                if (PagedRecyclerAdapter.this.currentList != null && currentInitialCallback != null) {
                    differ.submitList(PagedRecyclerAdapter.this.currentList);
                    PagedRecyclerAdapter.this.currentList.removeWeakCallback(currentInitialCallback);
                }
            }

            @Override
            public void onRemoved(int i, int i1) {

            }
        };
        // A snapshot taken now means only changes made after this call are reported to the
        // callback.
        this.currentList.addWeakCallback(this.currentList.snapshot(), currentInitialCallback);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        callback = attachCallback;
        itemCallback = attachItemCallback;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Callbacks are dropped on detach and restored when the adapter is attached again.
        callback = null;
        itemCallback = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
