/*
 * Builds one rounded filter label: a frame with the filter-field background wraps a centered, dark
 * blue text view, and setting text updates both the stored value and that inner view.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R

class ChipView(context: Context) : FrameLayout(context) {
    private val tv: AppCompatTextView = AppCompatTextView(context)
    var text: String? = null
        set(value) {
            tv.text = value
            field = value
        }
    /**
     * This is one dp in pixels. The init margins truncate it before multiplying, so at density
     * 2.625 an 8 dp margin becomes 2 * 8 = 16 px.
     */
    private val dimen = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
    )

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_filter_field)
        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        tv.setTextColor(context.getColor(R.color.telvitia_blue_dark))
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.setMargins(dimen.toInt() * 8, dimen.toInt() * 4, dimen.toInt() * 8, dimen.toInt() * 4)
        addView(tv, lp)
    }
}
