/*
 * Serializable Gson model of a disposition, made of a name, a url and a guid, all nullable.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Disposition(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("guid")
    var guid: String? = null
) : Serializable
