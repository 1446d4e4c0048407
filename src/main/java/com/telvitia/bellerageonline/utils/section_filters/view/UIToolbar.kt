/*
 * Combines every toolbar UI-element contract (menu, presets, filters, sort, project change, tags
 * filter, tabs and search) into one interface. A single implementer can then be handed to any
 * dialog or view that expects one of those callback types.
 */
package com.telvitia.bellerageonline.utils.section_filters.view

import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.change_project.UIElementChangeProject
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.filters.UIElementFilters
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.menu.UIElementMenu
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets.UIElementPresets
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.search.UIElementSearch
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.sort.UIElementSort
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.UIElementTagsFilter
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.UIElementTabs

interface UIToolbar: UIElementMenu, UIElementPresets, UIElementFilters, UIElementSort, UIElementChangeProject, UIElementTagsFilter, UIElementTabs, UIElementSearch
