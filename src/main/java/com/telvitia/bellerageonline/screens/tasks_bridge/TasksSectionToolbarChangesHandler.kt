/*
 * Extends the shared section toolbar handler for the tasks screen. Every filter, sort, search,
 * preset, tab and tag change first runs the base handler, which was given the view model's
 * settings controller. It then asks the view model to reload with the current settings.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbarChangesHandler

/**
 * Toolbar handler of the tasks screen: each change that applies settings lets the base handler
 * update the settings controller first, then reloads the task list with them.
 */
class TasksSectionToolbarChangesHandler(private val viewModel: TasksViewModel) :
    SectionToolbarChangesHandler(viewModel.settingsController) {

    override fun applyFilters() {
        // The base call must come first, or the reload would use the previous settings.
        super.applyFilters()
        viewModel.loadContentBySettings()
    }

    override fun clearFilters() {
        super.clearFilters()
        viewModel.loadContentBySettings()
    }

    override fun applySort() {
        super.applySort()
        viewModel.loadContentBySettings()
    }

    override fun clearSort() {
        super.clearSort()
        viewModel.loadContentBySettings()
    }

    override fun applySearch() {
        super.applySearch()
        viewModel.loadContentBySettings()
    }

    override fun clearSearch() {
        super.clearSearch()
        viewModel.loadContentBySettings()
    }

    override fun applyPreset(preset: PresetSettings) {
        super.applyPreset(preset)
        viewModel.loadContentBySettings()
    }

    /**
     * A tab switch reloads just as the filter changes do, so the list always matches the selected
     * tab.
     */
    override fun onTabChanged(tab: CommonSelectorModel) {
        super.onTabChanged(tab)
        viewModel.loadContentBySettings()
    }

    override fun applyTagsFilter() {
        super.applyTagsFilter()
        viewModel.loadContentBySettings()
    }

    override fun clearTagsFilter() {
        super.clearTagsFilter()
        viewModel.loadContentBySettings()
    }
}
