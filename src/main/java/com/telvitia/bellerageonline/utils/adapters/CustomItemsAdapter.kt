/*
 * Builds a RecyclerView adapter from lambdas given at construction: each override forwards its
 * arguments to the matching lambda, so the caller owns the data and must keep the count lambda in
 * step with what the bind lambda can handle.
 */
package com.telvitia.bellerageonline.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * Simple RecyclerView.Adapter with implemented:
 *
 * override fun onCreateViewHolder()
 * override fun onBindViewHolder()
 * override fun getItemCount()
 *
 * these methods should be passed in construction,
 * getItemViewType may be passed optionally
 *
 */

class CustomItemsAdapter(
    val onCreateViewHolderUnit: (ViewGroup, Int) -> RecyclerView.ViewHolder,
    val onBindViewHolderUnit: (RecyclerView.ViewHolder, Int) -> Unit,
    val getItemCountUnit: () -> Int,
    val getItemViewTypeUnit: ((pos: Int) -> Int)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * For single-type lists; passing null makes getItemViewType fall back to the base behaviour.
     */
    constructor(
        onCreateViewHolderUnit: (ViewGroup, Int) -> RecyclerView.ViewHolder,
        onBindViewHolderUnit: (RecyclerView.ViewHolder, Int) -> Unit,
        getItemCountUnit: () -> Int
    ) : this(onCreateViewHolderUnit, onBindViewHolderUnit, getItemCountUnit, null)

    override fun getItemCount(): Int {
        return getItemCountUnit()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        onCreateViewHolderUnit(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolderUnit(holder, position)


    /**
     * Call once the count lambda already includes the inserted items.
     */
    fun notifyItemsAdded(start: Int, itemsCount: Int) =
        notifyItemRangeInserted(start, itemsCount)

    /**
     * Without a type lambda, the base implementation returns 0 for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeUnit?.invoke(position) ?: super.getItemViewType(position)
    }
}
