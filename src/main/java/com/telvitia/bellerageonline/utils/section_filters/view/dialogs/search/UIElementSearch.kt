/*
 * Callbacks SearchView sends when shown, hidden, edited, submitted or cleared.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.search

interface UIElementSearch {
    fun onShow()

    fun onHide()

    fun onSearchChanged(searchQuery: String)

    fun onSearchApply()

    fun onSearchClear()
}
