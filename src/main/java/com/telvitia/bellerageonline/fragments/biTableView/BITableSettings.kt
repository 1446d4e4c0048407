/*
 * Turns header descriptions given as untyped maps into TableView columns, and supplies the
 * sorting, width and value formatting those columns use. createTableHeaderColumns picks a
 * type-specific setup from the "type" entry. applyOtherFields then sets sortability, accessor,
 * label and a payload that keeps the type, and recurses into nested "columns". Each sortUnit goes
 * through compareComparableValues, which orders rows by level position first and then by the
 * accessor's value. At display time BITableValuesGetter reads the type back from the payload to
 * choose how a raw cell value becomes text.
 */
package com.telvitia.bellerageonline.fragments.biTableView

import android.content.res.Configuration
import android.view.Gravity
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.ScreenInfo
import com.telvitia.bellerageonline.views.tableView.TableView
import java.text.NumberFormat
import java.util.Locale

object BITableSettings {
    private const val TYPE_KEY = "type"
    private const val STRING_COLUMN_TYPE = "string"
    private const val NUMBER_COLUMN_TYPE = "number"
    private const val DATE_D_MMMM_COLUMN_TYPE = "date_d_mmmm"
    private const val DATE_DO_MMMM_COLUMN_TYPE = "date_do_mmmm"
    private const val SHORT_STRING_COLUMN_TYPE = "short_string"
    private const val DATE_DDMMYYYY_COLUMN_TYPE = "date_ddmmyyyy"

    /**
     * getAtomicWidth divides the screen width by these counts, so landscape yields more, narrower
     * units.
     */
    private const val ATOMIC_WIDTH_COUNT_IN_PORTRAIT_SCREEN = 8
    private const val ATOMIC_WIDTH_COUNT_IN_LANDSCAPE_SCREEN = 16

    /**
     * Shared instance for rendering cell text; the class holds no fields.
     */
    val valueGetter = BITableValuesGetter()

    /**
     * Returns the item's "subRows" only when it is a non-empty list. A missing key, a non-list
     * value or an empty list all give null, so the row is treated as having no children.
     */
    fun getSubRows(item: Map<String, Any?>?): List<Map<String, Any?>>? {
        val subRows = item?.get("subRows")
        if (subRows is List<*>) {
            val asAnyTypeList = CommonUtilsKotlin.getCastedList<Any>(subRows)

            if ((asAnyTypeList?.size ?: 0) > 0) {
                return asAnyTypeList as? List<Map<String, Any?>>
            }
        }
        return null
    }

    // Rows with differing level positions are ordered by level before their values are compared.
    private fun compareByLevels(
        t1: Map<String, Any?>,
        t2: Map<String, Any?>,
    ): Int? {
        // level_order_position is expected as a Double or absent. It is compared without regard to
        // asc, so level order stays the same in both sort directions.
        val s1 = t1["level_order_position"] as Double?
        val s2 = t2["level_order_position"] as Double?

        if (s1 == null && s2 == null) {
            return null
        }

        // This decides the order only when both rows carry a level and the levels differ. If a row
        // lacks a level or the levels tie, returning null hands the decision to the value
        // comparison.
        if (s1 != null && s2 != null) {
            val integer = s1.compareTo(s2)
            if (integer != 0) {
                return integer
            }
        }

        return null
    }

    /**
     * This is the comparator behind every sortUnit: a level difference wins outright, otherwise
     * the accessor values are compared through ascOrDesc. Values that cannot be compared with each
     * other, such as a String against a Double, throw, and the catch returns 0, so those rows
     * count as equal.
     */
    internal fun compareComparableValues(
        t1: Map<String, Any?>,
        t2: Map<String, Any?>,
        asc: Boolean,
        accessor: String?,
    ): Int {
        val levelCompareValue = compareByLevels(t1, t2)

        if (levelCompareValue != null) {
            return levelCompareValue
        }

        return try {
            val v1: Comparable<Any>? = t1[accessor] as Comparable<Any>?
            val v2: Comparable<Any>? = t2[accessor] as Comparable<Any>?
            ascOrDesc(v1, v2, asc)
        } catch (e: Exception) {
            0
        }
    }

    // Missing values come first in ascending order.
    private fun ascOrDesc(v1: Comparable<Any>?, v2: Comparable<Any>?, asc: Boolean): Int {
        // asc2 is the sign multiplier. With asc true, v1 null against v2 "a" gives -1, so the null
        // comes first. With asc false the same pair gives 1, so nulls go last.
        val asc2 = asc.let { if (it) 1 else -1 }
        return when {
            // Two missing values compare as equal.
            v1 == null && v2 == null -> 0
            v1 == null -> asc2 * -1
            v2 == null -> asc2
            else -> compareValues(v1, v2) * asc2
        }
    }

