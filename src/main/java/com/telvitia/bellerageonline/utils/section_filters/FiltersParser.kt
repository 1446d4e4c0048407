/*
 * Flattens each field's parsed default-value pairs into one map, creating the parser lazily on
 * first call.
 */
package com.telvitia.bellerageonline.utils.section_filters

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field
import com.telvitia.bellerageonline.utils.fields.FieldDefaultValueParser

class FiltersParser {
    private val fieldsParser by lazy { FieldDefaultValueParser() }

    fun parseFilters(filterFields: List<Field>): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // Later duplicate keys overwrite earlier ones, following list order; an empty list returns
        // an empty map.
        filterFields.forEach { aField ->
            fieldsParser.parseDefaultValue(aField).forEach { filterPair ->
                map[filterPair.first] = filterPair.second
            }
        }

        return map
    }
}
