/*
 * Draws one data row of the BI table as a horizontal strip of text cells. bind first makes the
 * child count match the column list. For each column it then sets the cell's width, alignment,
 * text from BITableSettings.valueGetter, colour and padding. Every property is set on each bind,
 * so a row can be rebound to another item without keeping anything from the last one.
 */
package com.telvitia.bellerageonline.fragments.biTableView.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.fragments.biTableView.BITableSettings
import com.telvitia.bellerageonline.views.tableView.TableView

/**
 * One data row of a BI table: a cell per leaf column, each as wide as its column and aligned as
 * it says. A sub-row's first cell is indented by its level, and a column that names a colour
 * shows its values in it.
 */
class BITableRowView(context: Context) : LinearLayoutCompat(context) {

    private val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun bind(item: Map<String, Any?>?, columns: List<TableView.LowLevelColumn>?, lvl: Int?) {
        // A null column list is treated as empty, which removes every cell.
        val cols = columns.orEmpty()
        // Cells are reused between binds; only the count is adjusted.
        while (childCount > cols.size) {
            removeViewAt(childCount - 1)
        }
        while (childCount < cols.size) {
            addView(createCell())
        }
        cols.forEachIndexed { index, column ->
            val cell = getChildAt(index) as AppCompatTextView
            cell.layoutParams = LayoutParams(column.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            cell.gravity = column.gravity or Gravity.CENTER_VERTICAL
            // A null value shows as an empty cell, so a reused cell never keeps the previous row's
            // text.
            cell.text = BITableSettings.valueGetter.getValue(column, item) ?: ""
            cell.setTextColor(parseColor(column.otherPayload?.get("color"))
                ?: ContextCompat.getColor(context, R.color.text_grey))
            // Only the first cell is indented, by 16dp per level: at level 2 with 4dp = 10px, the
            // start padding grows by 2 * 10 * 4 = 80px on top of its 20px.
            val indent = if (index == 0) (lvl ?: 0) * dimen4dp * 4 else 0
            cell.setPaddingRelative(dimen4dp * 2 + indent, dimen4dp * 3, dimen4dp * 2, dimen4dp * 3)
        }
    }

    /**
     * Color.parseColor throws on a string it cannot read; runCatching turns that, like a
     * non-string value, into null so the caller falls back to grey.
     */
    private fun parseColor(value: Any?): Int? =
        (value as? String)?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    private fun createCell() = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 3
    }
}
