/*
 * Shows a flat list of selectable rows in a RecyclerView, building each row as a MultipleView in
 * code. The adapter passes along the two lambdas that read and flip selection, so the selection
 * state lives with whoever supplies them.
 */
package com.telvitia.bellerageonline.utils.multiple_selection_views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MultipleSelectorAdapter(
    val checkSelectedItem: (MultipleSelectorItem) -> Boolean,
    val toggleItemSelection: (MultipleSelectorItem) -> Unit
) : RecyclerView.Adapter<MultipleSelectorAdapter.MultipleVH>() {

    val items = mutableListOf<MultipleSelectorItem>()

    class MultipleVH(view: MultipleView) : RecyclerView.ViewHolder(view) {
        fun bind(multipleSelectorItem: MultipleSelectorItem) {
            (itemView as MultipleView).bind(multipleSelectorItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleVH {
        return MultipleVH(MultipleView(parent.context, checkSelectedItem, toggleItemSelection))
    }

    override fun onBindViewHolder(holder: MultipleVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given list into the adapter's own list and redraws every row; callers who change
     * items directly must notify the adapter themselves.
     */
    fun setupItems(it: List<MultipleSelectorItem>) {
        items.clear()
        items.addAll(it)
        notifyDataSetChanged()
    }

}
