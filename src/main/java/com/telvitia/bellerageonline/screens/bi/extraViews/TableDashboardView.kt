/*
 * Renders a dashboard widget's table. reconstruct turns a map with "columns", "headers" and "data"
 * entries into TRow and TableCell models, and createRows, createRow and createCell turn those into
 * TableRows of text views inside a TableLayout. build nests that TableLayout in a horizontal
 * scroll view inside this layout, so it must run after construction and again after a null
 * reconstruct, which swaps the content for an empty placeholder. The map last given to reconstruct
 * is kept for taps: with a callback from activateOnWidgetClickCallback a tap is reported to it,
 * otherwise the map is sent as JSON to SimpleTableActivity.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TableLayout
import android.widget.TableRow

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.bi.IOnWidgetClickCallback
import com.telvitia.bellerageonline.screens.bi.extraViews.extraModels.TRow
import com.telvitia.bellerageonline.screens.bi.extraViews.extraModels.TableCell
import com.telvitia.bellerageonline.views.widgetTableActivity.SimpleTableActivity
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

class TableDashboardView : LinearLayoutCompat {
    /**
     * One dp in screen pixels. Callers truncate it with toInt() before multiplying, so at a
     * density of 2.625 the 16dp padding becomes 16 * 2 = 32 px rather than 42.
     */
    private val dimen = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        resources.displayMetrics
    )
    /**
     * Sent as the "dashboardName" extra when a tap opens SimpleTableActivity.
     */
    var widgetName = ""
    /**
     * Wraps tableView so wide tables scroll sideways; build attaches it to this layout.
     */
    private var chartView = HorizontalScrollView(context).apply {
        isHorizontalScrollBarEnabled = false
    }
    private val tableView = TableLayout(context).apply {
        isScrollContainer = true
        setPadding(dimen.toInt(), dimen.toInt(), dimen.toInt(), dimen.toInt())
        isStretchAllColumns = true
    }

    /**
     * Holds the last non-null map given to reconstruct. It is read at tap time, so the activity
     * gets whatever was shown most recently, serialized with Gson.
     */
    private var options: Any? = null

    /**
     * Makes the table tappable. The callback is captured now, and calling again replaces the
     * listener; a null callback (the default) makes a tap open SimpleTableActivity instead.
     */
    fun activateOnWidgetClickCallback(callback: IOnWidgetClickCallback? = null) {
        tableView.isFocusable = true
        tableView.isClickable = true
        tableView.setOnClickListener {
            if (callback != null) {
                // Parses a fixed JSON object into a map whose "type" entry is "DETAILS_REDIRECT";
                // the callback receives a one-element list holding it.
                val widgetData = Gson().fromJson(
                    "    {\n        \"type\": \"DETAILS_REDIRECT\"\n    }",
                    LinkedTreeMap::class.java
                ) as LinkedTreeMap<String, String>
                callback.onClick(listOf(widgetData), false, "")
            } else {
                context?.let {
                    val intent = Intent(it, SimpleTableActivity::class.java)
                    intent.putExtra("dashboard_data", Gson().toJson(options))
                    intent.putExtra("dashboardName", widgetName)
                    it.startActivity(intent)
                }
            }
        }
    }


    companion object {
        /**
         * Selects which border drawable createCell applies; createRow decides which cell gets
         * which.
         */
        enum class BorderType {
            TOP_BOTTOM, TOP_BOTTOM_END, END
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Builds one single-line text view for a cell, with 16dp horizontal and 8dp vertical padding,
     * width kept between 200dp and 500dp and overflow ellipsized at the end. A null borderType
     * leaves the default background.
     */
    private fun createCell(
        cell: TableCell,
        borderType: BorderType? = null
    ) = AppCompatTextView(context).apply {
        setPadding(16 * dimen.toInt(), 8 * dimen.toInt(), 16 * dimen.toInt(), 8 * dimen.toInt())
        cell.label?.let {
            text = it
        }
        // Any cell with a text size set is shown at a fixed 16sp
        cell.textSize?.let {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        cell.textColor?.let {
            setTextColor(it)
        }
        maxWidth = 500 * dimen.toInt()
        val borderResId = when (borderType) {
            BorderType.TOP_BOTTOM -> R.drawable.bg_rectangle_with_2_borders
            BorderType.TOP_BOTTOM_END -> R.drawable.bg_rectangle_with_3_borders
            BorderType.END -> R.drawable.bg_rectangle_with_1_border
            null -> null
        }
        // The drawable is copied from its constant state and mutated so the color filter tints
        // only this cell, not other users of the same resource. The tint is the cell's
        // borderColor, or text_grey when that is null.
        borderResId?.let {
            (ContextCompat.getDrawable(
                context,
                it
            )?.constantState?.newDrawable()?.mutate() as LayerDrawable).apply {
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    cell.borderColor ?: ContextCompat.getColor(context, R.color.text_grey),
                    BlendModeCompat.SRC_ATOP
                )
            }.also { ld ->
                background = ld
            }
        }
        minWidth = 200 * dimen.toInt()
        maxWidth = 500 * dimen.toInt()
        maxLines = 1
        textAlignment = TEXT_ALIGNMENT_TEXT_START
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Picks each cell's border from its position. For three cells the first row gets
     * TOP_BOTTOM_END, TOP_BOTTOM_END, TOP_BOTTOM, and every later row gets END, END and no border.
     */
    private fun createRow(
        row: TRow,
        isFirstRow: Boolean,
    ) = TableRow(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        row.cells?.forEachIndexed { index, cell ->
            when {
                index == row.cells!!.size - 1 && isFirstRow -> addView(
                    createCell(
                        cell,
                        BorderType.TOP_BOTTOM
                    )
                )
                isFirstRow -> addView(
                    createCell(
                        cell,
                        BorderType.TOP_BOTTOM_END
                    )
                )
                index == row.cells!!.size - 1 -> addView(createCell(cell))
                else -> addView(
                    createCell(
                        cell,
                        BorderType.END
                    )
                )
            }
        }
    }


    /**
     * Replaces the table's contents. maxRows counts the header row too, so maxRows = 3 shows the
     * header plus two data rows, 0 or a negative value shows nothing, and null shows all rows.
     */
    private fun createRows(rows: List<TRow>, maxRows: Int? = null): Unit = tableView.run {
        removeAllViews()
        rows.forEachIndexed { index, row ->
            val isFirstRow = index == 0

            when {
                maxRows != null && index < maxRows -> {
                    addView(createRow(row, isFirstRow), index)
                }
                maxRows == null -> {
                    addView(createRow(row, isFirstRow), index)
                }
            }
        }
    }

    /**
     * Clears this layout and the scroll view first so tableView, which may have only one parent,
     * is detached before being added again. reconstruct fills the table but never re-adds it, so
     * this is needed after construction and after the empty placeholder.
     */
    fun build() {
        removeAllViews()
        chartView.removeAllViews()


        chartView.addView(tableView)
        addView(chartView)
    }


    /**
     * A non-null opt must be a LinkedTreeMap, as Gson yields for a JSON object; any other type
     * fails the cast. A null opt shows the empty placeholder instead.
     */
    fun reconstruct(opt: Any?, maxRows: Int? = null) {
        opt?.let { lightOpt ->
            val options = (lightOpt as LinkedTreeMap<*, *>).also { this.options = it }
            // columns is the ordered list of keys, headers maps each key to its header label, and
            // data holds one map per row keyed the same way. Each may be absent.
            val keys = (options["columns"] as List<*>?)
            val data = (options["data"] as List<*>?)
            val mapping = options["headers"]
            val rows = mutableListOf<TRow>()
            val headerCells = mutableListOf<TableCell>()
            val rowCells = mutableListOf<MutableList<TableCell>>()

            var cell = TableCell(textSize = 14f)

            // Walks column by column, so each data row's cells are appended in column order. A
            // header cell is made only when headers is a map and the key is a String.
            keys?.forEach { key ->
                if (mapping is LinkedTreeMap<*, *> && key is String) {
                    cell = TableCell(
                        textSize = 14f,
                        textColor = ContextCompat.getColor(context, R.color.telvitia_blue_dark)
                    )
                    cell.label = mapping[key] as String
                    headerCells.add(cell)
                }

                data?.forEachIndexed { index, linkedTreeMap ->
                    rowCells.add(mutableListOf())
                    if (linkedTreeMap is LinkedTreeMap<*, *> && key is String) {
                        cell = TableCell(textSize = 14f)
                        // A key missing from the row becomes the text "null". A row's "color"
                        // string, parsed by Color.parseColor, colors every cell of that row.
                        cell.label = linkedTreeMap[key].toString()
                        if (linkedTreeMap["color"] != null) cell.textColor =
                            Color.parseColor(linkedTreeMap["color"] as String)

                    }
                    rowCells[index].add(cell)
                }

            }

            // The header row always goes first, even with no header cells, because createRows
            // treats index 0 as the header.
            rows.add(
                TRow(
                    cells = headerCells
                )
            )

            rowCells.forEach { row ->
                val tableRow = TRow(cells = row)
                if (row.isNotEmpty()) {
                    // The first cell's color, which comes from the row's "color" value, is also
                    // handed to the row model.
                    if (row[0].textColor != null) {
                        tableRow.setTextColor(row[0].textColor!!)
                    }
                }
                rows.add(tableRow)
            }



            createRows(
                rows,
                maxRows = maxRows
            )
        } ?: run {
            // Takes the scroll view and table out of this layout, so build must run again before a
            // later table can be seen.
            removeAllViews()
            chartView.removeAllViews()
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.placeholder_empty_din_widget, null, false)
            emptyView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            addView(emptyView)
        }
    }
}
