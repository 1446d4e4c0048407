/*
 * Bundles the filter setup for a section: custom and standard preset lists, the last used preset,
 * filter and sort field choices, the tag filter, tabs, and flags for which controls are available.
 * Like the preset and meta models, it writes its eleven fields through write and rebuilds them in
 * CREATOR in the same order. Equality and hashing cover all eleven fields, so two responses are
 * equal only when every list, preset and flag matches.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

/**
 * The three availability flags default to false only when the object is built in code; a parcel
 * read passes along whatever was stored, so they can come back null.
 */
class SectionFiltersResponse(
    var customSettings: List<PresetSettings>? = null,
    var standartSettings: List<PresetSettings>? = null,
    var lastSettings: PresetSettings? = null,

    var filterFields: List<Field>? = null,

    var sortFields: List<CommonSelectorModel>? = null,
    var sortProps: SortProps? = null,

    var tagsFilterAvailable: Boolean? = false,
    var tagsFilter: TagsFilter? = null,

    var searchAvailable: Boolean? = false,

    var tabs: List<CommonSelectorModel>? = null,
    var changeProjectAvailable: Boolean? = false,
    ) : DefaultParcelable {
    companion object {
        @JvmField
        val CREATOR = DefaultParcelable.generateCreator {
            // The generic list casts are unchecked at runtime, so a wrong element type shows up
            // only where an element is used. The order of these reads must match the write call
            // below.
            SectionFiltersResponse(
                customSettings = it.readValue(List::class.java.classLoader) as List<PresetSettings>?,
                standartSettings = it.readValue(List::class.java.classLoader) as List<PresetSettings>?,
                lastSettings = it.readValue(PresetSettings::class.java.classLoader) as PresetSettings?,
                filterFields = it.readValue(List::class.java.classLoader) as List<Field>?,
                sortFields = it.readValue(List::class.java.classLoader) as List<CommonSelectorModel>?,
                sortProps = it.readValue(SortProps::class.java.classLoader) as SortProps?,
                tagsFilterAvailable = it.readValue(Boolean::class.java.classLoader) as Boolean?,
                tagsFilter = it.readValue(TagsFilter::class.java.classLoader) as TagsFilter?,
                searchAvailable = it.readValue(Boolean::class.java.classLoader) as Boolean?,
                tabs = it.readValue(List::class.java.classLoader) as List<CommonSelectorModel>?,
                changeProjectAvailable = it.readValue(Boolean::class.java.classLoader) as Boolean?,
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This argument order defines the parcel layout, so a new field must go in at the same
        // position in CREATOR.
        dest.write(
            customSettings,
            standartSettings,
            lastSettings,
            filterFields,
            sortFields,
            sortProps,
            tagsFilterAvailable,
            tagsFilter,
            searchAvailable,
            tabs,
            changeProjectAvailable
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SectionFiltersResponse

        // List equality compares elements pairwise in order, so the same presets in a different
        // order make two responses unequal.
        if (customSettings != other.customSettings) return false
        if (standartSettings != other.standartSettings) return false
        if (lastSettings != other.lastSettings) return false
        if (filterFields != other.filterFields) return false
        if (sortFields != other.sortFields) return false
        if (sortProps != other.sortProps) return false
        if (tagsFilterAvailable != other.tagsFilterAvailable) return false
        if (tagsFilter != other.tagsFilter) return false
        if (searchAvailable != other.searchAvailable) return false
        if (tabs != other.tabs) return false
        if (changeProjectAvailable != other.changeProjectAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31. With only tagsFilterAvailable set to true
        // and every other field null, the result is 1231 × 31^4 = 1136854351.
        var result = customSettings.hashCode()
        result = 31 * result + standartSettings.hashCode()
        result = 31 * result + lastSettings.hashCode()
        result = 31 * result + filterFields.hashCode()
        result = 31 * result + sortFields.hashCode()
        result = 31 * result + sortProps.hashCode()
        result = 31 * result + tagsFilterAvailable.hashCode()
        result = 31 * result + tagsFilter.hashCode()
        result = 31 * result + searchAvailable.hashCode()
        result = 31 * result + tabs.hashCode()
        result = 31 * result + changeProjectAvailable.hashCode()
        return result
    }


}
