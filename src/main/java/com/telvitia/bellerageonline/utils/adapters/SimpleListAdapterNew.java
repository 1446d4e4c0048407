/*
 * A generic RecyclerView adapter that keeps its own list of models and delegates view creation and
 * binding to two callbacks given at construction. Each holder wraps the created view, and bind
 * passes the view, model and holder to the bind callback. setupData replaces the whole list with
 * one full refresh, while addItem and removeItem send single-item notifications.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapterNew<Model> extends RecyclerView.Adapter<SimpleListAdapterNew.ViewHolder<Model>> {
    /**
     * Owned by the adapter, but getData returns this same list, so changes made through it are not
     * reported to the RecyclerView.
     */
    private final List<Model> data = new ArrayList<>();
    private final OnCreateViewCallback createViewCallback;
    private final OnBindCallback<Model> bindCallback;

    public SimpleListAdapterNew(OnCreateViewCallback createViewCallback, OnBindCallback<Model> bindCallback) {
        this.createViewCallback = createViewCallback;
        this.bindCallback = bindCallback;
    }

    public interface OnCreateViewCallback {
        View createView(ViewGroup parent);
    }

    public interface OnBindCallback<Model> {
        void onBind(View view, Model model, ViewHolder<Model> viewHolder);
    }

    @NonNull
    @Override
    public SimpleListAdapterNew.ViewHolder<Model> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row comes from the same create callback.
        return new ViewHolder<>(this.createViewCallback.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleListAdapterNew.ViewHolder<Model> holder, int position) {
        Model model = data.get(position);
        holder.bind(model, this.bindCallback);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setupData(List<? extends Model> data) {
        // The elements are copied into the adapter's own list, so later changes to the passed list
        // are not reflected.
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    public List<Model> getData() {
        return data;
    }

    public static class ViewHolder<Model> extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(Model model, OnBindCallback<Model> bindCallback) {
            bindCallback.onBind(this.itemView, model, this);
        }
    }

    public void addItem(Model option) {
        data.add(option);
        // The new item is always last, so its index is size minus one; with 3 items before the
        // call, it lands at index 3.
        this.notifyItemInserted(data.size() - 1);
    }

    /**
     * If the item is missing, nothing is removed or notified. Only
     * the first equal element is removed.
     */
    public void removeItem(Model option) {
        int index = data.indexOf(option);
        if (index < 0) {
            return;
        }
        data.remove(option);
        this.notifyItemRemoved(index);
    }
}
