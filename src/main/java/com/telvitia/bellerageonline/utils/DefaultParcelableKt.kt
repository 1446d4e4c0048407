/*
 * Reads and writes Parcel values by type; reads must mirror write order.
 */
package com.telvitia.bellerageonline.utils

import android.os.Parcel

inline fun <reified T> Parcel.read(): T =
    readValue(T::class.java.classLoader) as T

fun Parcel.write(vararg values: Any?) {
    values.forEach { writeValue(it) }
}
