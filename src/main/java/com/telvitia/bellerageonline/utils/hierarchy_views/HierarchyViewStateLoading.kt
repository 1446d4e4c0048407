/*
 * Singleton state that makes the selector show only its loader.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

object HierarchyViewStateLoading : HierarchyViewState()
