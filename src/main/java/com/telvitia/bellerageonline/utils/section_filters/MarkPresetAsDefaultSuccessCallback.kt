/*
 * Success handler for marking a default preset; it ignores the response.
 */
package com.telvitia.bellerageonline.utils.section_filters

internal val markPresetAsDefaultSuccessCallback: (Void?) -> Unit = {}
