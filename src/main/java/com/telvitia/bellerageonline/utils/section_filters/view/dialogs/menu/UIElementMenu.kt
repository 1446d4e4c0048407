/*
 * Callbacks that MenuDialog invokes when one of its three menu entries is picked.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.menu

interface UIElementMenu {
    fun showChangeProject()
    fun showSort()
    fun showTagsFilter()
}
