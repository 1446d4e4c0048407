/*
 * HashMap of string keys to nullable values; set returns the same map, so several puts can be
 * chained in one expression.
 */
package com.telvitia.bellerageonline.utils.section_filters

class CompositeValue: HashMap<String, Any?>() {

    // Chainable put
    fun set(key: String, value: Any?): CompositeValue {
        put(key, value)
        return this
    }

    companion object {
        const val NAME_KEY = "PROJ_NAME"
        const val VALUE_KEY = "PROJ_VALUE"
    }
}
