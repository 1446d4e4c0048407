/*
 * Bottom-sheet dialog for naming a preset, with a hint, a text field with a check button, and a
 * delete button. setPreset picks the mode. With a preset, the check button reports a rename and
 * delete is shown. With null, it reports creation of a new preset and delete is hidden. Each
 * button cancels the dialog before passing the typed text or the preset to UIElementPresetsName.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.presets

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class PresetsNameDialog(context: Context, private val uiElementPresetsName: UIElementPresetsName) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * Must stay declared above view, because createView reads it. If it were initialised later,
     * every padding and size built there would be 0.
     */
    private val dimen4dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4F,
        context.resources.displayMetrics
    )

    /**
     * Built during construction. createView also assigns nameET and deleteBtn, which is why those
     * two are lateinit and already set when setPreset uses them.
     */
    private val view = createView()

    private lateinit var nameET: AppCompatEditText
    private lateinit var deleteBtn: AppCompatTextView

    /**
     * Null means create mode. Until setPreset runs, this is null while deleteBtn keeps its default
     * visibility, so tapping delete then only cancels the dialog.
     */
    private var currentPreset: PresetSettings? = null

    init {
        setContentView(view)
    }

    fun setPreset(preset: PresetSettings?): PresetsNameDialog {
        currentPreset = preset
        nameET.setText(preset?.name ?: "")
        // Moves the cursor after the existing name, so typing appends to it.
        nameET.setSelection(nameET.length())
        deleteBtn.visibility = if (preset != null) View.VISIBLE else View.GONE
        return this
    }

    private fun createView(): View {
        val mainLayout = LinearLayoutCompat(context)
        mainLayout.orientation = LinearLayoutCompat.VERTICAL
        val nameHintTV = AppCompatTextView(mainLayout.context)
        val applyNameLayout = LinearLayoutCompat(mainLayout.context)
        nameET = AppCompatEditText(mainLayout.context)
        val applyNameFAButton = FontAwesomeTextView(mainLayout.context)
        val delimiter = FrameLayout(mainLayout.context)
        deleteBtn = AppCompatTextView(mainLayout.context)

        delimiter.setBackgroundColor(ContextCompat.getColor(mainLayout.context, R.color.grey_light))

        //name hint layout
        nameHintTV.text = nameHintTV.context.getString(R.string.settings_name).replaceFirstChar { c ->
            if (c.isLowerCase())
                // Capitalises only the first character of the resource string. For example, a
                // leading lowercase 'a' becomes 'A', while an uppercase or non-letter first
                // character stays unchanged.
                c.titlecase(Locale.getDefault())
            else
                c.toString()
        }
        nameHintTV.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        nameHintTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        val nameHintTVPadding = (2 * dimen4dp).toInt()
        nameHintTV.setPadding(
            nameHintTVPadding,
            nameHintTVPadding,
            nameHintTVPadding,
            nameHintTVPadding
        )
        //name field
        nameET.background = null
        // The hint shows while the field is empty, as it is in create mode after setPreset(null).
        nameET.hint = nameET.context.getString(R.string.settings_name_hint)
        nameET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        nameET.setTextColor(ContextCompat.getColor(nameET.context, R.color.text_grey))
        //apply name button
        applyNameFAButton.isClickable = true
        applyNameFAButton.setBackgroundResource(R.drawable.animation_icon)
        applyNameFAButton.setIcon(FontAwesomeTextView.FA_ICONS.check)
        applyNameFAButton.setTextColor(
            ContextCompat.getColor(applyNameFAButton.context, R.color.colorAccent)
        )
        applyNameFAButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        applyNameFAButton.setOnClickListener { handleApplyName() }
        //layout
        applyNameLayout.gravity = Gravity.CENTER_VERTICAL
        val fieldPadding = (2 * dimen4dp).toInt()
        applyNameLayout.setPadding(fieldPadding, fieldPadding, fieldPadding, fieldPadding)
        // Width 0 with weight 1 gives the field all the width left after the 32dp check button and
        // the row padding.
        applyNameLayout.addView(nameET, LinearLayoutCompat.LayoutParams(0, -2, 1f))

        val nameIconSide = (8 * dimen4dp).toInt()
        applyNameLayout.addView(applyNameFAButton, ViewGroup.LayoutParams(nameIconSide, nameIconSide))
        //delete
        val deleteBtnPadding = (2 * dimen4dp).toInt()
        deleteBtn.setPadding(deleteBtnPadding, deleteBtnPadding, deleteBtnPadding, deleteBtnPadding)
        deleteBtn.isClickable = true
        deleteBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        deleteBtn.setTextColor(ContextCompat.getColor(deleteBtn.context, R.color.red))
        deleteBtn.setBackgroundResource(R.drawable.animation_button_transparent)
        deleteBtn.text = deleteBtn.context.getString(R.string.delete_settings).replaceFirstChar { c ->
            if (c.isLowerCase())
                c.titlecase(Locale.getDefault())
            else
                c.toString()
        }
        deleteBtn.gravity = Gravity.CENTER
        deleteBtn.setOnClickListener { handleDeletePreset() }

        mainLayout.addView(nameHintTV)
        mainLayout.addView(applyNameLayout)
        // Height dimen4dp / 4 is 1dp, and toInt truncates. At density 0.75 this becomes 0 pixels
        // and the line disappears, while at density 3.0 it is 3 pixels.
        mainLayout.addView(delimiter, ViewGroup.LayoutParams(-1, (dimen4dp / 4).toInt()))
        mainLayout.addView(deleteBtn, ViewGroup.LayoutParams(-1, -2))


        return mainLayout
    }

    private fun handleDeletePreset() {
        // Cancels in every case, but calls the listener only when a preset was set.
        this.cancel()
        if (currentPreset != null)
            uiElementPresetsName.handleDeletePreset(currentPreset!!)
    }

    private fun handleApplyName() {
        if (currentPreset != null) {
            // Passes the raw field text without trimming, so an empty or whitespace-only name
            // reaches the listener exactly as typed.
            this.cancel()
            uiElementPresetsName.handlePresetNameChanged(currentPreset!!, nameET.text.toString())
        } else {
            this.cancel()
            uiElementPresetsName.handleCreatePreset(nameET.text.toString())
        }
    }
}
