/*
 * Callbacks SortDialog sends for field edits, apply, clear and dialog cancellation.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.sort

interface UIElementSort {
    fun onSortChanged(newValue: Any, inputName: String)

    fun onApplySort()

    fun onClearSort()

    fun onSortDialogCanceled()
}
