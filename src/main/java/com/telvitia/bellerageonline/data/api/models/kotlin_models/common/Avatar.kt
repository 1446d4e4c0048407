/*
 * Serializable Gson model of an avatar in which every field is nullable and defaults to null, so
 * it can be built empty.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Avatar(
    @SerializedName("background")
    var background: String? = null,
    @SerializedName("client")
    var client: Boolean? = null,
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("src")
    var src: String? = null,
    @SerializedName("symbol")
    var symbol: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Serializable
