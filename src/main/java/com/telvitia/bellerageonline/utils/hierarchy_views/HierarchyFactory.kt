/*
 * Builds a tree from a flat list of HierarchyItem linked by parent ID and returns the top-level
 * items. processItems first puts each item either in the root list or in a children bucket keyed
 * by its parentID. createHierarchy then walks the group roots, and findChildren recursively
 * attaches each bucket through setupChildren.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

/**
 * Factory used to create a list for hierarchy views.
 * Creates a recursive data structure based on HashMaps.
 */
class HierarchyFactory {
    private val firstLevelItems = mutableListOf<HierarchyItem>()
    private val childrenHM = hashMapOf<String?, MutableList<HierarchyItem>>()

    /**
     * Factory builder
     *
     * @param list flat list of all items
     */
    fun createHierarchy(list: List<HierarchyItem>): List<HierarchyItem> {
        processItems(list)

        firstLevelItems.forEach { e ->
            if (e.getIsGroup() == true) {
                e.setupChildren(findChildren(e.ID))
            }
        }

        if (firstLevelItems.size > 1) {
            // This is a stable descending sort on the group flag: true comes first, then false,
            // then null, and input order is kept inside each group, so [leaf A, group B, leaf C]
            // becomes [B, A, C].
            firstLevelItems.sortByDescending { it.getIsGroup() }
        }

        return firstLevelItems
    }

    private fun findChildren(id: String): List<HierarchyItem>? {
        if (childrenHM[id] != null) {
            childrenHM[id]?.forEach { e ->
                if (e.getIsGroup() == true) {
                    e.setupChildren(findChildren(e.ID))
                }
            }
            // The list returned here is the map's own list, so the same instance is both attached
            // to the parent and stored in the map.
            return childrenHM[id]
        }
        return null
    }

    private fun processItems(list: List<HierarchyItem>) {
        list.forEach { item ->
            if (item.parentID.isNullOrEmpty()) {
                firstLevelItems.add(item)
            }
            item.parentID?.let { parentID ->
                var list = childrenHM[parentID]
                if (list == null) {
                    list = mutableListOf()
                }
                list.add(item)

                if (childrenHM[parentID] == null) {
                    childrenHM[parentID] = list
                }
            }
        }
    }
}
