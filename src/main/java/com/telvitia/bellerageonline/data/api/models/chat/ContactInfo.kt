/*
 * Gson model of a person's contact details, with placeholder values used when fields are omitted.
 * A second constructor builds one contact from another.
 */
package com.telvitia.bellerageonline.data.api.models.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactInfo(
    @Expose
    @SerializedName("firstName")
    val firstName: String = "Hello",
    @Expose
    @SerializedName("lastName")
    val lastName: String = "ItsME",
    @Expose
    @SerializedName("department")
    val department: String? = null,
    @Expose
    @SerializedName("grade")
    val grade: String? = null,
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String = "+777O222OO",
    @Expose
    @SerializedName("emailAddresses")
    var emailAddress: MutableList<Email> = mutableListOf(Email()),
    var userId: String? = null
) {
    /**
     * userId is not passed, so the copy's userId is null. The same email list object is shared
     * with the source.
     */
    constructor(contactInfo: ContactInfo) : this(
        firstName = contactInfo.firstName,
        lastName = contactInfo.lastName,
        grade = contactInfo.grade,
        department = contactInfo.department,
        phoneNumber = contactInfo.phoneNumber,
        emailAddress = contactInfo.emailAddress
    )
}
