/*
 * Pairs a full list of AssignTo entries with a favourites list, exposed as plain Java fields.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.responses

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo

data class AssignToRequestResponse(
    @JvmField val assignToList: List<AssignTo>?,
    @JvmField val favourites: List<AssignTo>?
)
