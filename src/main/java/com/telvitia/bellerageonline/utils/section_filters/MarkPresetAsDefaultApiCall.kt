/*
 * Builds the API call that marks a preset as the current section's default; currentSectionId must
 * be non-null.
 */
package com.telvitia.bellerageonline.utils.section_filters

internal suspend fun markPresetAsDefaultApiCall(controller: SettingsController, body: HashMap<String, String>) =
    controller.api.markPresetAsDefault(controller.currentSectionId!!,
    controller.currentMeta?.dashboard, controller.currentMeta?.projectId, controller.currentMeta?.tabId, body)
