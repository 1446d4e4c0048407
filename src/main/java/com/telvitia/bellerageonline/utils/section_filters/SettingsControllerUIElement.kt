/*
 * Contract for UI parts that redraw from section filter settings.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse

interface SettingsControllerUIElement {
    fun updateUI(sectionSettings: SectionFiltersResponse)
}
