/*
 * Draws a horizontal divider drawable under each RecyclerView item except the last, inset by start
 * and end paddings given in dp. getItemOffsets reserves space below each item equal to the
 * drawable's intrinsic height, and onDraw paints the drawable into that reserved gap, so both must
 * agree on the same height and the same last-item rule.
 */
package com.telvitia.bellerageonline.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecorator(
    private val dividerDrawable: Drawable,
    private var paddingStart: Int,
    private var paddingEnd: Int
) : RecyclerView.ItemDecoration() {
    private val dividerWidth = dividerDrawable.intrinsicWidth
    /**
     * The drawable's intrinsic height sets both the reserved gap and the drawn height; a drawable
     * with no intrinsic size reports -1.
     */
    private val dividerHeight = dividerDrawable.intrinsicHeight

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.adapter?.let { adapter ->
            // Get current view position
            val currentViewPosition = parent.getChildAdapterPosition(view)
            // Children with no adapter position, such as ones being removed, keep their offsets
            // unchanged.
            if (currentViewPosition == RecyclerView.NO_POSITION) return
            // No divider space after the last item
            rect.bottom = if (currentViewPosition == adapter.itemCount - 1) 0 else dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let { adapter ->
            parent.children.forEach { child ->
                val currentViewPosition = parent.getChildAdapterPosition(child)
                if (currentViewPosition == RecyclerView.NO_POSITION) return
                // Draw a divider below every item except the last one
                if (currentViewPosition != adapter.itemCount - 1) {
                    // Paddings are given in dp
                    val realPaddingStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        paddingStart.toFloat(),
                        parent.context.resources.displayMetrics
                    ).toInt()

                    val realPaddingEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        paddingEnd.toFloat(),
                        parent.context.resources.displayMetrics
                    ).toInt()

                    // The divider spans the child's width minus both insets and sits directly
                    // under its bottom edge, filling the gap reserved in getItemOffsets.
                    val dividerPositionLeft = child.left + realPaddingStart
                    val dividerPositionTop = child.bottom
                    val dividerPositionRight = child.right - realPaddingEnd
                    val dividerPositionButtom = child.bottom + dividerHeight
                    dividerDrawable.bounds =
                        Rect(
                            dividerPositionLeft,
                            dividerPositionTop,
                            dividerPositionRight,
                            dividerPositionButtom
                        )
                    dividerDrawable.draw(canvas)
                }
            }
        }
    }
}
