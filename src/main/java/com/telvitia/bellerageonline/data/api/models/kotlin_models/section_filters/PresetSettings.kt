/*
 * Holds one saved filter preset (id, name, filter map, sort settings and tag filter) and carries
 * it through an Android Parcel using the shared DefaultParcelable helpers. writeToParcel passes
 * the five fields to write in a fixed order and CREATOR reads them back in that same order, while
 * equals and hashCode compare field by field.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel

import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class PresetSettings(
	var id: String? = null,
	var name: String? = null,
	var filters: HashMap<String, Any?>? = null,
	var sortProps: SortProps? = null,
	var tagsFilter: TagsFilter? = null
) : DefaultParcelable {
	companion object {
		@JvmField
		val CREATOR = DefaultParcelable.generateCreator {
			PresetSettings(
				id = it.readValue(String::class.java.classLoader) as String?,
				name = it.readValue(String::class.java.classLoader) as String?,
				filters = it.readValue(HashMap::class.java.classLoader) as HashMap<String, Any?>?,
				sortProps = it.readValue(SortProps::class.java.classLoader) as SortProps?,
				tagsFilter = it.readValue(TagsFilter::class.java.classLoader) as TagsFilter?
			)
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.write(id, name, filters, sortProps, tagsFilter)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as PresetSettings

		if (id != other.id) return false
		if (name != other.name) return false
		if (filters != other.filters) return false
		if (sortProps != other.sortProps) return false
		if (tagsFilter != other.tagsFilter) return false

		return true
	}

	override fun hashCode(): Int {
		// A null field hashes to 0, so a preset with every field null hashes to 0.
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + filters.hashCode()
		result = 31 * result + sortProps.hashCode()
		result = 31 * result + tagsFilter.hashCode()
		return result
	}


}
