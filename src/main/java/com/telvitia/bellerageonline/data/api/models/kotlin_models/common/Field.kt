/*
 * Holds one input entry with its label, FieldOption choices, type strings, value and required
 * flag, and makes it Parcelable through DefaultParcelable. equals and hashCode cover all seven
 * properties, so instances with the same contents match.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import android.os.Parcel
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class Field(
	var inputName: Any? = null,
	var label: String? = null,
	var options: List<FieldOption>? = null,
	var type: String? = null,
	var requisiteType: String? = null,
	var value: Any? = null,
	var required: Boolean = false
) : DefaultParcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes instead of using 'is' means a subclass instance never equals a
		// Field, which keeps equals symmetric.
		if (javaClass != other?.javaClass) return false

		other as Field

		if (inputName != other.inputName) return false
		if (label != other.label) return false
		// List equality compares elements pairwise with FieldOption.equals, so options match by
		// content; value is Any, so its check depends on the runtime type's equals.
		if (options != other.options) return false
		if (type != other.type) return false
		if (requisiteType != other.requisiteType) return false
		if (value != other.value) return false
		if (required != other.required) return false

		return true
	}

	override fun hashCode(): Int {
		var result = inputName?.hashCode() ?: 0
		result = 31 * result + (label?.hashCode() ?: 0)
		result = 31 * result + (options?.hashCode() ?: 0)
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (requisiteType?.hashCode() ?: 0)
		result = 31 * result + (value?.hashCode() ?: 0)
		// With every nullable property null and required false, each earlier step yields 0, so the
		// result is false's hash, 1237.
		result = 31 * result + required.hashCode()
		return result
	}

	companion object {
		// Values are read back in the same order writeToParcel writes them
		@Suppress("UNCHECKED_CAST")
		@kotlin.jvm.JvmField val CREATOR = DefaultParcelable.generateCreator { source ->
			Field(
				source.readValue(Any::class.java.classLoader),
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(List::class.java.classLoader) as List<FieldOption>?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(String::class.java.classLoader) as String?,
				source.readValue(Any::class.java.classLoader),
				source.readValue(Boolean::class.java.classLoader) as Boolean
			)
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.write(
		inputName,
		label,
		options,
		type,
		requisiteType,
		value,
		required
	)
}
