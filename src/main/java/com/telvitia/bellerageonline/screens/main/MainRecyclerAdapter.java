/*
 * Paged RecyclerView adapter that inflates one shared item layout and creates holders of a given
 * MainViewHolder subclass by reflection. Selection mode, search query and bp access are passed
 * into every bind. Items and the item count come from the adapter's own AsyncPagedListDiffer.
 * submitList holds back a new PagedList until that list reports its first insertion, while
 * initialSubmit hands a list over at once. PackageViewHolder is special-cased: it gets a shared
 * RecycledViewPool in its constructor and in bind, and setSelection replaces that pool.
 */
package com.telvitia.bellerageonline.screens.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.screens.main.edocs.PackageViewHolder;
import com.telvitia.bellerageonline.screens.main.requests.IRequestRecyclerAdapter;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerAdapter;

import java.lang.reflect.InvocationTargetException;

public class MainRecyclerAdapter<M> extends PagedListAdapter<M, MainViewHolder<M>>
        implements IRecyclerAdapter, IRequestRecyclerAdapter {

    /**
     * getItem and getItemCount read this differ, not the base adapter's own, so lists must reach
     * it through submitList or initialSubmit.
     */
    private final AsyncPagedListDiffer<M> differ;
    private final IMainItemClickCallback<M> callback;
    private final Class<? extends MainViewHolder<M>> holderClass;
    private final int layoutId;
    private boolean isSelection = false;
    /**
     * Shared by every PackageViewHolder this adapter creates; replaced whenever selection mode
     * changes.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private String searchQuery;
    private boolean bpAccess = true;

    public MainRecyclerAdapter(DiffUtil.ItemCallback<M> callback,
                               IMainItemClickCallback<M> itemClickCallback,
                               Class<? extends MainViewHolder<M>> holderClass,
                               int layoutId) {
        super(callback);
        differ = new AsyncPagedListDiffer<>(this, callback);
        this.callback = itemClickCallback;
        this.holderClass = holderClass;
        this.layoutId = layoutId;
    }

    @Override
    public MainViewHolder<M> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Fallback if reflection fails: its bind methods are empty, so such a row stays as
        // inflated.
        MainViewHolder<M> holder = new MainViewHolder<>(parent.getContext(), view, callback);
        try {
            // getConstructor finds only public constructors with exactly these parameter types; a
            // holder class without one ends in the catch and the fallback holder.
            if (PackageViewHolder.class.equals(holderClass)) {
                holder = holderClass.getConstructor(Context.class, View.class,
                        IMainItemClickCallback.class, RecyclerView.RecycledViewPool.class)
                        .newInstance(parent.getContext(), view, callback, viewPool);
            } else {
                holder = holderClass.getConstructor(Context.class, View.class,
                        IMainItemClickCallback.class).newInstance(parent.getContext(), view, callback);
            }
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException
                | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder<M> holder, int position) {
        if (PackageViewHolder.class.equals(holderClass)) {
            holder.bind(getItem(position), position, isSelection, searchQuery, bpAccess, viewPool);
        } else {
            holder.bind(getItem(position), position, isSelection, searchQuery, bpAccess);
        }
    }

    @Override
    public M getItem(int position) {
        return differ.getItem(position);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    private int tempListId;
    private PagedList<M> tempPagedList;
    private PagedList.Callback tempPagedListCallback;

    @Override
    public void submitList(PagedList<M> pagedList) {
        tempListId = (int) CommonUtils.generateId();
        tempPagedList = pagedList;
        // the new list is handed to the differ only once its first items have been inserted
        tempPagedListCallback = new PagedList.Callback() {
            @Override
            public void onChanged(int position, int count) {

            }

            @Override
            public void onInserted(int position, int count) {
                // Only the callback from the latest submitList acts. For example, if list A is
                // submitted and then list B before A inserts anything, A's onInserted sees B's
                // callback stored and returns, so A never replaces B.
                if (tempPagedListCallback != this) {
                    return;
                }
                differ.submitList(tempPagedList);
                // Clearing both fields makes any later insertions on the same list fail the check
                // above, so the differ receives each list once.
                tempPagedList = null;
                tempPagedListCallback = null;
            }

            @Override
            public void onRemoved(int position, int count) {

            }
        };
        // The list holds this callback only weakly; the tempPagedListCallback field is what keeps
        // it alive until it fires.
        tempPagedList.addWeakCallback(tempPagedList.snapshot(), tempPagedListCallback);
    }

    /**
     * Skips the wait for a first insertion.
     */
    public void initialSubmit(PagedList<M> pagedList) {
        differ.submitList(pagedList);
    }

    /**
     * A fresh pool stops package rows from reusing views built in the other mode, and
     * notifyDataSetChanged rebinds every row with the new flag.
     */
    public void setSelection(boolean selection) {
        isSelection = selection;
        viewPool = new RecyclerView.RecycledViewPool();
        notifyDataSetChanged();
    }

    public boolean isSelection() {
        return isSelection;
    }

    /**
     * Sends no notification, so the query only reaches rows bound after this call.
     */
    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    public void clearSearchQuery() {
        searchQuery = null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    /**
     * Like the search query, the flag only affects rows bound afterwards.
     */
    public void setBpAccess(boolean contains) {
        bpAccess = contains;
    }
}
