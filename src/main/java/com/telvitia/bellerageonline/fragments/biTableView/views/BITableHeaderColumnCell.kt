/*
 * Header text view for a leaf column, styled once in init and refilled by drawCell whenever it is
 * shown. drawCell sets only the parts that change per column and per sort: alignment, colour,
 * label and arrow. So one cell can be redrawn for another column or a new sort without leftovers.
 */
package com.telvitia.bellerageonline.fragments.biTableView.views

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.views.tableView.TableView

/**
 * Header cell of a leaf column: its label, aligned like its values, with an arrow when the table
 * is sorted by it (up ascending, down descending). Sortable columns are drawn in the accent
 * colour, since a click on them sorts.
 */
class BITableHeaderColumnCell(context: Context) : AppCompatTextView(context) {

    init {
        // 4dp converted to pixels and rounded down by toInt; the padding below is twice it, 8dp on
        // each side.
        val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        typeface = Typeface.DEFAULT_BOLD
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setPadding(dimen4dp * 2, dimen4dp * 2, dimen4dp * 2, dimen4dp * 2)
    }

    fun drawCell(column: TableView.Column<*>, sortState: TableView.TableSort?) {
        // The column's horizontal gravity is kept and vertical centring added, so the label lines
        // up along the same edge as the column's values.
        gravity = column.gravity or Gravity.CENTER_VERTICAL
        setTextColor(
            ContextCompat.getColor(context, if (column.sortable) R.color.colorPrimary else R.color.text_grey)
        )
        val arrow = when {
            // No sort, or a sort on another accessor, gives an empty suffix, so only headers whose
            // accessor matches the sort get an arrow.
            sortState == null || sortState.accessor != column.accessor -> ""
            sortState.asc -> " \u25B2"
            else -> " \u25BC"
        }
        text = column.label + arrow
    }
}
