/*
 * Deletes a preset on the server through the shared request helper, passing the preset's id in a
 * map under the key "id". On success it removes every preset with that id from both the custom and
 * standard lists. It then hands the updated filters to the callback with a null error, rechecks
 * the current preset and republishes the current settings.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin

suspend fun deletePresetRequest(
    controller: SettingsController,
    currentPreset: PresetSettings,
    callback: (SectionFiltersResponse?, String?) -> Unit
) {
    CommonUtilsKotlin.startRequest(
        apiMethod = {
            controller.api.deletePreset(controller.currentSectionId!!,
                controller.currentMeta?.dashboard,
                controller.currentMeta?.projectId,
                controller.currentMeta?.tabId,
                hashMapOf<String, String>().also {
                    // A null preset id throws here, inside the request lambda, so no delete call
                    // is made.
                    it["id"] = currentPreset.id!!
                }
            )
        },
        successCallback = {
            controller.currentSectionFilters?.customSettings = controller.currentSectionFilters?.customSettings?.filter { it.id != currentPreset.id }
            controller.currentSectionFilters?.standartSettings = controller.currentSectionFilters?.standartSettings?.filter { it.id != currentPreset.id }

            callback(controller.currentSectionFilters, null)
            controller.checkCurrentPreset()
            controller.currentSettings?.let { controller.onSettingsChangedCallback?.invoke(it) }
        },
        failureCallback = {
        }
    )
}
