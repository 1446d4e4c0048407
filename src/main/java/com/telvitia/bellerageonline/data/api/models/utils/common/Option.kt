/*
 * Adapts a name and value pair to ISimpleTextModel: value passes straight through, and text
 * returns name, so the shown text always equals name.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common

import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel

/**
 * A named choice with a string value, as the upload form data lists them; shown by its name.
 */
open class Option(
    val name: String,
    override val value: String
) : ISimpleTextModel {
    override val text: String
        get() = name
}
