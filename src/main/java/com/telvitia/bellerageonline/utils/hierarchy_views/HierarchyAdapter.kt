package com.telvitia.bellerageonline.utils.hierarchy_views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler that simulates tree structure.
 * Any recursive call to create views is done with this recycler.
 *
 */
internal class HierarchyAdapter
/**
 * Constructor
 *
 * @param binderCallback: called when a HierarchyView is binding to its data
 * @param selectCallback: called when an final value is clicked and returned
 * @param level: level of recursion
 */
    (private val binderCallback: (HierarchyItem, HierarchyView) -> Unit, private val selectCallback: (HierarchyItem) -> Unit, private val level: Int = 0) : RecyclerView.Adapter<HierarchyAdapter.HierarchyVH>() {

    // Backing list the adapter reads by position; change it through setupItems so the recycler is
    // notified.
    val items = mutableListOf<HierarchyItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HierarchyVH {
        val context = parent.context
        // Every row is built at this adapter's level, so nested rows indent one step deeper than
        // their parent.
        val hierarchyView = HierarchyView(context, binderCallback, selectCallback, level)
        return HierarchyVH(hierarchyView)
    }

    override fun onBindViewHolder(holder: HierarchyVH, position: Int) {
        holder.bind(items[position])
    }

    // Copies the given list before clearing, so passing this.items itself would empty it. The
    // whole list is redrawn each call.
    fun setupItems(items: List<HierarchyItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    internal class HierarchyVH(private val hierarchyView: HierarchyView) : RecyclerView.ViewHolder(hierarchyView) {

        fun bind(hierarchyItem: HierarchyItem) {
            hierarchyView.bind(hierarchyItem)
        }
    }
}
