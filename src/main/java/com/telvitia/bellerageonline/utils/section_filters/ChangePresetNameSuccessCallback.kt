/*
 * Runs after a preset rename succeeds. It finds the preset with the same id among the controller's
 * standard and custom settings and sets its name in place. It then passes the updated section
 * filters to the caller's callback with a null error, rechecks the current preset and republishes
 * the current settings if any exist.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse

class ChangePresetNameSuccessCallback(
    private val controller: SettingsController,
    private val newName: String,
    private val callback: (SectionFiltersResponse?, String?) -> Unit,
    private val preset: PresetSettings
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // The merged list holds references to the stored presets, so renaming an element here
        // changes the controller's filters.
        val settings = mutableListOf<PresetSettings>()
        settings.addAll(controller.currentSectionFilters?.standartSettings ?: listOf())
        settings.addAll(controller.currentSectionFilters?.customSettings ?: listOf())
        // Only the first preset with a matching id is renamed; if none matches, nothing changes.
        settings
            .firstOrNull { it.id == preset.id }
            ?.name = newName
        callback(controller.currentSectionFilters, null)
        controller.checkCurrentPreset()
        controller.currentSettings?.let {
            controller.onSettingsChangedCallback?.invoke(
                it
            )
        }
    }
}
