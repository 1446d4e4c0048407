package com.telvitia.bellerageonline.data.api.models.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One e-mail address of a contact. isActive is screen state only: the row is open for editing.
 */
class Email(
    @Expose
    @SerializedName("value")
    var value: String? = null,
    @Expose
    @SerializedName("isPrimary")
    var isPrimary: Boolean = false,
    @Transient
    var isActive: Boolean = false
)
