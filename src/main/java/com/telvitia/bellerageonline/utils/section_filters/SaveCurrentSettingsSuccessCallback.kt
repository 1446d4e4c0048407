/*
 * Handles a successful preset creation by storing the new preset locally and notifying listeners.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse

/**
 * The new preset goes first, so [A, B] becomes [new, A, B]. If currentSectionFilters is null,
 * nothing is stored and the callback gets null. The list is replaced before the callback and
 * checkCurrentPreset run, so both see the new preset.
 */
internal fun saveCurrentSettingsSuccessCallback(newPreset: PresetSettings, controller: SettingsController, callback: (SectionFiltersResponse?, String?) -> Unit) : (Void?) -> Unit = {
    val resultList = mutableListOf(newPreset)
    resultList.addAll(controller.currentSectionFilters?.customSettings.orEmpty())
    controller.currentSectionFilters?.customSettings = resultList
    callback(controller.currentSectionFilters, null)
    controller.checkCurrentPreset()
    controller.currentSettings?.let { controller.onSettingsChangedCallback?.invoke(it) }
}
