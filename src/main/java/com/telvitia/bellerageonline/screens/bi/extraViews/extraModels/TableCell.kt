/*
 * Holds a table cell's label and styling as mutable fields, each null by default, which TRow's
 * setters overwrite in bulk.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews.extraModels

class TableCell(var label: String? = null,
                var textSize: Float? = null,
                var textColor: Int? = null,
                var borderColor: Int? = null,
                var borderWidth: Float? = null,
                var fillColor: Int? = null)
