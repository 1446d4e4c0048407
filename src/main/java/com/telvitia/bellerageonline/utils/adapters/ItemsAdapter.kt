package com.telvitia.bellerageonline.utils.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * Base adapter allows to not care about real adapter callbacks such as
 * onCreateViewHolder, onBindViewHolder and getItemCount.
 *
 * onCreateViewHolder is pass in constructor
 * onBindViewHolder and getItemCount are implemented already:
 *
 * - Bind items to each view holder through @ItemViewHolder.bind(model) where model -
 *   is an item at the current position
 *
 * - Items will store in internal list which is a clone of passed in constructor list of items.
 *
 * Internal list is mutable and is replaced through setupItems() or changed through changeItem()
 *
 */
class ItemsAdapter<MODEL_TYPE>(
    items: List<MODEL_TYPE>? = null, // initial state
    val onCreateVHUnit: (parent: ViewGroup) -> ItemViewHolder<MODEL_TYPE>
) : RecyclerView.Adapter<ItemsAdapter.ItemViewHolder<MODEL_TYPE>>() {

    /**
     * Copies the passed list, so later changes to the caller's list never reach the adapter; null
     * starts it empty.
     */
    val items = mutableListOf<MODEL_TYPE>().also { list -> items?.also { list.addAll(it) } }

    abstract class ItemViewHolder<MODEL>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: MODEL)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<MODEL_TYPE> = onCreateVHUnit(parent)

    override fun onBindViewHolder(holder: ItemViewHolder<MODEL_TYPE>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces all items and redraws everything, with no per-item animation; an empty list clears
     * the adapter.
     */
    fun setupItems(items: List<MODEL_TYPE>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Indexes outside 0 until size are ignored silently rather than throwing, and nothing is
     * notified.
     */
    fun changeItem(model: MODEL_TYPE, index: Int) {
        if (index > -1 && index < items.size) {
            items[index] = model
            notifyItemChanged(index)
        }
    }


}
