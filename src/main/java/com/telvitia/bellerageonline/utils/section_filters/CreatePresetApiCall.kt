/*
 * Builds the API call that creates a preset in the controller's current section.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings

/**
 * Throws if currentSectionId is null; missing metadata fields are sent as null.
 */
internal suspend fun createPresetApiCall(controller: SettingsController, newPreset: PresetSettings) =
    controller.api.createPreset(controller.currentSectionId!!,
    controller.currentMeta?.dashboard, controller.currentMeta?.projectId, controller.currentMeta?.tabId, newPreset)
