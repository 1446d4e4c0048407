/*
 * Saves the given settings as a new named custom preset on the server. A PresetSettings is built
 * from the settings, and the create call is handed to CommonUtilsKotlin.startRequest. On success,
 * the caller's callback receives the updated section filters. The failure handler is a no-op, so
 * the callback is never called on failure.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin

internal suspend fun saveCurrentSettingsRequest(name: String, controller: SettingsController,
                                                settings: Settings, callback: (SectionFiltersResponse?, String?) -> Unit) {
    // The id is the current time in milliseconds, as text. Filters go through createServerFilters;
    // sort and tag settings pass unchanged.
    val newPreset = PresetSettings(
        System.currentTimeMillis().toString(),
        name,
        controller.createServerFilters(settings.filters),
        settings.sortProps,
        settings.tagsFilter)
    CommonUtilsKotlin.startRequest(
        { createPresetApiCall(controller, newPreset) },
        saveCurrentSettingsSuccessCallback(newPreset, controller, callback),
        saveCurrentSettingsFailureCallback
    )
}
