/*
 * Error state whose message is passed to ErrorView.setError for display.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

class HierarchyViewStateError(val error: String) : HierarchyViewState()