    /**
     * Portrait and any unrecognised orientation use 8 units, landscape uses 16. Integer division
     * drops the remainder, so a width of 1080 in portrait gives 135, and 1920 in landscape gives
     * 120.
     */
    fun getAtomicWidth(screenInfo: ScreenInfo): Int {
        val width = screenInfo.width
        return when (screenInfo.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->
                width / ATOMIC_WIDTH_COUNT_IN_PORTRAIT_SCREEN
            Configuration.ORIENTATION_LANDSCAPE ->
                width / ATOMIC_WIDTH_COUNT_IN_LANDSCAPE_SCREEN
            else -> width / ATOMIC_WIDTH_COUNT_IN_PORTRAIT_SCREEN
        }
    }

    /**
     * Runs after the type-specific setup for every column, so it sets sortability, accessor,
     * label, payload and children whatever the type.
     */
    private fun applyOtherFields(
        column: TableView.Column<Map<String, Any?>>,
        headerColumn: Map<Any?, Any?>
    ): TableView.Column<Map<String, Any?>> {
        // Only string, number and short_string columns are sortable, the same types that get a
        // sortUnit. Date and unrecognised types are not sortable.
        val shouldSort = if (headerColumn["type"] != null) {
            when (headerColumn["type"] as String) {
                STRING_COLUMN_TYPE, NUMBER_COLUMN_TYPE, SHORT_STRING_COLUMN_TYPE -> true
                else -> false
            }
        } else {
            false
        }

        column.sortable = shouldSort
        // A missing accessor or Header becomes an empty string rather than null.
        column.accessor =
            if (headerColumn["accessor"] != null) headerColumn["accessor"] as String
            else ""

        column.label =
            if (headerColumn["Header"] != null) headerColumn["Header"] as String
            else ""

        // The payload carries the type so that BITableValuesGetter.getValue can pick a formatter
        // later. The color is passed through as given, possibly null.
        column.otherPayload = mapOf(
            TYPE_KEY to headerColumn["type"],
            "color" to headerColumn["color"]
        )

        // Nested header definitions under "columns" are built recursively with the same rules and
        // attached as children. An empty list leaves children unset.
        val children = headerColumn["columns"]
        if (children != null && children is List<*>) {
            val headerColumns = CommonUtilsKotlin.getCastedList<Map<Any?, Any?>>(children)
            if ((headerColumns?.size ?: 0) > 0) {
                val subColumns = createTableHeaderColumns(headerColumns!!)
                column.children = subColumns
            }
        }

        return column
    }

    /**
     * All three date setups are the same: start-aligned, four units wide, and no sortUnit.
     */
    private fun applyDDMMMMYYYYFields(
        column: TableView.Column<Map<String, Any?>>
    ): TableView.Column<Map<String, Any?>> {
        column.gravity = Gravity.START
        column.atomicWidthCount = 4
        return column
    }

    private fun applyDOMMMMFields(
        column: TableView.Column<Map<String, Any?>>
    ): TableView.Column<Map<String, Any?>> {
        column.gravity = Gravity.START
        column.atomicWidthCount = 4
        return column
    }

    private fun applyDMMMMFields(
        column: TableView.Column<Map<String, Any?>>
    ): TableView.Column<Map<String, Any?>> {
        column.gravity = Gravity.START
        column.atomicWidthCount = 4
        return column
    }

    /**
     * String columns get the widest setting, six units, and start alignment. The accessor is read
     * once here, so the comparator uses the same key on every call.
     */
    private fun applyStringFields(
        column: TableView.Column<Map<String, Any?>>,
        headerColumn: Map<Any?, Any?>,
    ): TableView.Column<Map<String, Any?>> {
        column.atomicWidthCount = 6
        column.gravity = Gravity.START
        val accessor = headerColumn["accessor"] as String?
        column.sortUnit = { t1: Map<String, Any?>, t2: Map<String, Any?>, asc ->
            compareComparableValues(t1, t2, asc, accessor)
        }
        return column
    }

