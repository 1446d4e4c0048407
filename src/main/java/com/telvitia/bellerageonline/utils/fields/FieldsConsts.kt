/*
 * Holds the type strings that FieldDefaultValueParser matches against Field.type to pick a parse
 * function. FIELD_FILE_SELECT, FIELD_CLIENTS_CREATOR and FIELD_CLIENTS_EDITOR have no parser
 * there, so fields of those types produce no default values.
 */
package com.telvitia.bellerageonline.utils.fields

object FieldsConsts {

    const val FIELD_SELECT = "select"
    const val FIELD_CHECKBOX = "checkbox"
    const val FIELD_RADIO = "radio_group"
    const val FIELD_TEXT: String = "text"
    const val FIELD_TEXTAREA = "textarea"
    const val FIELD_DATE = "date"
    const val FIELD_FILE_SELECT = "request_file_select"
    const val FIELD_MULTIPLE = "multiple"
    const val FIELD_EMPLOYEE_SELECT = "employee_select"
    const val FIELD_MULTI_STRINGS_INPUT = "multi_strings_input"
    const val FIELD_DATE_RANGE_SELECT = "date_range_select"
    const val FIELD_PERIOD = "period"
    const val FIELD_NUMBER = "number"
    const val FIELD_CLIENTS_CREATOR = "clients_creator"
    const val FIELD_CLIENTS_EDITOR = "clients_editor"
}
