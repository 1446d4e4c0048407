/*
 * Sends the create-preset call for the controller's current section and its dashboard, project and
 * tab meta. The call carries a new PresetSettings that keeps the given preset's id, filters, sort
 * properties and tags filter but uses newName.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import retrofit2.Response

// Renaming saves the preset again with the new name through createPreset.
suspend fun createPresetRequest(controller: SettingsController, preset: PresetSettings, newName: String?): Response<Void> {
    return controller.api.createPreset(
        controller.currentSectionId!!,
        controller.currentMeta?.dashboard,
        controller.currentMeta?.projectId,
        controller.currentMeta?.tabId,
        PresetSettings(
            preset.id,
            newName,
            preset.filters,
            preset.sortProps,
            preset.tagsFilter
        )
    )
}
