/*
 * Function object that takes an error String and performs no action.
 */
package com.telvitia.bellerageonline.utils.section_filters

object LoadSettingsFailureCallback : (String) -> Unit {
    override fun invoke(error: String) {
    }
}
