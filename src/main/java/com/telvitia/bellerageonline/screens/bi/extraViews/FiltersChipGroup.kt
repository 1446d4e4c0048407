/*
 * Lays out one ChipView per filter in a wrapping chip group that can fold down to its first row.
 * The first non-empty list creates the chips, and later lists only relabel them in place. A click
 * on the group, or a call to changeState, toggles between collapsed and expanded, reapplies chip
 * visibility and reports the new state to one listener.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField
import com.google.android.material.chip.ChipGroup

class FiltersChipGroup : ChipGroup {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var filters: List<FilterField> = mutableListOf()

    private val chips: MutableList<ChipView> = mutableListOf()
    /**
     * False means collapsed, so chips past the first row are hidden.
     */
    private var fullState = false

    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Starts true and is only ever set to false, when collapsing finds a chip beyond the first
     * row.
     */
    var isOneRow: Boolean = true

    private fun createChipsList(filters: List<FilterField>) {
        this.filters = filters
        var viewForListener: ChipView? = null
        for (filter in filters) {
            val tv = createTv(filter)
            addView(tv)
            chips.add(tv)
            viewForListener = tv
        }
        // Row indexes are only known after the chips have been laid out
        viewForListener?.post {
            changeForState()
            callback?.invoke(fullState)
        }

        setOnClickListener {
            changeState()
        }
    }

    fun changeState() {
        fullState = !fullState
        changeForState()
        this.callback?.invoke(fullState)
    }

    fun setOnStateChangeListener(callback: (fullState: Boolean) -> Unit) {
        this.callback = callback
    }

    private fun createTv(filterField: FilterField): ChipView {
        val view = ChipView(context)
        view.text = "${filterField.label}: ${filterField.currentValue}"
        return view
    }

    private fun changeForState() {
        for (chipView in chips) {
            if (!fullState && getRowIndex(chipView) > 0) {
                chipView.visibility = View.GONE
                isOneRow = false
            } else {
                chipView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Relabels existing chips by position. When there are no chips or the counts differ, only the
     * stored list changes and the labels stay as they were.
     */
    private fun updateChips(filters: List<FilterField>) {
        this.filters = filters
        if (chips.size == 0 ||
            chips.size != filters.size
        )
            return
        for ((index, chip) in chips.withIndex()) {
            chip.text = "${filters[index].label}: ${filters[index].currentValue}"
        }
    }

    /**
     * Counts the chips that are currently GONE. For example, 7 chips with 3 in the first row,
     * while collapsed, gives 4.
     */
    fun getHidden(): Int = chips.count { it.visibility == View.GONE }

    /**
     * The stored list decides between building and relabeling, and createChipsList fills it, so
     * the first non-empty call creates the chips.
     */
    fun changeFilters(filterFields: List<FilterField>) {
        if (filters.isNotEmpty())
            updateChips(filterFields)
        else
            createChipsList(filterFields)
    }

}
