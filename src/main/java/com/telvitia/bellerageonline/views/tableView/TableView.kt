/*
 * Shows a table as a vertical LinearLayoutCompat holding a header row above a RecyclerView.
 * setupColumns builds nested header cells and a flat list of leaf columns, and setupData fills the
 * visible row list with top-level items. Clicking a row that has sub-rows inserts them, sorted,
 * right after it, or removes it and all its opened descendants. Clicking a sortable header
 * re-sorts the top-level rows and re-inserts the children of opened rows. The lateinit lambdas are
 * read during header building and binding, so they must be assigned before setupColumns is called
 * or rows are bound.
 */
package com.telvitia.bellerageonline.views.tableView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter

class TableView<T>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Nesting level of each item, passed to tBindDataViewHolder
     */
    private val itemLevels = mutableMapOf<T?, Int>()
    private var columns: List<Column<T>>? = null
    private var lowLevelColumns: List<LowLevelColumn>? = null
    private var data: List<T>? = null
    /**
     * Flattened visible rows: top-level entries have a null parent, and each expanded row's
     * children sit directly after it.
     */
    private var displayData: MutableList<ParentChildItem<T>>? = null
    private var sortUnit: ((T, T, Boolean) -> Int)? = null
    private var tableSort = TableSort()

    /**
     * Maps each expanded row to the exact instances inserted for it, used both to collapse and to
     * rebuild after sorting.
     */
    private val openedItems = mutableMapOf<ParentChildItem<T>, List<ParentChildItem<T>>>()

    private fun getDataItemsCount() = displayData?.size ?: 0

    private fun onBindDataViewHolder(holder: ViewHolder, pos: Int) {
        val item = displayData?.get(pos)
        val level = itemLevels[item?.child]
        tBindDataViewHolder(holder, item?.child, lowLevelColumns, level)

        // A click listener is attached only when the sub-row getter returns a non-null list;
        // otherwise any recycled listener is cleared.
        val children = tSubRowsGetter(item?.child)
        if (item != null && children != null) {
            holder.itemView.setOnClickListener {
                if (openedItems.containsKey(item)) {
                    displayData?.let { updatedDisplayData ->
                        val sizeOfClosingItem = updatedDisplayData.size
                        closeItemRecursive(item)
                        // Removed count covers nested descendants too: a row with 2 children, one
                        // of them open with 3, shrinks the list by 5.
                        val difference = sizeOfClosingItem - displayData!!.size
                        // The parent's index is unchanged by the removal because only rows after
                        // it were removed.
                        adapter.notifyItemRangeRemoved(displayData!!.indexOf(item) + 1, difference)
                    }
                } else {
                    children.map { child ->
                        val newLevel = (itemLevels[item.child] ?: 0) + 1
                        itemLevels[child] = newLevel
                        ParentChildItem(item.child, child)
                    }.toMutableList().also {
                        // All children share the same parent, so the comparator falls through to
                        // the current sortUnit, or keeps their order if there is none.
                        val sortedChildren = getDataByCurrentSortUnit(it)!!
                        openedItems[item] = sortedChildren
                        displayData?.addAll(holder.adapterPosition + 1, sortedChildren)
                        adapter.notifyItemRangeInserted(holder.adapterPosition + 1, it.size)
                    }
                }
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }

    }

    /**
     * Descendants are closed first so their rows leave displayData while their openedItems entries
     * still exist.
     */
    private fun closeItemRecursive(item: ParentChildItem<T>) {
        openedItems[item]?.forEach {
            if (openedItems.containsKey(it)) {
                closeItemRecursive(it)
            }
        }
        // ParentChildItem does not override equals, so removal matches the very instances stored
        // in openedItems.
        displayData?.removeAll(openedItems[item] ?: listOf())
        openedItems.remove(item)
    }

    private fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int) =
        tCreateDataViewHolder(parent, viewType)

    lateinit var tCreateDataViewHolder: (parent: ViewGroup, viewType: Int) -> ViewHolder
    lateinit var tBindDataViewHolder: (holder: ViewHolder, item: T?, columns: List<LowLevelColumn>?, level: Int?) -> Unit

    private fun getColumnWidthPairs(columns: List<Column<T>>): List<Pair<View, Int>> = columns.map { column ->
        if (column.children == null)
            getSingleColumnPair(column)
        else
            getParentColumnPair(column)
    }.toMutableList()

    /**
     * The width is the sum of the child widths, found recursively: leaves of 1 and 2 atomic units
     * at tAtomicWidth 100 give 300.
     */
    private fun getParentColumnPair(column: Column<T>): Pair<View, Int> {


        val sort = if (tSortEnabled) tableSort else null

        val parentLL = LinearLayoutCompat(context)
        val childrenLL = LinearLayoutCompat(context)
        val cell = tRenderHeaderParentCell(column, sort)


        parentLL.orientation = VERTICAL
        parentLL.addView(cell, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        parentLL.addView(childrenLL, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        var width = 0

        column.children!!
            .map {
                if (it.children == null) getSingleColumnPair(it) else getParentColumnPair(it)
            }
            .forEach { (v, w) ->
                childrenLL.addView(v, LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT))
                width += w
            }
        return Pair(parentLL, width)
    }

    private fun getSingleColumnPair(column: Column<T>): Pair<View, Int> {


        val sort = if (tSortEnabled) tableSort else null
        val cell = tRenderHeaderColumnCell(column, sort)
        if (tSortEnabled)
            if (column.sortable)
                cell.setOnClickListener {
                    onSorted(column)
                }
        // For example, atomicWidthCount 2 with tAtomicWidth 100 gives a width of 200.
        return Pair(cell, column.atomicWidthCount * tAtomicWidth)
    }

    lateinit var tRenderHeaderParentCell: (column: Column<T>, sort: TableSort?) -> View
    lateinit var tRenderHeaderColumnCell: (column: Column<T>, sort: TableSort?) -> View

    /**
     * Clicking the same accessor again flips the direction; a different accessor starts ascending.
     */
    private fun onSorted(column: Column<T>) {
        val accessor = column.accessor
        if (accessor == tableSort.accessor)
            tableSort.asc = !tableSort.asc
        else {
            tableSort.accessor = accessor
            tableSort.asc = true
        }
        sortUnit = column.sortUnit
        // Only top-level rows are kept here; opened children are re-inserted below from
        // openedItems.
        val mainItems = displayData?.filter { it.parent == null }?.toMutableList()
        displayData = getDataByCurrentSortUnit(mainItems)

        // mutableMapOf keeps insertion order, so a parent's children are re-inserted before those
        // of any nested row opened later, whose parent row must already be present.
        openedItems.forEach { (parent, children) ->
            displayData?.let {
                val parentIndex = it.indexOf(parent)
                displayData!!.addAll(parentIndex + 1, getDataByCurrentSortUnit(children) ?: listOf())
            }
        }
        adapter.notifyDataSetChanged()
        updateHeader()
    }

    private class ParentChildItem<T>(val parent: T? = null, val child: T)

    private val adapter: RecyclerView.Adapter<ViewHolder> =
        CustomItemsAdapter(::onCreateDataViewHolder, ::onBindDataViewHolder, ::getDataItemsCount)

    /**
     * Returns a new sorted mutable list, or null when given null.
     */
    private fun getDataByCurrentSortUnit(data: List<ParentChildItem<T>>?) = data
        ?.sortedWith { o1, o2 ->
            //items with different parents keep their order
            compareByParents(o1, o2)
                //to compare items with sort unit
                ?: sortUnit?.invoke(o1.child, o2.child, tableSort.asc)
                ?: 0
        }
        ?.toMutableList()

    /**
     * Returns 0 for different parents so they are never reordered relative to each other, and null
     * for the same parent so the caller applies sortUnit.
     */
    private fun compareByParents(o1: ParentChildItem<T>?, o2: ParentChildItem<T>?) = when {
        o1?.parent != o2?.parent -> 0
        else -> null
    }

    private val headerLL = LinearLayoutCompat(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Rebuilds every header cell so renderers can show the current sort state.
     */
    private fun updateHeader() {
        headerLL.removeAllViews()
        getColumnWidthPairs(columns!!).forEachIndexed { _, (v, w) ->
            headerLL.addView(
                v,
                ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    private val recycler = RecyclerView(context).apply {
        val manager = LinearLayoutManager(context)
        // The divider follows the manager's default vertical orientation.
        addItemDecoration(DividerItemDecoration(context, manager.orientation))
        layoutManager = manager
        adapter = this@TableView.adapter
    }

    lateinit var tSubRowsGetter: (T?) -> List<T>?

    var tAtomicWidth = 100
    var tSortEnabled = false

    init {
        orientation = VERTICAL
        addView(headerLL, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 makes the list fill the space left under the header.
        addView(recycler, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f))
    }

    /**
     * Flattens depth-first to leaf columns in the same left-to-right order as the header,
     * converting units to pixel widths.
     */
    private fun getLowLevelColumns(columns: List<Column<T>>): List<LowLevelColumn> {
        val d = mutableListOf<LowLevelColumn>()
        columns.forEach {
            (if (it.children != null) getLowLevelColumns(it.children!!) else listOf(it)
                .map { c -> LowLevelColumn(c.atomicWidthCount * tAtomicWidth, c.gravity, c.accessor, c.otherPayload) })
                .let(d::addAll)
        }
        return d
    }

    /**
     * Leaf widths use tAtomicWidth at call time, so set it first.
     */
    fun setupColumns(columns: List<Column<T>>) {
        this.columns = columns
        lowLevelColumns = getLowLevelColumns(columns)
        updateHeader()
    }

    fun setupData(data: List<T>) {
        this.data = data
        // Resets expansion state; itemLevels entries for old children are not cleared here.
        openedItems.clear()
        displayData = data.map {
            itemLevels[it] = 0
            ParentChildItem(child = it)
        }.toMutableList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the active sort; header renderers receive it only when tSortEnabled is true.
     */
    class TableSort {
        var accessor: String? = null
        var asc = false
        fun clear() {
            accessor = null
            asc = false
        }
    }

    /**
     * A column with children is drawn as a group header, and only leaf columns produce data cells
     * and sort clicks.
     */
    class Column<T> {
        var label: String = ""
        var accessor: String = ""
        var children: List<Column<T>>? = null
        var atomicWidthCount = 1
        var gravity = Gravity.START
        var otherPayload: Map<String, Any?>? = null
        var sortUnit: ((T, T, Boolean) -> Int)? = null
        var sortable: Boolean = false
    }

    /**
     * Width is already in pixels, computed when setupColumns ran.
     */
    class LowLevelColumn(val width: Int, val gravity: Int, val accessor: String, val otherPayload: Map<String, Any?>? = null)
}
