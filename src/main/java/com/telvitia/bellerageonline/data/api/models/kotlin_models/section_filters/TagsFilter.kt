/*
 * Holds lists of included and excluded tags, written to a Parcel in that order and read back by
 * CREATOR in the same order, with equality over both lists.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters

import android.os.Parcel
import android.os.Parcelable
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class TagsFilter(
    var included: List<String>? = null,
    var excluded: List<String>? = null
) : DefaultParcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.write(included, excluded)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagsFilter

        // List equality depends on order, so ["a", "b"] and ["b", "a"] make two filters unequal.
        if (included != other.included) return false
        if (excluded != other.excluded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = included?.hashCode() ?: 0
        result = 31 * result + (excluded?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TagsFilter> = DefaultParcelable.generateCreator {
            // The cast to List<String>? is unchecked, so element types are not verified here; a
            // non-String element fails only when it is used as a String.
            TagsFilter(
                it.readValue(List::class.java.classLoader) as List<String>?,
                it.readValue(List::class.java.classLoader) as List<String>?
            )
        }
    }
}
