/*
 * Callbacks from the filters dialog: cancel, apply, clear and each form value edit.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.filters

interface UIElementFilters {
    fun onFilterDialogCanceled()
    fun onApplyFilters()
    fun onClearFilters()
    fun onFilterValueChanged(newValue: Any?, inputName: Any?)
}
