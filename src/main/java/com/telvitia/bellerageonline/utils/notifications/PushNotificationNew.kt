/*
 * Holds one push payload; each field takes the JSON key of the same name and stays null when that
 * key is missing.
 */
package com.telvitia.bellerageonline.utils.notifications

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call.
 */
class PushNotificationNew(
    @SerializedName("id") val id: String? = null,
    @SerializedName("href") val href: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("version") val version: Int? = null,
    @SerializedName("urgent") val urgent: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("revokeId") val revokeId: String? = null
)
