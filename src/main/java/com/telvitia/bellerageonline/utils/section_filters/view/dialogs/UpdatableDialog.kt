/*
 * Contract for dialogs refreshed with untyped value and metadata arguments.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs

interface UpdatableDialog {
    fun updateValues(vararg values: Any?)
    fun updateMeta(vararg values: Any?)
}
