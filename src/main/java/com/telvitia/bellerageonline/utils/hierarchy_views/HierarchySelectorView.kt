/*
 * Hosts the tree picker and switches it between loading, error and list display. A vertical layout
 * holds one frame in which the recycler, loader and error views are stacked. update() shows
 * exactly one of them for the given HierarchyViewState and, for a list, hands the items to a
 * level-0 HierarchyAdapter, whose HierarchyView rows create nested adapters for deeper levels. The
 * binder and select callbacks are passed down unchanged to every level.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.views.ErrorView
import com.telvitia.bellerageonline.utils.views.LoaderView

/**
 * HierarchySelectorView is a view which shows items in a hierarchy format where you can pick a final value.
 *
 * @see HierarchyView
 * @see HierarchyAdapter
 * @see HierarchyViewState
 * @see HierarchyFactory
 */
class HierarchySelectorView(
    context: Context,
    binderCallback: (HierarchyItem, HierarchyView) -> Unit,
    selectCallback: (HierarchyItem) -> Unit
) : LinearLayoutCompat(context) {

    private val hierarchyAdapter = HierarchyAdapter(binderCallback, selectCallback, 0)
    private val errorView = ErrorView(context)
    private val loaderView = LoaderView(context)
    val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = hierarchyAdapter
    }

    init {
        orientation = LinearLayoutCompat.VERTICAL
        // Zero height with weight 1 makes the frame take all the height left in this layout.
        addView(createFrame(), LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    private fun createFrame(): FrameLayout {
        // Stacked in a FrameLayout, the later-added error view draws above the loader and the
        // loader draws above the list, so the visibility switches in update decide what is seen.
        return FrameLayout(context).apply {
            addView(recycler, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f))
            addView(loaderView, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f))
            addView(errorView, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun update(state: HierarchyViewState) {
        when (state) {
            HierarchyViewStateLoading -> {
                loaderView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                recycler.visibility = View.GONE
            }
            is HierarchyViewStateError -> {
                loaderView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                recycler.visibility = View.GONE
                errorView.setError(state.error)
            }
            is HierarchyViewStateList -> {
                loaderView.visibility = View.GONE
                errorView.visibility = View.GONE
                recycler.visibility = View.VISIBLE

                // Only HierarchyItem instances pass the filter, and a null result becomes an empty
                // list, which clears the adapter.
                hierarchyAdapter.setupItems(CommonUtilsKotlin.getListOrNull(state.list)?.filterIsInstance(HierarchyItem::class.java)
                    ?: emptyList())
            }
        }
    }
}
