/*
 * Fetches the section filters for the controller's current section id and its dashboard, project
 * and tab meta. A missing section id throws NullPointerException.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import retrofit2.Response

suspend fun getSectionFiltersRequest(controller: SettingsController): Response<SectionFiltersResponse> {
    return controller.api.getSectionFilters(controller.currentSectionId!!,
        controller.currentMeta?.dashboard,
        controller.currentMeta?.projectId,
        controller.currentMeta?.tabId)
}
