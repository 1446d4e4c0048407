/*
 * A form field for picking several options at once. It shows a label, with a red asterisk when the
 * field is required, and a read-only box below it. Tapping the box, or calling byNextButton, opens
 * a bottom sheet dialog that holds a MultipleSelectorView, pre-filled from currentValue. Apply
 * sends the chosen values to the callback, stores them and closes the dialog, while cancel only
 * closes it. The box shows a count of chosen values over the total number of options.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.FieldOption
import com.telvitia.bellerageonline.utils.multiple_selection_views.MultipleSelectorItem
import com.telvitia.bellerageonline.utils.multiple_selection_views.MultipleSelectorView
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField
import com.google.android.material.bottomsheet.BottomSheetDialog

class RequisiteMultipleField(context: Context, private val field: IField?, private val callback: IField.OnValueChangedCallback?) : AbstractFieldView(context) {
    /**
     * This is 4dp converted to pixels for the current screen density, and the other sizes are
     * built from it. At density 2.0 it is 8px, so dimen16dp is 32px and the box height is 64px.
     */
    private val dimen4dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4.0f,
        resources.displayMetrics
    )

    private val dimen16dp: Int = (dimen4dp * 4).toInt()
    private val labelContainer by lazy {
        LinearLayoutCompat(context)
    }
    /**
     * The selector is built on the first tap and then reused. Only FieldOption entries become
     * items: a missing name becomes an empty label, and each value is cast to String.
     */
    private val selectorView: MultipleSelectorView by lazy {
        MultipleSelectorView(context, onApplyCallback =
        { result ->
            handleSelectionApply(result)
        }, onCancelCallback = {
            handleCancelSelection()
        }).also { selectorView ->
            field?.options?.mapNotNull {
                if (it is FieldOption) {
                    MultipleSelectorItem(it.name ?: "", it.value as String)
                } else {
                    null
                }
            }?.let { options ->
                selectorView.setupOptions(options)
            }

        }
    }

    /**
     * This holds the sheet that is showing now, so the apply and cancel handlers can close it.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * The callback gets the list first, then setValue refreshes the counter text, and only after
     * that is the sheet closed.
     */
    private fun handleSelectionApply(result: List<String>) {
        callback?.onNewValue(result, field?.inputName)
        setValue(result, null)
        dialog?.cancel()
    }

    private fun handleCancelSelection() {
        dialog?.cancel()
    }

    /**
     * The box is not focusable, so tapping it opens the selector instead of a keyboard.
     */
    private val tv: AppCompatEditText = AppCompatEditText(context).apply {
        this.background = null
        this.setSingleLine(true)
        this.isFocusable = false
        this.setOnClickListener {
            handleStartSelection()
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        this.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        this.setPadding((dimen4dp * 2).toInt(), 0, (dimen4dp * 2).toInt(), 0)
        this.setBackgroundResource(R.drawable.bg_new_request_field)

    }

    private val currentValue: MutableList<String> = mutableListOf()

    /**
     * This block comes after tv and currentValue are declared, so both are already set up when
     * initializeView uses them.
     */
    init {
        initializeView()
    }

    private fun initializeView() {
        this.orientation = VERTICAL
        this.setPadding(dimen16dp, 0, dimen16dp, dimen16dp)
        addView(createLabel())
        // The box fills the width and is 32dp tall (dimen16dp * 2).
        addView(tv, LayoutParams(LayoutParams.MATCH_PARENT, dimen16dp * 2))
    }

    private fun createLabel(): View {
        labelContainer.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.bottomMargin = dimen4dp.toInt()
            }
        labelContainer.addView(
            createLabelTv()
        )
        // The asterisk is added only when isRequired is true, so a null field gets no asterisk.
        if (field?.isRequired == true) {
            labelContainer.addView(
                createRequired()
            )
        }
        return labelContainer
    }

    private fun createRequired() = TextView(context).apply {
        this.text = "*"
        this.setTextColor(ContextCompat.getColor(this@RequisiteMultipleField.context, R.color.red))
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        this.setPadding((dimen4dp / 2).toInt(), 0, 0, 0)
    }

    private fun createLabelTv() = AppCompatTextView(context).apply {
        text = field?.label.orEmpty()
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }


    override fun hasInputName(inputName: Any?): Boolean {
        return this@RequisiteMultipleField.field?.inputName == inputName
    }

    /**
     * Each call replaces the whole selection. A value that is not a list clears it, and any
     * elements that are not Strings are dropped. For example, listOf("a", 1, "b") with 5 options
     * keeps two values and shows the selected text followed by 2/5.
     */
    override fun setValue(value: Any?, inputName: Any?) {
        currentValue.clear()
        if (value is List<*>) {
            currentValue.addAll(value.filterIsInstance<String>())
        }
        tv.setText(
            "${context.getString(R.string.selected)} ${currentValue.size}/${field?.options?.size?.toString()}"
        )
    }

    override fun byNextButton() {
        tv.performClick()
    }

    override fun setError(dateError: Int?) {
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun setDisabled(disabled: Boolean) {

    }

    override fun setDisabledInput(disabled: Boolean) {
    }

    /**
     * The selector is seeded with the stored values so it reopens showing the last selection. It
     * is removed from its old parent first, because a view can have only one parent and it may
     * still belong to an earlier dialog.
     */
    private fun handleStartSelection() {
        selectorView.setValues(currentValue)
        (selectorView.parent as ViewGroup?)?.removeView(selectorView)
        // If createBottomDialog returns null, nothing is shown and dialog becomes null.
        dialog = BottomDialogUtils.createBottomDialog(context, selectorView)?.apply {
            show()
        }
    }
}
