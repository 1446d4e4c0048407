/*
 * Holds one task row for a list and passes binding straight to the row view, which does all
 * drawing and click wiring; the holder keeps no state of its own.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge

import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem

/**
 * Holder of one task row of the tasks screen; the row view draws the task.
 */
class TaskItemVH(private val view: TaskItemView) : RecyclerView.ViewHolder(view) {

    fun bind(
        item: TaskItem,
        searchQuery: String?,
        clickHandler: () -> Unit,
        tagClickHandler: (tagGuid: String) -> Unit
    ) = view.bind(item, searchQuery, clickHandler, tagClickHandler)
}
