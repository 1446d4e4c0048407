/*
 * Describes a user as Gson reads it from JSON, using the @SerializedName keys. Each property is a
 * nullable var, so a key absent from the payload simply leaves it null. Serializable lets the
 * whole record be passed on by Java serialization.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor for it.
 * Java serialization of a User only succeeds if its Avatar and Disposition values are serializable
 * too.
 */
data class User(
    @SerializedName("guid") var guid: String? = null,
    @SerializedName("isClient") var isClient: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("avatar") var avatar: Avatar? = null,
    @SerializedName("telegramLink") var telegramLink: String? = null,
    @SerializedName("whatsAppLink") var whatsAppLink: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("isHead") var isHead: Boolean? = null,
    @SerializedName("disposition") var disposition: Disposition? = null,
    @SerializedName("info") var info: String? = null
) : Serializable
