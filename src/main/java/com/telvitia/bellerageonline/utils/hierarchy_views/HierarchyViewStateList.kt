/*
 * State carrying the items that the selector shows in its recycler.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

class HierarchyViewStateList(val list: List<HierarchyItem>) : HierarchyViewState()
