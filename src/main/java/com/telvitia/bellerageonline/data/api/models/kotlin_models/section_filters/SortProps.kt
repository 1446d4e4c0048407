/*
 * Carries a sort direction and sort key, written to a Parcel as desc then sortBy and read back by
 * CREATOR in that order, with field-by-field equality.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel
import android.os.Parcelable
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class SortProps(var desc: Boolean? = null, var sortBy: String? = null) : DefaultParcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.write(desc, sortBy)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SortProps

        if (desc != other.desc) return false
        if (sortBy != other.sortBy) return false

        return true
    }

    /**
     * With desc = true and sortBy = null, the result is 31 * 1231 + 0 = 38161, since Boolean true
     * hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = desc?.hashCode() ?: 0
        result = 31 * result + (sortBy?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortProps> = DefaultParcelable.generateCreator {
            SortProps(
                it.readValue(Boolean::class.java.classLoader) as Boolean?,
                it.readValue(String::class.java.classLoader) as String?
            )
        }
    }
}
