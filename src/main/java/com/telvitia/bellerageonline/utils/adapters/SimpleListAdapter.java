/*
 * Binds a list to a RecyclerView using one row layout. Each row is inflated from layoutId and
 * handed, with its item, to ISimpleListAdapterCallback, which fills it and receives its clicks.
 * setData swaps the whole list, and getData returns the same list the adapter reads from.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter that inflates one layout per row and leaves filling it and handling its
 * click to a callback. It shows the list it is given (not a copy); a null list shows no rows.
 */
public class SimpleListAdapter<T> extends RecyclerView.Adapter<SimpleListAdapter.ViewHolder> {

    private final Context context;
    private final int layoutId;
    private final ISimpleListAdapterCallback<T> callback;
    /**
     * Not final, because setData replaces it. Outside changes to the list show only after a notify
     * call.
     */
    private List<T> data;

    public SimpleListAdapter(Context context, @LayoutRes int layoutId, List<T> data, ISimpleListAdapterCallback<T> callback) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.callback = callback;
    }

    /**
     * Shows the given list from now on and redraws every row.
     */
    public void setData(List<T> data) {
        this.data = data;
        // A full refresh with no item animations, which works for a list of any new length.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reached only when getItemCount is above 0, so a null list never gets here.
        T item = data.get(position);
        callback.initListItemView(holder.itemView, item, position);
        // The click reads the holder's current position, not the bound one. A row that has moved
        // since binding therefore reports the right item.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION while an update is pending or after the row was removed; the click is
            // then dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                callback.onClickListItemView(data.get(currentPosition), currentPosition, this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
