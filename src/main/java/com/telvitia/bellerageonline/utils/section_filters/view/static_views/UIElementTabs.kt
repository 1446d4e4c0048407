/*
 * TabsView calls this with the picked tab's CommonSelectorModel.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.static_views

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel

/**
 * Callback from TabsView when the user picks a tab.
 */
interface UIElementTabs {
    fun onTabChanged(tab: CommonSelectorModel)
}
