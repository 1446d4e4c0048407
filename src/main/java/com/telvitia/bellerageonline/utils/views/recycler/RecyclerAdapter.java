/*
 * A paging list adapter that reads items through its own AsyncPagedListDiffer and builds view
 * holders by reflection from a given holder class. Lists passed to submitList are held back until
 * their first insert arrives during a refresh. initialSubmit hands a list to the differ at once.
 * searchQuery is passed to every bind so holders can use it.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;

import java.lang.reflect.InvocationTargetException;

public class RecyclerAdapter<M> extends PagedListAdapter<M, RecyclerViewHolder<M>> implements IRecyclerAdapter {
    protected String searchQuery;
    /**
     * Kept in a field because the paged list holds only a weak reference to it. Without this field
     * the callback could be collected before data arrives.
     */
    private PagedList.Callback tempPagedListCallback;
    private PagedList<M> tempPagedList;
    private final AsyncPagedListDiffer<M> itemsDiffer;
    private final IDatabase db;
    private final Class<? extends RecyclerViewHolder> holderClass;
    private final int layoutId;
    private final IRecyclerItemClickListener<M> onItemClickListener;
    private final IQueryListener queryListener;
    private boolean isClientQuery;
    private boolean isRefreshingEnable;
    /**
     * Id of the latest submitList call. A pending list's callback acts only while its id still
     * matches, so an older list is dropped.
     */
    private int tempListId;

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public AsyncPagedListDiffer<M> getItemsDiffer() {
        return itemsDiffer;
    }

    public RecyclerAdapter(@NonNull DiffUtil.ItemCallback<M> callback, @Nullable IDatabase db, Class<? extends RecyclerViewHolder> holderClass,
                           int layoutId, @Nullable IRecyclerItemClickListener<M> onItemClickListener, @NonNull IQueryListener queryListener) {
        super(callback);
        this.db = db;
        this.holderClass = holderClass;
        this.layoutId = layoutId;
        // getItem and getItemCount below read from this differ rather than from the base class.
        itemsDiffer = new AsyncPagedListDiffer<>(this, callback);
        this.onItemClickListener = onItemClickListener;
        this.queryListener = queryListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder<M> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        Context context = parent.getContext();
        // This fallback holder's bind does nothing. It is returned when db or the click listener
        // is null, or when the reflective call fails.
        RecyclerViewHolder<M> viewHolder = new RecyclerViewHolder<M>(context, view) {
            @Override
            public void bind(M item, String searchQuery) {

            }
        };

        try {
            if (db != null && onItemClickListener != null) {
                // holderClass must declare a public constructor taking Context, View, IDatabase
                // and IRecyclerItemClickListener. Otherwise the exception is printed and the
                // fallback is used.
                viewHolder = holderClass.getConstructor(Context.class, View.class, IDatabase.class, IRecyclerItemClickListener.class)
                        .newInstance(context, view, db, onItemClickListener);
            }
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
            e.printStackTrace();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<M> holder, int position) {
        holder.bind(getItem(position), this.searchQuery);
    }

    @Override
    public M getItem(int position) {
        return itemsDiffer.getItem(position);
    }

    @Override
    public int getItemCount() {
        return itemsDiffer.getItemCount();
    }

    @Override
    public void submitList(PagedList<M> pagedList) {
        // The id marks this call as the latest. A second call before data arrives replaces the
        // pending list and makes the first callback's check fail.
        int listId = (int) CommonUtils.generateId();
        tempListId = listId;

        tempPagedList = pagedList;

        // The new list is shown only once its data arrives while a refresh is in progress
        tempPagedListCallback = new PagedList.Callback() {
            @Override
            public void onChanged(int position, int count) {
            }

            @Override
            public void onInserted(int position, int count) {
                // The list is shown only if a refresh is running when its items are inserted;
                // otherwise it stays pending.
                if (queryListener.isRefreshing() && tempListId == listId) {
                    queryListener.endRefreshQuery();
                    itemsDiffer.submitList(tempPagedList);
                    tempPagedList = null;
                    tempPagedListCallback = null;
                }
            }

            @Override
            public void onRemoved(int position, int count) {
            }
        };

        // Passing a fresh snapshot means only changes after this point reach the callback.
        tempPagedList.addWeakCallback(tempPagedList.snapshot(), tempPagedListCallback);
    }

    /**
     * Skips the refresh wait and gives the list straight to the differ.
     */
    public void initialSubmit(PagedList<M> pagedList) {
        itemsDiffer.submitList(pagedList);
    }

    public void updateItem(M item) {
        PagedList<M> list = itemsDiffer.getCurrentList();

        // Items are matched by equals. Nothing happens when no list is set or the item is not in
        // it.
        if (list != null && list.contains(item)) {
            notifyItemChanged(list.indexOf(item));
        }
    }
}
