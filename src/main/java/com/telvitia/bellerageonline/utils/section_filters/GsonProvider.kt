/*
 * Supplies a new Gson instance with default settings on every call.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.google.gson.Gson

object GsonProvider : (() -> Gson) {
    override fun invoke(): Gson = Gson()
}
