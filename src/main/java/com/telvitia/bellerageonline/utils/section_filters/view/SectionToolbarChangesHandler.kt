package com.telvitia.bellerageonline.utils.section_filters.view

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.utils.section_filters.SettingsController
import com.telvitia.bellerageonline.utils.section_filters.TagsActionType
import com.telvitia.bellerageonline.utils.section_filters.TagsFilterMode

/**
 * Forwards every toolbar action to one SettingsController, so the toolbar views never touch
 * filter, sort, search or preset state directly.
 */
open class SectionToolbarChangesHandler(private val settingsController: SettingsController) {

    open fun applySearch() = settingsController.applySearch()
    open fun clearSearch() = settingsController.clearSearch()
    fun changeSearchQuery(query: String) {
        // An empty query is passed on as null, so a cleared search field and no search at all
        // reach the controller the same way.
        settingsController.changeSearchQuery(if (query == "") null else query)
    }

    open fun applyFilters() = settingsController.applyFilters()
    open fun clearFilters() = settingsController.clearFilters()
    fun clearFiltersToApplied() = settingsController.clearFiltersToApplied()
    fun changeFilterValue(inputName: String, newValue: Any?) {
        // A filter edit reaches the controller as a single name/value pair; a null value is passed
        // through, not dropped.
        settingsController.changeFilters(Pair(inputName, newValue))
    }

    open fun applySort() = settingsController.applySort()
    open fun clearSort() = settingsController.clearSort()
    fun clearSortToApplied() = settingsController.clearSortToApplied()
    fun changeSort(inputName: String, newValue: Any) = settingsController.changeSort(inputName, newValue)

    open fun applyPreset(preset: PresetSettings) = settingsController.applyPreset(preset)
    fun markAsDefaultPreset(preset: PresetSettings) = settingsController.markAsDefaultPreset(preset)
    /**
     * The callback gets the refreshed section filters and the uid of the preset left selected,
     * which may be null.
     */
    fun changePresetName(preset: PresetSettings, newName: String?, callback: (sectionFiltersResponse: SectionFiltersResponse, selectedPresetUid: String?)-> Unit) =
        settingsController.changePresetName(preset, newName, callback)
    fun saveCurrentSettings(name: String, callback: (sectionFiltersResponse: SectionFiltersResponse, selectedPresetUid: String?)-> Unit) =
        settingsController.saveCurrentSettings(name, callback)

    open fun onTabChanged(tab: CommonSelectorModel) = settingsController.onTabChanged(tab)
    fun deletePreset(currentPreset: PresetSettings, callback: (sectionFiltersResponse: SectionFiltersResponse, selectedPresetUid: String?)-> Unit) =
        settingsController.deletePreset(currentPreset, callback)

    /**
     * Removing one tag is sent as a one-element list, the same list shape that the SET calls below
     * use.
     */
    fun removeExcludedTag(guid: String) = settingsController.changeTagsFilter(TagsFilterMode.EXCLUDE, TagsActionType.REMOVE, listOf(guid))
    fun removeIncludedTag(guid: String) = settingsController.changeTagsFilter(TagsFilterMode.INCLUDE, TagsActionType.REMOVE, listOf(guid))
    /**
     * SET passes the whole selection at once rather than individual add or remove steps.
     */
    fun setExcludedTags(selected: List<String>) = settingsController.changeTagsFilter(TagsFilterMode.EXCLUDE, TagsActionType.SET, selected)
    fun setIncludedTags(selected: List<String>) = settingsController.changeTagsFilter(TagsFilterMode.INCLUDE, TagsActionType.SET, selected)
    open fun clearTagsFilter() = settingsController.clearTagsFilter()
    open fun applyTagsFilter() = settingsController.applyTagsFilter()
    fun clearTagsFilterToApplied() = settingsController.clearTagsFilterToApplied()
}
