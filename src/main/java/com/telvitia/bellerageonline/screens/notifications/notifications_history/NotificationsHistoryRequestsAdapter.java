/*
 * Adapts paged notification history requests to list rows, binding each row together with the item
 * just before it.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.screens.notifications.NotificationsHistoryRequestViewHolder;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerViewHolder;

public class NotificationsHistoryRequestsAdapter extends RecyclerAdapter<NotificationsHistoryRequest> {
    /**
     * Takes the same arguments as RecyclerAdapter, but the holder class is narrowed to
     * NotificationsHistoryRequestViewHolder, which the cast in onBindViewHolder relies on.
     */
    NotificationsHistoryRequestsAdapter(DiffUtil.ItemCallback<NotificationsHistoryRequest> diffCallback, IDatabase db, Class<? extends NotificationsHistoryRequestViewHolder> cls, @LayoutRes int layoutId, IRecyclerItemClickListener<NotificationsHistoryRequest> listener, IQueryListener queryListener) {
        super(diffCallback, db, cls, layoutId, listener, queryListener);
    }

    /**
     * Hands customBind the previous item, or null for the first row. Position 0 gets null and item
     * 0, and position 3 gets item 2 and item 3.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder<NotificationsHistoryRequest> holder, int position) {
        ((NotificationsHistoryRequestViewHolder) holder).customBind(position > 0 ? getItem(position - 1) : null, getItem(position), false);
    }
}
