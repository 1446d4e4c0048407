/*
 * Creates row holders for the task card. It inflates task_card_item against the parent without
 * attaching it, because RecyclerView attaches rows itself. viewType is ignored because every row
 * uses one layout.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;

class TaskCardItemsRecyclerCallback implements IRecyclerAdapterCallback<TaskCardItemVH> {

    @Override
    public TaskCardItemVH getViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_card_item, parent, false);
        return new TaskCardItemVH(v);
    }
}
