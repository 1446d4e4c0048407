/*
 * A TabLayout filled from SectionFiltersResponse.tabs by updateByNewMeta, with each tab tagged
 * with its CommonSelectorModel. The rebuilding flag silences the selection listener while tabs are
 * removed and added. As a result, only selections the user makes reach uiElement.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.static_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse

/**
 * The section's tabs from its filter meta, in a scrollable strip; hidden when the section has
 * none. A tab the user picks goes to the UI element; rebuilding the strip reports nothing.
 */
class TabsView : TabLayout {

    /**
     * Null until setUiElement is called; picks made before then are dropped.
     */
    private var uiElement: UIElementTabs? = null
    /**
     * The last tab list shown, compared with equals to skip needless rebuilds.
     */
    private var currentTabs: List<CommonSelectorModel> = emptyList()
    private var rebuilding = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tabMode = MODE_SCROLLABLE
        // Hidden until meta that has tabs arrives.
        visibility = View.GONE
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (!rebuilding) {
                    (tab.tag as? CommonSelectorModel)?.let { uiElement?.onTabChanged(it) }
                }
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {}
        })
    }

    fun setUiElement(uiElement: UIElementTabs) {
        this.uiElement = uiElement
    }

    /**
     * Rebuilds the strip only when the list of tabs changed, keeping the selected tab when it is
     * still there; otherwise the first tab is selected.
     */
    fun updateByNewMeta(sectionMeta: SectionFiltersResponse?) {
        // Null meta and null tabs both count as no tabs.
        val tabs = sectionMeta?.tabs.orEmpty()
        // Visibility is updated even when the list has not changed.
        visibility = if (tabs.isEmpty()) View.GONE else View.VISIBLE
        if (tabs == currentTabs) {
            return
        }
        // Read before removeAllTabs clears the selection. With no tab selected the position is -1,
        // getTabAt gives null, and selectedId is null.
        val selectedId = (getTabAt(selectedTabPosition)?.tag as? CommonSelectorModel)?.id
        currentTabs = tabs
        rebuilding = true
        removeAllTabs()
        // Tabs are added without selecting them, so the select call below makes the only
        // selection.
        tabs.forEach { model ->
            addTab(newTab().setText(model.name).setTag(model), false)
        }
        // For example, with "b" selected and new tabs a, b, c, index 1 is kept. If "b" is gone,
        // indexOfFirst gives -1 and tab 0 is selected.
        val keepIndex = tabs.indexOfFirst { it.id == selectedId }
        // Runs while rebuilding is still true, so this selection is not reported. With an empty
        // list getTabAt(0) is null and nothing is selected.
        getTabAt(if (keepIndex >= 0) keepIndex else 0)?.select()
        rebuilding = false
    }
}
