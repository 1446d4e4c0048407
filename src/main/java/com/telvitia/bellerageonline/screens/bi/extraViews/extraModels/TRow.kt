/*
 * Holds a row's cells and pushes one style value onto every cell at once; with a null cell list
 * each setter does nothing.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews.extraModels

class TRow(var cells: List<TableCell>? = null) {

    fun setBorderWidth(width: Float) {
        cells?.forEach { it.borderWidth = width }
    }

    fun setBorderColor(color: Int) {
        cells?.forEach { it.borderColor = color }
    }

    fun setFillColor(color: Int) {
        cells?.forEach { it.fillColor = color}
    }

    fun setTextColor(color: Int) {
        cells?.forEach { it.textColor = color}
    }
}
