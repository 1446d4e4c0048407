/*
 * Holds a section's filter state (filter map, sort, tag filter, tab, search text and presets) and
 * moves it through an Android Parcel. writeToParcel passes all seven fields in one fixed order,
 * and CREATOR reads them back with readValue in that same order, so the two lists must change
 * together. equals and hashCode use the same seven fields.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel
import android.os.Parcelable
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class Settings(
    var filters: HashMap<String, Any?>? = null,
    var sortProps: SortProps? = null,
    var tagsFilter: TagsFilter? = null,
    var tabId: String? = null,
    var searchQuery: String? = null,
    var currentPreset: PresetSettings? = null,
    var currentDefaultPresetId: String? = null
) : DefaultParcelable {
    /**
     * Argument order is the wire format: tabId and searchQuery are both String?, so swapping them
     * here would silently swap them when read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.write(filters, sortProps, tagsFilter, tabId, searchQuery, currentPreset, currentDefaultPresetId)
    }

    /**
     * Equal only when all seven fields match; null equals only null, and the map compares by its
     * entries rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Settings

        if (filters != other.filters) return false
        if (sortProps != other.sortProps) return false
        if (tagsFilter != other.tagsFilter) return false
        if (tabId != other.tabId) return false
        if (searchQuery != other.searchQuery) return false
        if (currentPreset != other.currentPreset) return false
        if (currentDefaultPresetId != other.currentDefaultPresetId) return false

        return true
    }

    /**
     * Each step computes 31 * previous + next field hash, with 0 for null, so an all-null Settings
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = filters?.hashCode() ?: 0
        result = 31 * result + (sortProps?.hashCode() ?: 0)
        result = 31 * result + (tagsFilter?.hashCode() ?: 0)
        result = 31 * result + (tabId?.hashCode() ?: 0)
        result = 31 * result + (searchQuery?.hashCode() ?: 0)
        result = 31 * result + (currentPreset?.hashCode() ?: 0)
        result = 31 * result + (currentDefaultPresetId?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = DefaultParcelable.generateCreator {
            // Each cast must match the type written at the same position, or reading fails with
            // ClassCastException.
            Settings(
                it.readValue(HashMap::class.java.classLoader) as HashMap<String, Any?>?,
                it.readValue(SortProps::class.java.classLoader) as SortProps?,
                it.readValue(TagsFilter::class.java.classLoader) as TagsFilter?,
                it.readValue(String::class.java.classLoader) as String?,
                it.readValue(String::class.java.classLoader) as String?,
                it.readValue(PresetSettings::class.java.classLoader) as PresetSettings?,
                it.readValue(String::class.java.classLoader) as String?
            )
        }
    }
}
