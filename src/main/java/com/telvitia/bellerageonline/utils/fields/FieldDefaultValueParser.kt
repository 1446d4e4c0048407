/*
 * Turns a form Field's preset value into name-to-value pairs keyed by the field's input name.
 * parseDefaultValue looks up a parse function in parserMap by the field's type string and runs it.
 * Types without an entry give an empty list. Plain types pass the raw value through, option types
 * derive the value from the field's options, and period fields pair several input names with list
 * values by position. Each parse function returns an empty list when it finds no usable input
 * name.
 */
package com.telvitia.bellerageonline.utils.fields

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field

class FieldDefaultValueParser {

    private val employeeSelectFieldParser by lazy {
        createOptionsParseFunction(OptionsValueType.SINGLE)
    }
    private val multipleFieldParser by lazy {
        createOptionsParseFunction(OptionsValueType.ARRAY)
    }
    private val selectFieldParser by lazy {
        createOptionsParseFunction(OptionsValueType.SINGLE)
    }
    private val multiStringsFieldParser by lazy { createDefaultParseFunction() }
    private val radioFieldParser by lazy {
        createOptionsParseFunction(OptionsValueType.SINGLE)
    }
    private val dateRangeFieldParser by lazy { createDefaultParseFunction() }
    private val checkboxFieldParser by lazy { createDefaultParseFunction() }
    private val textAreaFieldParser by lazy { createDefaultParseFunction() }
    private val numberFieldParser by lazy { createDefaultParseFunction() }
    private val periodFieldParser by lazy { createPeriodParseFunction() }
    private val dateFieldParser by lazy { createDefaultParseFunction() }
    private val textFieldParser by lazy { createDefaultParseFunction() }

    /**
     * The lazy properties above must stay declared before this map, because property initializers
     * run in order and reading a delegate that is not yet set up here would fail at construction.
     */
    private val parserMap = HashMap<String, (Field) -> List<Pair<String, Any?>>>().apply {
        put(
            FieldsConsts.FIELD_TEXT,
            textFieldParser
        )
        put(
            FieldsConsts.FIELD_DATE,
            dateFieldParser
        )
        put(
            FieldsConsts.FIELD_RADIO,
            radioFieldParser
        )
        put(
            FieldsConsts.FIELD_SELECT,
            selectFieldParser
        )
        put(
            FieldsConsts.FIELD_NUMBER,
            numberFieldParser
        )
        put(
            FieldsConsts.FIELD_PERIOD,
            periodFieldParser
        )
        put(
            FieldsConsts.FIELD_TEXTAREA,
            textAreaFieldParser
        )
        put(
            FieldsConsts.FIELD_CHECKBOX,
            checkboxFieldParser
        )
        put(
            FieldsConsts.FIELD_MULTIPLE,
            multipleFieldParser
        )
        put(
            FieldsConsts.FIELD_EMPLOYEE_SELECT,
            employeeSelectFieldParser
        )
        put(
            FieldsConsts.FIELD_MULTI_STRINGS_INPUT,
            multiStringsFieldParser
        )
        put(
            FieldsConsts.FIELD_DATE_RANGE_SELECT,
            dateRangeFieldParser
        )
    }

    /**
     * A field whose type is FieldsConsts.FIELD_FILE_SELECT has no map entry, so the result is an
     * empty list rather than an error.
     */
    fun parseDefaultValue(field: Field): List<Pair<String, Any?>> {
        return parserMap[field.type]?.invoke(field) ?: emptyList()
    }

    /**
     * Accepts the name only when it is already a String; any other type, including a list of
     * names, yields null, so the caller emits nothing.
     */
    private fun getStringInputName(inputName: Any?): String? {
        return if (inputName is String) {
            inputName
        } else {
            null
        }
    }

    /**
     * Keeps only the String elements, so ["from", 5, "to"] becomes ["from", "to"]; a non-list, or
     * a list with no strings left, gives null.
     */
    private fun getListInputName(inputName: Any?): List<String>? {
        return if (inputName is List<*>) {
            val list = ArrayList<String>()
            inputName.forEach {
                if (it is String) {
                    list.add(it)
                }
            }
            if (list.size > 0) list else null
        } else {
            null
        }
    }

    /**
     * Copies every element, nulls included; an empty list or a non-list gives null, which makes
     * the period parser return nothing.
     */
    private fun getListValue(value: Any?): List<Any?>? {
        return if (value is List<*>) {
            val list = ArrayList<Any?>()
            value.forEach {
                list.add(it)
            }
            if (list.size > 0) list else null
        } else {
            null
        }
    }

    /**
     * The value is passed through unchanged, even when null, as long as the input name is a
     * String.
     */
    private fun createDefaultParseFunction(): (Field) -> List<Pair<String, Any?>> {
        return {
            val inputName = getStringInputName(it.inputName)
            val value = it.value
            if (inputName != null) {
                listOf(Pair(inputName, value))
            } else {
                emptyList()
            }
        }
    }

    private fun createOptionsParseFunction(resultType: OptionsValueType): (Field) -> List<Pair<String, Any?>> {
        return {
            val inputName = getStringInputName(it.inputName)
            val value: Any? = when (resultType) {
                OptionsValueType.SINGLE -> {
                    // guid of the selected option, otherwise the value of the first option
                    it.options?.let { options ->
                        options.firstOrNull {
                            it.selected == true
                        }?.guid ?: options.firstOrNull()?.value
                    }
                }
                // Keeps options that have a guid and are not explicitly unselected, so options (a,
                // true), (b, null), (c, false) and (null, true) give [a, b].
                OptionsValueType.ARRAY -> {
                    it.options?.filter {
                        it.guid != null && it.selected != false
                    }?.map {
                        it.guid
                    }
                }
            }
            // The pair is produced even when the value is null, for example when options are null
            // or empty, so the name still appears with a null default.
            if (inputName != null) {
                listOf(Pair(inputName, value))
            } else {
                emptyList()
            }
        }
    }

    /**
     * Names and values are matched by index and must have equal lengths after filtering, so
     * ["start", "end"] with [1, 5] gives [("start", 1), ("end", 5)], while two names with three
     * values give an empty list.
     */
    private fun createPeriodParseFunction(): (Field) -> List<Pair<String, Any?>> {
        return {
            val inputName = getListInputName(it.inputName)
            val value = getListValue(it.value)
            if (inputName != null && value != null && inputName.size == value.size) {
                inputName.mapIndexed { index, s ->
                    Pair(s, value[index])
                }
            } else {
                emptyList()
            }
        }
    }

}
