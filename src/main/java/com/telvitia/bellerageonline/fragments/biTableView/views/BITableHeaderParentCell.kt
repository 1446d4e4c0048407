/*
 * Header text view for a group of columns. All its styling is fixed in init: always grey, bold and
 * centred. drawCell only swaps the label, so the same cell can be redrawn for another group.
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
 * Header cell of a column group, centred over the cells of its child columns.
 */
class BITableHeaderParentCell(context: Context) : AppCompatTextView(context) {

    init {
        val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        gravity = Gravity.CENTER
        typeface = Typeface.DEFAULT_BOLD
        // Two lines at most, ellipsized at the end, where leaf-column headers allow three.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setPadding(dimen4dp * 2, dimen4dp * 2, dimen4dp * 2, dimen4dp * 2)
    }

    fun drawCell(column: TableView.Column<*>) {
        text = column.label
    }
}
