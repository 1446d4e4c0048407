/*
 * Builds a TableView whose rows are string-keyed maps. It takes sizing and sub-rows from
 * BITableSettings, and uses the BI row holder and header cells for drawing. Each call to create
 * returns a new, separately configured view.
 */
package com.telvitia.bellerageonline.fragments.biTableView

import android.content.Context
import com.telvitia.bellerageonline.fragments.biTableView.views.BITableHeaderColumnCell
import com.telvitia.bellerageonline.fragments.biTableView.views.BITableHeaderParentCell
import com.telvitia.bellerageonline.utils.ScreenInfo
import com.telvitia.bellerageonline.views.tableView.TableView

class BITableViewFactory(
    private val screenInfo: ScreenInfo,
    private val context: Context,
) {
    fun create(): TableView<Map<String, Any?>> {
        return TableView<Map<String, Any?>>(context).also { tableView ->
            tableView.tSortEnabled = true

            // Computed once, when create runs, from the ScreenInfo passed to the constructor.
            tableView.tAtomicWidth = BITableSettings.getAtomicWidth(screenInfo)

            tableView.tSubRowsGetter = { item ->
                BITableSettings.getSubRows(item)
            }

            // Both parameters are ignored, so every cell gets a BITableRowViewHolder; the bind
            // lambda's cast depends on this.
            tableView.tCreateDataViewHolder = { _, _ ->
                BITableRowViewHolder(tableView.context)
            }

            tableView.tBindDataViewHolder = { holder, item, column, rowIdx ->
                (holder as BITableRowViewHolder).bind(item, column, rowIdx)
            }

            // Header cells are created fresh on each call and drawn at once. The parent cell
            // ignores the sort state, while column cells receive it.
            tableView.tRenderHeaderParentCell = { parentColumn, _ ->
                BITableHeaderParentCell(tableView.context)
                    .also { cell -> cell.drawCell(parentColumn) }
            }

            tableView.tRenderHeaderColumnCell = { column, sortState ->
                BITableHeaderColumnCell(tableView.context)
                    .also { cell -> cell.drawCell(column, sortState) }
            }
        }
    }

}
