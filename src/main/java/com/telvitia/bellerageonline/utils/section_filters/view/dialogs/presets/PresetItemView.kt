/*
 * One row of a preset list: a star icon, the preset name and, for custom rows only, a pen icon.
 * bind fills in the name and picks the star's weight from isDefault. It also rewires the row, star
 * and pen clicks to the supplied callbacks, so one view can be rebound to different presets.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

class PresetItemView(context: Context, val custom: Boolean) : LinearLayoutCompat(context) {
    private val textView = createNameTv(context)
    private val defaultFATV = createDefaultFATV(context)
    /**
     * Lazy, so the pen icon is created only when custom is true and init or bind first touches it.
     */
    private val editFATV by lazy { createEditFATV(context) }
    /**
     * Declared before init, so it already holds 4dp in pixels when init reads it. For example, at
     * density 2.0 it is 8px.
     */
    private val dimen4dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4F,
        context.resources.displayMetrics
    )

    constructor(context: Context) : this(context, false)

    init {
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(0, dimen4dp.toInt(), 0, dimen4dp.toInt())
        // Weight 1 lets the name take the width left between the icons. The margins round 4dp down
        // before doubling. For example, 10.5px gives 20px margins, while the 32dp icons get
        // (10.5*8).toInt() = 84px.
        val nameParams = LayoutParams(-1, -2, 1f)
        nameParams.marginStart = dimen4dp.toInt() * 2
        nameParams.marginEnd = dimen4dp.toInt() * 2
        val baseImageSize = (dimen4dp * 8).toInt()
        addView(defaultFATV, LayoutParams(baseImageSize, baseImageSize))
        addView(textView, nameParams)
        if (custom) addView(editFATV, LayoutParams(baseImageSize, baseImageSize))
    }

    fun bind(
        preset: PresetSettings,
        isDefault: Boolean,
        applyPreset: (PresetSettings) -> Unit,
        markPresetAsDefault: (PresetSettings) -> Unit,
        editPresetName: ((PresetSettings) -> Unit)? = null
    ) {
        textView.text = preset.name
        // FA900 marks the default preset and FA300 marks all others.
        defaultFATV.setWeight(
            if (isDefault) FontAwesomeTextView.FONT_WEIGHTS.FA900 else FontAwesomeTextView.FONT_WEIGHTS.FA300)
        setOnClickListener {
            applyPreset(preset)
        }
        // The star has its own listener, so a tap on it marks the preset as default and does not
        // reach the row's applyPreset.
        defaultFATV.setOnClickListener {
            markPresetAsDefault(preset)
            // Updates only this row's star at once. Other rows keep their old weight until they
            // are bound again.
            if (!isDefault) defaultFATV.setWeight(
                FontAwesomeTextView.FONT_WEIGHTS.FA900)
        }
        // Only custom rows have a pen. When editPresetName is null, tapping the pen does nothing.
        if (custom) editFATV.setOnClickListener {
            editPresetName?.invoke(preset)
        }
    }

    private fun createDefaultFATV(context: Context): FontAwesomeTextView {
        val fatv = FontAwesomeTextView(context)
        fatv.isClickable = true
        fatv.setIcon(FontAwesomeTextView.FA_ICONS.star)
        fatv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        fatv.setTextColor(ContextCompat.getColor(context, R.color.yellow_stars))
        fatv.background = ContextCompat.getDrawable(context, R.drawable.animation_icon)
        return fatv
    }

    private fun createNameTv(context: Context): AppCompatTextView {
        val tv = AppCompatTextView(context)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        return tv
    }

    private fun createEditFATV(context: Context): FontAwesomeTextView {
        val fatv = FontAwesomeTextView(context)
        fatv.isClickable = true
        fatv.setIcon(FontAwesomeTextView.FA_ICONS.pen)
        fatv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        fatv.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        fatv.background = ContextCompat.getDrawable(context, R.drawable.animation_icon)
        return fatv
    }
}
