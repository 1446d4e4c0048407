/*
 * Contract for list items: a display string and an optional value.
 */
package com.telvitia.bellerageonline.utils.views.item_views

/**
 * Text and value of an item shown by SimpleTextView.
 */
interface ISimpleTextModel {
    val text: String
    val value: Any?
}
