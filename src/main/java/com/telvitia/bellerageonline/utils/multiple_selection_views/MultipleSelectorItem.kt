package com.telvitia.bellerageonline.utils.multiple_selection_views

/**
 * A row of the multiple selector: the text shown and the value put in the selection.
 */
class MultipleSelectorItem(
    val text: String,
    val value: String
)
