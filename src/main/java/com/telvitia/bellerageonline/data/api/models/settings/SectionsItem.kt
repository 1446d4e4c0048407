/*
 * A named group of sections; both the name and the list may be null.
 */
package com.telvitia.bellerageonline.data.api.models.settings

import com.telvitia.bellerageonline.data.api.models.main.Section

data class SectionsItem(
    var sectionName: String?,
    var sections: List<Section>?
)
