/*
 * Receives the results of PresetsNameDialog: deleting or renaming the preset it was given, or
 * creating one from the typed name.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings

interface UIElementPresetsName {
    fun handleDeletePreset(currentPreset: PresetSettings)
    fun handlePresetNameChanged(currentPreset: PresetSettings, text: String)
    fun handleCreatePreset(name: String)
}
