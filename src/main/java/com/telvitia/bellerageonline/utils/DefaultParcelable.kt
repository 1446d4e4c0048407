package com.telvitia.bellerageonline.utils

import android.os.Parcel
import android.os.Parcelable

interface DefaultParcelable : Parcelable {

    /**
     * No file descriptors are written, so the contents flags are always 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Shared helper so each implementing class can build its CREATOR from a constructor that reads
     * a Parcel.
     */
    companion object {

        /**
         * Generate a CREATOR for the Parcelable that we're wrapping.
         *
         * @param create Method reference to the constructor that
         * consumes a [Parcel]
         *
         * @return Generated Parcelable.Creator<T>
         */
        inline fun <reified T : Any> generateCreator(crossinline create: (Parcel) -> T) =
            object : Parcelable.Creator<T> {

                /**
                 *
                 * @param source Parcel to read from.
                 * @return Generic T type instance of the Parcelable.
                 */
                override fun createFromParcel(source: Parcel): T =
                    create(source)

                override fun newArray(size: Int): Array<T?> =
                    arrayOfNulls(size)

            }
    }

}
