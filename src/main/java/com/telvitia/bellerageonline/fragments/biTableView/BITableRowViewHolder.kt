/*
 * Holds a BITableRowView for a RecyclerView, creating one from the context unless a view is passed
 * in. bind passes the row values, columns and level straight to that view.
 */
package com.telvitia.bellerageonline.fragments.biTableView

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.fragments.biTableView.views.BITableRowView
import com.telvitia.bellerageonline.views.tableView.TableView

class BITableRowViewHolder(
    requireContext: Context,
    val view: BITableRowView = BITableRowView(requireContext)
): RecyclerView.ViewHolder(view) {

    fun bind(
        item: Map<String, Any?>?,
        columns: List<TableView.LowLevelColumn>?,
        lvl: Int?
    ) {
        view.bind(item, columns, lvl)
    }
}
