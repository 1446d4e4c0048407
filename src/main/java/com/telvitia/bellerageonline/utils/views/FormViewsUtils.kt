/*
 * Static factory functions in a companion object build form views in code, each setting its size,
 * colour and padding in density-independent units through the shared dp helper. Both button
 * variants restyle one private base, and the loading placeholder stacks two bars made by one
 * shimmer helper. SelectorField is a horizontal row whose text fills the width left by a fixed
 * icon square, and its error state only swaps the background drawable.
 */
package com.telvitia.bellerageonline.utils.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.telvitia.bellerageonline.R

/**
 * Builders of the pieces the wizard forms are made of, so every step looks the same: labels,
 * selector fields, error texts, buttons and loading placeholders.
 */
class FormViewsUtils {
    companion object {

        /**
         * Converts dp to pixels for the current display and truncates: 4dp at density 1.75 gives
         * 7, and 2dp at density 1.33 gives 2 rather than 2.66.
         */
        private fun dp(context: Context, value: Float) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

        private fun createButton(context: Context, text: String) = AppCompatTextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            val padding = dp(context, 8f)
            // Horizontal padding is twice the vertical, so the text sits 16dp from the sides and
            // 8dp from the top and bottom.
            setPadding(padding * 2, padding, padding * 2, padding)
        }

        /**
         * The filled button of a form's main action.
         */
        fun createFormPrimaryButton(context: Context, text: String): View = createButton(context, text).apply {
            // Only the background and text colour are set here; size, font, caps and padding come
            // from createButton, which the secondary button shares.
            setBackgroundResource(R.drawable.animation_button_primary)
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        /**
         * The flat button of a form's other actions, such as cancel.
         */
        fun createFormSecondaryButton(context: Context, text: String): View = createButton(context, text).apply {
            setBackgroundResource(R.drawable.animation_button_transparent)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }

        private fun createShimmer(context: Context) = ShimmerFrameLayout(context).apply {
            // mutate gives this placeholder its own drawable state, so recolouring it does not
            // change other views that use bg_chip. The colour is applied only to a
            // GradientDrawable; any other drawable is used as loaded, and a missing one leaves no
            // background.
            val background = ContextCompat.getDrawable(context, R.drawable.bg_chip)?.mutate()
            if (background is GradientDrawable) {
                background.setColor(ContextCompat.getColor(context, R.color.bg_chip))
            }
            this.background = background
            startShimmer()
        }

        /**
         * Placeholder of a labelled field while its data loads: a short bar for the label over a
         * full-width bar for the field.
         */
        fun createLoadingFieldShimmer(context: Context): View = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            addView(
                createShimmer(context),
                LinearLayoutCompat.LayoutParams(dp(context, 180f), dp(context, 20f)).apply {
                    bottomMargin = dp(context, 4f)
                }
            )
            addView(
                createShimmer(context),
                LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 32f))
            )
        }

        /**
         * Validation message under a field; it starts hidden and the caller shows it on an error.
         */
        fun createErrorTv(context: Context, text: String): View = AppCompatTextView(context).apply {
            this.text = text
            // GONE, not INVISIBLE, so the hidden message takes no space under the field.
            visibility = View.GONE
            setTextColor(ContextCompat.getColor(context, R.color.red))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setPadding(0, dp(context, 4f), 0, 0)
        }

        /**
         * A field's label on one line, followed by a red asterisk when the field is required.
         */
        fun createLabelTv(context: Context, label: String, isRequired: Boolean): View = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            setPadding(0, 0, 0, dp(context, 4f))
            addView(AppCompatTextView(context).apply {
                text = label
                setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
            // The asterisk is a separate view added after the label, so it stays at the end of the
            // row, 2dp from the label.
            if (isRequired) {
                addView(AppCompatTextView(context).apply {
                    text = "*"
                    setTextColor(ContextCompat.getColor(context, R.color.red))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setPadding(dp(context, 2f), 0, 0, 0)
                })
            }
        }

        /**
         * A field that opens a choice on click: the chosen value in tv and an icon at the end. The
         * caller sets the click listener and the text.
         */
        class SelectorField(
            context: Context,
            icon: FontAwesomeTextView.FA_ICONS,
            style: FontAwesomeTextView.FONT_WEIGHTS,
            fontSize: Float
        ) : LinearLayoutCompat(context) {

            /**
             * Exposed so the caller can set the chosen value's text; it is declared before init,
             * so it already exists when init adds it to the row.
             */
            val tv: AppCompatTextView = AppCompatTextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(dp(context, 8f), 0, dp(context, 8f), 0)
            }

            init {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = dp(context, 32f)
                setBackgroundResource(R.drawable.bg_new_request_field)
                val iconView = FontAwesomeTextView(context, style).apply {
                    setIcon(icon)
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
                }
                // Width 0 with weight 1 gives the text all the width left after the fixed 32dp
                // icon square, so a long value is ellipsized instead of pushing the icon out.
                addView(tv, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(iconView, LayoutParams(dp(context, 32f), dp(context, 32f)))
            }

            /**
             * Outlines the field as wrong, or back to normal.
             */
            fun setError(isError: Boolean) {
                // Only the background changes; the text and icon keep their colours, and false
                // restores the drawable set in init.
                setBackgroundResource(if (isError) R.drawable.bg_new_request_field_error else R.drawable.bg_new_request_field)
            }
        }
    }
}
