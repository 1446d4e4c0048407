/*
 * Lets the host remove an included or an excluded tag by its guid.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.static_views

/**
 * Callbacks from AppliedTagsView when the user deletes an applied tag.
 */
interface UIElementAppliedTags {
    fun handleRemoveIncludedTag(guid: String)

    fun handleRemoveExcludedTag(guid: String)
}
