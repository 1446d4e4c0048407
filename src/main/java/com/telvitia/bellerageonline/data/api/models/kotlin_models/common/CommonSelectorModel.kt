/*
 * Id and name pair that is sent through an Android Parcel and compared by value. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import android.os.Parcel
import com.telvitia.bellerageonline.utils.DefaultParcelable
import com.telvitia.bellerageonline.utils.write

class CommonSelectorModel(
    var id: String? = null,
    var name: String? = null
) : DefaultParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes id, then name. CREATOR reads them back in that order.
        dest.write(id, name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this.
        if (javaClass != other?.javaClass) return false

        other as CommonSelectorModel

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, two null fields hash to 0, and a null id with name "a" hashes to
        // "a".hashCode().
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }


    companion object {
        @JvmField
        val CREATOR = DefaultParcelable.generateCreator { parcel ->
            CommonSelectorModel(
                parcel.readValue(String::class.java.classLoader) as String?,
                parcel.readValue(String::class.java.classLoader) as String?
            )
        }
    }
}
