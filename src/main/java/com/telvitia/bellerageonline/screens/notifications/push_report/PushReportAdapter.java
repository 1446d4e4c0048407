package com.telvitia.bellerageonline.screens.notifications.push_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.screens.notifications.NotificationsHistoryRequestViewHolder;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;

import java.util.List;

/**
 * Adapter that shows notification groups in a RecyclerView using one view holder class and two
 * layouts. The layout is chosen by whether an item has a guid. Each bound row is given its own
 * item and the one before it. Taps are routed to the listener passed in.
 */
class PushReportAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference, not copied, so entries added to it later are not
     * announced to the RecyclerView.
     */
    private final List<NotificationsHistoryRequest> notifications;
    private final IRecyclerItemClickListener<NotificationsHistoryRequest> callback;

    PushReportAdapter(List<NotificationsHistoryRequest> notifications, IRecyclerItemClickListener<NotificationsHistoryRequest> callback) {
        this.callback = callback;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the normal request layout, and any other type gets the open-all-history
        // layout.
        final View cell = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.item_notification_history_request : R.layout.item_push_report_open_all_history,
                        parent,
                        false);
        return new NotificationsHistoryRequestViewHolder(parent.getContext(), cell, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NotificationsHistoryRequestViewHolder) holder).customBind(position > 0 ? getItem(position - 1) : null, getItem(position), true);
    }

    private NotificationsHistoryRequest getItem(int position) {
        return notifications.get(position);
    }

    // Items without a guid use the "open all history" layout
    @Override
    public int getItemViewType(int position) {
        // For example, the blank entry the activity appends has no guid, so it returns 2.
        return notifications.get(position).getGuid() == null ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
