/*
 * Handles loaded section filters and ignores a null response. Otherwise the controller stores the
 * response and parses its defaults, and the caller receives it with a null error. The current and
 * applied settings listeners are then notified, each only when its settings exist.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse

class LoadSettingsSuccessCallback(
    private val controller: SettingsController,
    private val callback: (SectionFiltersResponse?, String?) -> Unit
) : (SectionFiltersResponse?) -> Unit {
    override fun invoke(response: SectionFiltersResponse?) {
        if (response == null) return

        controller.currentSectionFilters = response

        controller.parseDefaultSettings()

        callback(controller.currentSectionFilters, null)

        controller.currentSettings?.let { controller.onSettingsChangedCallback?.invoke(it) }
        controller.appliedSettings?.let { controller.onApplySettingsChangedCallback?.invoke(it) }
    }
}
