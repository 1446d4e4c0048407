/*
 * Shows the message actions list as a RecyclerView with 8dp of padding at the top and bottom and
 * none at the sides.
 */
package com.telvitia.bellerageonline.screens.chat_new.actions_dialog

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class MessageActionsDialog(ctx: Context) : RecyclerView(ctx) {
    private val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    private val dimen8dp = 2 * dimen4dp
    private val dimen16dp = 4 * dimen4dp
    private var dimen0dp = 0

    init {
        // Start and end padding are zero, so the rows reach the edges.
        setPaddingRelative(dimen0dp, dimen8dp.toInt(), dimen0dp, dimen8dp.toInt())
    }
}
