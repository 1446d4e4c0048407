/*
 * Generic RecyclerView adapter that inflates one shared report row layout for every row. It hands
 * all per-row filling to an IOnReportClickCallback, so each report kind decides which views to set
 * and what a click does. The view holder only wraps the row's view binding.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemReportNewBinding;

import java.util.ArrayList;
import java.util.List;

public class ReportsSubFragmentAdapter<T> extends RecyclerView.Adapter<ReportsSubFragmentAdapter.ReportsVH> {

    /**
     * Starts empty so getItemCount returns 0 until setItems is called.
     */
    private List<T> items = new ArrayList<>();
    private final IOnReportClickCallback<T> callback;

    public ReportsSubFragmentAdapter(IOnReportClickCallback<T> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ReportsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_new, viewGroup, false);
        return new ReportsVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsVH holder, int position) {
        // Rows are recycled, so the callback must set every view it relies on; a view it leaves
        // alone keeps the state from the row's previous item.
        callback.onBind(holder.getReportTitleTV(), holder.viewBinding.reportIconIv, holder.viewBinding.reportDateTv, holder.viewBinding.mainLayout, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> listItems) {
        // Stores the caller's list itself, not a copy, and redraws every row; later edits to that
        // list show only after another setItems or notify call.
        items = listItems;
        notifyDataSetChanged();
    }

    public static class ReportsVH extends RecyclerView.ViewHolder {

        final ItemReportNewBinding viewBinding;

        public ReportsVH(@NonNull View itemView) {
            super(itemView);
            viewBinding = ItemReportNewBinding.bind(itemView);
        }

        public TextView getReportTitleTV() {
            return viewBinding.reportTitleTv;
        }

    }
}
