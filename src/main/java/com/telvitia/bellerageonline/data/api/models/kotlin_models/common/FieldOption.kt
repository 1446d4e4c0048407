/*
 * Holds one choice that a Field lists: a display name and value, selection and grouping flags,
 * identifiers, an Avatar, author and date strings, message text and attached files. It is
 * Parcelable through DefaultParcelable, and the CREATOR reads fourteen values in the order
 * writeToParcel writes them. equals and hashCode cover every property, which lets a Field compare
 * its options list by content.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import android.os.Parcel
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

/**
 * Every property is nullable, including the Boolean flags, so null means unset and stays distinct
 * from false in equals and hashCode.
 */
class FieldOption(
	var name: String? = null,
	var value: Any? = null,
	var selected: Boolean? = null,
	var tagGuid: String? = null,
	var guid: String? = null,
	var isGroup: Boolean? = null,
	var avatar: Avatar? = null,
	var parentGuid: String? = null,
	var authorGuid: String? = null,
	var authorName: String? = null,
	var date: String? = null,
	var formatMessage: String? = null,
	var message: String? = null,
	var attachments: List<AttachmentsFile>? = null
) : DefaultParcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as FieldOption

		if (name != other.name) return false
		// value is typed Any, so this comparison uses whatever equals the runtime object provides.
		if (value != other.value) return false
		if (selected != other.selected) return false
		if (tagGuid != other.tagGuid) return false
		if (guid != other.guid) return false
		if (isGroup != other.isGroup) return false
		// avatar and attachments compare through Avatar's own equals and element-wise List
		// equality, so nested content decides the outcome.
		if (avatar != other.avatar) return false
		if (parentGuid != other.parentGuid) return false
		if (authorGuid != other.authorGuid) return false
		if (authorName != other.authorName) return false
		if (date != other.date) return false
		if (formatMessage != other.formatMessage) return false
		if (message != other.message) return false
		if (attachments != other.attachments) return false

		return true
	}

	override fun hashCode(): Int {
		// This is the same 31-based fold as in Field, over fourteen properties with null counting
		// as 0, so an option whose properties are all null hashes to 0.
		var result = name?.hashCode() ?: 0
		result = 31 * result + (value?.hashCode() ?: 0)
		result = 31 * result + (selected?.hashCode() ?: 0)
		result = 31 * result + (tagGuid?.hashCode() ?: 0)
		result = 31 * result + (guid?.hashCode() ?: 0)
		result = 31 * result + (isGroup?.hashCode() ?: 0)
		result = 31 * result + (avatar?.hashCode() ?: 0)
		result = 31 * result + (parentGuid?.hashCode() ?: 0)
		result = 31 * result + (authorGuid?.hashCode() ?: 0)
		result = 31 * result + (authorName?.hashCode() ?: 0)
		result = 31 * result + (date?.hashCode() ?: 0)
		result = 31 * result + (formatMessage?.hashCode() ?: 0)
		result = 31 * result + (message?.hashCode() ?: 0)
		result = 31 * result + (attachments?.hashCode() ?: 0)
		return result
	}

	companion object {
		// Values are read back in the same order writeToParcel writes them
		@Suppress("UNCHECKED_CAST")
		@kotlin.jvm.JvmField val CREATOR = DefaultParcelable.generateCreator { source ->
			FieldOption(
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(Any::class.java.classLoader),
				source.readValue(Boolean::class.java.classLoader) as Boolean?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(Boolean::class.java.classLoader) as Boolean?,
				source.readValue(Avatar::class.java.classLoader) as Avatar?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(List::class.java.classLoader) as List<AttachmentsFile>?
			)
		}
	}

	/**
	 * A new property must go in at the same position here, in the constructor and in the CREATOR
	 * reads, or later values are read into the wrong slots.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = dest.write(
		name,
		value,
		selected,
		tagGuid,
		guid,
		isGroup,
		avatar,
		parentGuid,
		authorGuid,
		authorName,
		date,
		formatMessage,
		message,
		attachments
	)
}
