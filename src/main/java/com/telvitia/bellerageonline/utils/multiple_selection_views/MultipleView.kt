/*
 * Renders one selectable row: a non-clickable checkbox beside a text label that takes the
 * remaining width. The row stores no selection; bind asks the supplied lambda whether the item is
 * selected, and a row click updates the checkbox before calling the toggle lambda.
 */
package com.telvitia.bellerageonline.utils.multiple_selection_views

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R

class MultipleView(
    context: Context,
    val checkSelectedItem: (MultipleSelectorItem) -> Boolean,
    val toggleItemSelection: (MultipleSelectorItem) -> Unit
) : LinearLayoutCompat(context) {

    val dimen4dp =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    /**
     * Not clickable, so taps reach the row's listener, which keeps the checkbox in step with the
     * external selection.
     */
    val checkbox = AppCompatCheckBox(context).apply { isClickable = false }
    val tv = AppCompatTextView(context).apply {
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        this.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
    }

    fun bind(multipleSelectorItem: MultipleSelectorItem) {
        tv.text = multipleSelectorItem.text
        checkbox.isChecked = checkSelectedItem(multipleSelectorItem)
        // Set again on every bind, because a recycled row must toggle the item it currently shows.
        setOnClickListener {
            // The new state is read before toggling, so an unselected item becomes checked,
            // matching what the toggle produces.
            checkbox.isChecked = !checkSelectedItem(multipleSelectorItem)
            toggleItemSelection(multipleSelectorItem)
        }
    }

    init {
        setPadding(dimen4dp, dimen4dp, dimen4dp, dimen4dp)
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(
            checkbox,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            tv,
            LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )
        )
    }
}
