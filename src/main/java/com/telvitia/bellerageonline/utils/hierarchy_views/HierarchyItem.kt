package com.telvitia.bellerageonline.utils.hierarchy_views

/**
 * Interface of the items to be used in HierarchyView
 *
 */
interface HierarchyItem {
    val ID: String
    /**
     * Null or empty means the item is shown at the top level.
     */
    val parentID: String?
    fun getIsGroup(): Boolean?
    val children: List<HierarchyItem>?
    fun getIsOpen(): Boolean

    fun setOpened(isOpen: Boolean)
    /**
     * Receives null when no item names this one as parent.
     */
    fun setupChildren(findChildren: List<HierarchyItem>?)
}
