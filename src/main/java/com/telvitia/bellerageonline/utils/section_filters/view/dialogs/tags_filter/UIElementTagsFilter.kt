/*
 * Declares the operations a tags filter UI offers for setting, removing, applying, clearing and
 * cancelling included and excluded tag guids.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter

interface UIElementTagsFilter {
    fun setupIncludedTags(selected: List<String>)
    fun setupExcludedTags(selected: List<String>)
    fun removeIncludedTag(guid: String)
    fun removeExcludedTag(guid: String)
    fun onApplyTagsFilter()
    fun onClearTagsFilter()
    fun onTagsFilterDialogCanceled()
}
