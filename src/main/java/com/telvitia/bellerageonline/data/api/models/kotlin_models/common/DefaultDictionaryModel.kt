package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import com.google.gson.annotations.SerializedName

/**
 * An entry of a server dictionary (projects, channels, presets, periods, notification types).
 */
open class DefaultDictionaryModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = ""
)
