/*
 * Failure handler for saving a preset; it ignores the error message.
 */
package com.telvitia.bellerageonline.utils.section_filters

internal val saveCurrentSettingsFailureCallback: (String?) -> Unit = {}
