/*
 * Callback contract for a preset list: apply a preset, mark it as default, rename it to a given
 * name, delete it, or create one from a name.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings

interface UIElementPresets {
    fun handleApplyPreset(preset: PresetSettings)
    fun handleMarkAsDefaultPreset(preset: PresetSettings)
    fun handleEditPresetName(preset: PresetSettings, name: String)
    fun handleDeletePreset(currentPreset: PresetSettings)
    fun handleCreatePreset(name: String)
}
