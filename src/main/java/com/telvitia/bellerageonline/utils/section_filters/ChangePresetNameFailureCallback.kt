/*
 * Function object that takes one String and performs no action.
 */
package com.telvitia.bellerageonline.utils.section_filters

object ChangePresetNameFailureCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