    /**
     * Same as string columns, but only three units wide.
     */
    private fun applyShortStringFields(
        column: TableView.Column<Map<String, Any?>>,
        headerColumn: Map<Any?, Any?>
    ): TableView.Column<Map<String, Any?>> {
        column.atomicWidthCount = 3
        column.gravity = Gravity.START
        val accessor = headerColumn["accessor"] as String?
        column.sortUnit = { t1: Map<String, Any?>, t2: Map<String, Any?>, asc ->
            compareComparableValues(t1, t2, asc, accessor)
        }
        return column
    }

    /**
     * Number columns are end-aligned and three units wide, and they sort through the same
     * comparator as strings.
     */
    private fun applyNumberFields(
        column: TableView.Column<Map<String, Any?>>,
        headerColumn: Map<Any?, Any?>
    ): TableView.Column<Map<String, Any?>> {
        column.atomicWidthCount = 3
        column.gravity = Gravity.END
        val accessor = headerColumn["accessor"] as String?
        column.sortUnit = { t1: Map<String, Any?>, t2: Map<String, Any?>, asc ->
            compareComparableValues(t1, t2, asc, accessor)
        }
        return column
    }

    /**
     * Builds one column per header map, in input order. A type not listed in the when gets no
     * type-specific setup and keeps TableView.Column's default width and gravity, but still
     * receives accessor, label and payload.
     */
    fun createTableHeaderColumns(
        headerColumns: List<Map<Any?, Any?>>
    ): List<TableView.Column<Map<String, Any?>>> {
        return headerColumns.map { headerColumn ->
            val column = TableView.Column<Map<String, Any?>>()
            when (headerColumn["type"]) {
                STRING_COLUMN_TYPE ->
                    applyStringFields(column, headerColumn)
                NUMBER_COLUMN_TYPE ->
                    applyNumberFields(column, headerColumn)
                DATE_D_MMMM_COLUMN_TYPE ->
                    applyDMMMMFields(column)
                DATE_DO_MMMM_COLUMN_TYPE ->
                    applyDOMMMMFields(column)
                SHORT_STRING_COLUMN_TYPE ->
                    applyShortStringFields(column, headerColumn)
                DATE_DDMMYYYY_COLUMN_TYPE ->
                    applyDDMMMMYYYYFields(column)
            }
            applyOtherFields(column, headerColumn)
            column
        }
    }

    class BITableValuesGetter {
        /**
         * A Double is rounded to the nearest whole number before formatting, so 1234.6 becomes
         * 1235, and is then grouped with the sk-SK number format. An Int is widened to Long.
         */
        private fun parseNumberValue(anyValue: Any?): String? {
            if (anyValue == null) {
                return null
            }
            var value: Long? = null
            if (anyValue is Double) {
                value = Math.round(anyValue)
            } else {
                if (anyValue is Int) {
                    value = anyValue.toLong()
                }
            }

            // Values that are neither Double nor Int show as an empty string, while null stays
            // null.
            return if (value != null) {
                val formatter = NumberFormat.getNumberInstance(Locale("sk", "SK"))
                formatter.format(value)
            } else ""
        }

        private fun parseStringValue(anyValue: Any?): String? {
            // Expects a String or null; a value of any other type throws ClassCastException here.
            return anyValue as String?
        }

        /**
         * Date columns do no date parsing: the value's toString is shown as it is, and null stays
         * null.
         */
        private fun parseDDMMYYYYValue(anyValue: Any?): String? {
            return anyValue?.toString()
        }

        private fun parseDOMMMMValue(anyValue: Any?): String? {
            return anyValue?.toString()
        }

        private fun parseDMMMMValue(anyValue: Any?): String? {
            return anyValue?.toString()
        }

        /**
         * Returns null for a null row. A column whose payload has no recognised type falls to the
         * else branch, where toString on a missing value yields "null".
         */
        fun getValue(column: TableView.LowLevelColumn, item: Map<String, Any?>?): String? {
            return if (item != null) {
                var value = item[column.accessor]
                when (column.otherPayload?.get(TYPE_KEY) as String?) {
                    NUMBER_COLUMN_TYPE -> parseNumberValue(value)
                    STRING_COLUMN_TYPE -> parseStringValue(value)
                    SHORT_STRING_COLUMN_TYPE -> parseStringValue(value)
                    DATE_D_MMMM_COLUMN_TYPE -> parseDMMMMValue(value)
                    DATE_DO_MMMM_COLUMN_TYPE -> parseDOMMMMValue(value)
                    DATE_DDMMYYYY_COLUMN_TYPE -> parseDDMMYYYYValue(value)
                    else -> value.toString()
                }
            } else null
        }
    }
}
