/*
 * Renders one tree row and, beneath it, a nested recycler of that row's children. The row holds a
 * folder icon followed by text views that binderCallback fills through getTvAt and trims through
 * removeUselessTvs. bind() sets the icon and child visibility from the item's children and open
 * flag, and a click either toggles a group or reports a leaf through selectCallback. Each child
 * adapter is created with level + 1, which deepens the start padding.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

/**
 * A HierarchyView can have children if its data from the HierarchyItem has group flag set or is final
 * if the group flag is not set. Having group flag set means it can have children.
 *
 */
class HierarchyView(
    context: Context,
    private val binderCallback: (HierarchyItem, HierarchyView) -> Unit,
    private val selectCallback: (HierarchyItem) -> Unit,
    private val level: Int = 0
) : LinearLayoutCompat(context) {
    /**
     * Converts 16dp to pixels and truncates the result: at density 2.5 that is 40px.
     */
    private val dimen16dp = context.resources.displayMetrics.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, it)
    }.toInt()

    val icon = FontAwesomeTextView(context, FontAwesomeTextView.FONT_WEIGHTS.FA300).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setPaddingRelative(0, 0, dimen16dp / 2, 0)
    }
    private val tvList = mutableListOf<AppCompatTextView>()
    private val childrenAdapter = HierarchyAdapter(binderCallback, selectCallback, level + 1)
    private val mainLayout = LinearLayoutCompat(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(icon, LayoutParams(dimen16dp * 2, dimen16dp * 2))
        // Start padding grows by 16dp for each level, so at level 2 it is 48dp.
        setPaddingRelative(dimen16dp + dimen16dp * level, dimen16dp, dimen16dp, dimen16dp)
    }
    private val childrenRecycler = RecyclerView(context).apply {
        adapter = childrenAdapter
        layoutManager = LinearLayoutManager(context)
        // With nested scrolling disabled, scrolling is left to the enclosing list.
        isNestedScrollingEnabled = false
    }

    init {
        initializeView()
    }

    private fun initializeView() {
        orientation = LinearLayoutCompat.VERTICAL
        layoutParams = LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(mainLayout, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(childrenRecycler, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Populates HierarchyItem data into the view
     *
     * @param hierarchyItem data
     */
    fun bind(hierarchyItem: HierarchyItem) {
        // The binder runs first so it can reuse or add text views for this item. Because rows are
        // recycled, text views from a previously bound item stay in place until removeUselessTvs
        // trims them.
        binderCallback.invoke(hierarchyItem, this)
        // A null and an empty children list both count as no children, so such an item acts as a
        // leaf even if it is flagged as a group.
        val hasChildren = hierarchyItem.children?.isNotEmpty() == true
        val isOpened = hierarchyItem.getIsOpen()
        if (hasChildren && isOpened) {
            childrenAdapter.setupItems(hierarchyItem.children!!)
            childrenRecycler.visibility = View.VISIBLE
        } else {
            childrenRecycler.visibility = View.GONE
        }

        if (hasChildren) {
            icon.setIcon(if (isOpened) FontAwesomeTextView.FA_ICONS.folderOpen else FontAwesomeTextView.FA_ICONS.folder)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }

        mainLayout.setOnClickListener {
            if (hasChildren) {
                toggleOpened(hierarchyItem)
            } else {
                selectCallback(hierarchyItem)
            }
        }

        // Children are pushed to the adapter on every bind, even when the recycler stays hidden.
        childrenAdapter.setupItems(hierarchyItem.children ?: emptyList())
    }

    private fun toggleOpened(hierarchyItem: HierarchyItem) {
        // The open flag lives on the item, so the expanded state survives recycling and the next
        // bind restores it.
        hierarchyItem.setOpened(!hierarchyItem.getIsOpen())
        if (hierarchyItem.getIsOpen()) {
            icon.setIcon(FontAwesomeTextView.FA_ICONS.folderOpen)
            childrenAdapter.setupItems(hierarchyItem.children ?: emptyList())
            childrenRecycler.visibility = View.VISIBLE
        } else {
            icon.setIcon(FontAwesomeTextView.FA_ICONS.folder)
            childrenRecycler.visibility = View.GONE
        }
    }

    fun getTvAt(index: Int): AppCompatTextView {
        // An index equal to the current count appends a new text view with equal weight after the
        // icon, while a lower index reuses the existing view.
        return if (index + 1 > tvList.size) {
            AppCompatTextView(context).also { tv ->
                tvList.add(tv)
                mainLayout.addView(tv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        } else {
            tvList[index]
        }
    }

    /**
     * Removes text views from the end until at most size remain; a null size does nothing, and the
     * icon is never touched.
     */
    fun removeUselessTvs(size: Int?) = size?.let {
        while (tvList.size > it) {
            tvList[tvList.size - 1].also { tv ->
                tvList.remove(tv)
                (tv.parent as ViewGroup).removeView(tv)
            }
        }
    }
}
