package com.telvitia.bellerageonline.utils.section_filters

// Restores the previous default preset id when the request fails
internal fun markPresetAsDefaultFailureCallback(controller: SettingsController, lastPresetId: String): (String) -> Unit = {
    controller.currentSettings?.currentDefaultPresetId = lastPresetId
    controller.defaultSettings?.currentDefaultPresetId = lastPresetId
    controller.appliedSettings?.currentDefaultPresetId = lastPresetId
    controller.currentSettings?.let { controller.onSettingsChangedCallback?.invoke(it) }
}
