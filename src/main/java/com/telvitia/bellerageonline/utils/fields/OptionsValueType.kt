/*
 * Tells an options parser to yield one chosen value or a list of guids.
 */
package com.telvitia.bellerageonline.utils.fields

enum class OptionsValueType {
    ARRAY,
    SINGLE
}
