/*
 * A paged RecyclerView adapter that runs count, item lookup and list submission through its own
 * AsyncPagedListDiffer rather than the base class's, while creating and binding view holders
 * through constructor lambdas.
 */
package com.telvitia.bellerageonline.utils.adapters

import android.view.ViewGroup
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class RecyclerPagedAdapter<ITEM>(
    diffUtilCallback: DiffUtil.ItemCallback<ITEM>,
    private val onCreateVHCallback: (parent: ViewGroup) -> RecyclerView.ViewHolder,
    private val onBindVHCallback: (holder: RecyclerView.ViewHolder, item: ITEM?) -> Unit
) : PagedListAdapter<ITEM, RecyclerView.ViewHolder>(diffUtilCallback) {

    private val itemsDiffer: AsyncPagedListDiffer<ITEM> =
        AsyncPagedListDiffer(this, diffUtilCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateVHCallback(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindVHCallback(holder, getItem(position))

    override fun getItemCount(): Int = itemsDiffer.itemCount

    /**
     * Returns null for placeholders not yet loaded; that null is handed unchanged to the bind
     * lambda.
     */
    override fun getItem(position: Int): ITEM? =
        itemsDiffer.getItem(position)

    override fun submitList(pagedList: PagedList<ITEM>?) {
        itemsDiffer.submitList(pagedList)
    }

    /**
     * Refreshes only the first row whose item equals the given one; nothing happens before a list
     * is submitted or when no match exists.
     */
    fun updateItem(item: ITEM) {
        itemsDiffer.currentList?.let {
            if (it.contains(item)) {
                notifyItemChanged(it.indexOf(item))
            }
        }
    }
}
