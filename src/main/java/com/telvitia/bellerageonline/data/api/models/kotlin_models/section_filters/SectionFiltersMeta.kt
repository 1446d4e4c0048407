/*
 * Carries the dashboard flag, project id and tab id, with parcel round-tripping and value equality
 * built the same way as the preset model: write takes the three fields in order and CREATOR reads
 * them back in that order.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel

import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class SectionFiltersMeta(
    val dashboard: Boolean?,
    val projectId: String?,
    val tabId: String?,
) : DefaultParcelable {
    companion object {
        @JvmField
        val CREATOR = DefaultParcelable.generateCreator {
            SectionFiltersMeta(
                dashboard = it.readValue(Boolean::class.java.classLoader) as Boolean?,
                projectId = it.readValue(String::class.java.classLoader) as String?,
                tabId = it.readValue(String::class.java.classLoader) as String?
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.write(dashboard, projectId, tabId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SectionFiltersMeta

        if (dashboard != other.dashboard) return false
        if (projectId != other.projectId) return false
        if (tabId != other.tabId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null Boolean hashes to 0, while true or false adds its own Boolean hash.
        var result = dashboard.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + tabId.hashCode()
        return result
    }


}
