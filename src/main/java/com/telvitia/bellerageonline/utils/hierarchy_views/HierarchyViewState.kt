/*
 * Base for the three display states that HierarchySelectorView.update switches on.
 */
package com.telvitia.bellerageonline.utils.hierarchy_views

sealed class HierarchyViewState
