/*
 * Adapter for the task card rows on top of SimpleRecyclerAdapter. Binding hands each item and the
 * shared item callback to TaskCardItemVH, which fills the row and wires its click.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.SimpleRecyclerAdapter;

class TaskCardItemsAdapter extends SimpleRecyclerAdapter<ITaskCardItem, TaskCardItemVH> {

    TaskCardItemsAdapter(IRecyclerAdapterCallback<TaskCardItemVH> clb, IItemCallback<ITaskCardItem> itemCallback) {
        super(clb, itemCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskCardItemVH holder, int position) {
        final ITaskCardItem item = items.get(position);
        holder.bind(item, itemCallback);
    }

    /**
     * Clears the screen callback only when the item callback is a TaskCardItemCallback; other
     * IItemCallback types are left untouched.
     */
    public void onDestroy() {
        if(itemCallback instanceof TaskCardItemCallback)
            ((TaskCardItemCallback) itemCallback).onDestroy();
    }
}
