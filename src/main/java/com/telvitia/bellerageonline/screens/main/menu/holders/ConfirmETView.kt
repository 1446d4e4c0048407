/*
 * Builds a frame that inflates the confirm_code_et layout into itself, with 16 dp of side padding
 * converted to pixels for the screen's density.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import com.telvitia.bellerageonline.R

class ConfirmETView(requireContext: Context) : FrameLayout(requireContext) {

    init {
        val paddingPx: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics)
                .toInt()
        setPadding(paddingPx, 0, paddingPx, 0)
        FrameLayout.inflate(context, R.layout.confirm_code_et, this)
    }
}
