/*
 * Builds a form row that edits a range as two inputs, "from" and "to", under a label, with a red
 * asterisk when the field is required. The requisite type of the IField picks the inputs: plain
 * numeric text boxes, or read-only date boxes that open a DatePicker in a bottom sheet. Each edit
 * is reported through the OnValueChangedCallback, paired with the input name at the same index (0
 * for "from", 1 for "to"). Picking the start date opens the end-date sheet, and finishing the end
 * input calls onNextCallback. The shared `fields` list lets focus, values and navigation reach
 * either input by index.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * `field` supplies the label, the required flag, the requisite type and the input names, and all
 * of these are read with null checks. `callback` gets every value the user enters. Both may be
 * null, and then the row still builds but reports nothing.
 */
class RequisitePeriodField(
    context: Context,
    private val field: IField?,
    private val callback: IField.OnValueChangedCallback?
) : AbstractFieldView(context) {
    /**
     * Four density-independent pixels converted to real pixels. For example, on a screen with
     * density 2.0 this is 8px, so dimen16dp is 32px and each input box (dimen16dp * 2) is 64px
     * tall.
     */
    private val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    private val dimen16dp = dimen4dp * 4

    /**
     * Lazy, so the container is first built inside createLabel, which runs once from the init
     * block.
     */
    private val labelContainer: LinearLayoutCompat by lazy { LinearLayoutCompat(context) }

    /**
     * Holds the bottom sheet that is showing now, so the date listener can cancel it. It is
     * replaced each time a date box is tapped.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Starts with two nulls, and createField then inserts each input with add(index) instead of
     * set. Inserting at 0 and then at 1 gives [from, to, null, null], so indexes 0 and 1 always
     * hold the inputs in order. If only one input is built, the other index stays null, which is
     * why every read uses ?.
     */
    private val fields: MutableList<AppCompatEditText?> = mutableListOf(null, null)

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so this block
     * must stay below `fields` and the dimensions. Moved higher, createField would run against a
     * list that is not yet set.
     */
    init {
        initializeView()
    }

    /**
     * Vertical stack with 16dp padding on the sides and bottom and none on top: the label row
     * first, then the row of inputs.
     */
    private fun initializeView() {
        orientation = VERTICAL
        setPadding(dimen16dp.toInt(), 0, dimen16dp.toInt(), dimen16dp.toInt())
        addView(createLabel())
        addView(createFieldContainer())
    }

    /**
     * The two inputs share the row width equally, each at weight 1 with width 0, and have a fixed
     * height of 32dp. The dash sits between them at its natural width. The LayoutTransition
     * animates any children added to or removed from this row later.
     */
    private fun createFieldContainer(): View {
        return LinearLayoutCompat(context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayoutCompat.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutTransition = LayoutTransition()
                addView(createField(0), LinearLayoutCompat.LayoutParams(0, (dimen16dp.toInt() * 2), 1f))
                addView(createPeriodDivider())
                addView(createField(1), LinearLayoutCompat.LayoutParams(0, (dimen16dp.toInt() * 2), 1f))
            }
    }

    /**
     * A fixed dash with 4dp of padding on each side, placed between the "from" and "to" inputs.
     */
    private fun createPeriodDivider(): View {
        return AppCompatTextView(context).apply {
            setPadding(dimen4dp.toInt(), 0, dimen4dp.toInt(), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            text = "—"
        }
    }

    /**
     * Chooses the input type by comparing requisiteType with the constants in the companion
     * object. fieldId must be 0 or 1, because it is used as the index into `fields` and into the
     * input names.
     */
    private fun createField(fieldId: Int): View? {
        return when (field?.requisiteType) {
            REQUISITE_DATE -> createDateField(fieldId)
            REQUISITE_NUMBER -> createNumberField(fieldId)
            else -> null
        }
    }

    /**
     * A numeric text box. Each keystroke pushes the whole current text to the callback straight
     * away, and nothing is validated here.
     */
    private fun createNumberField(fieldId: Int): View {
        return AppCompatEditText(context).apply {
            // Registers this box at its index before any listener can run, so the Next action on
            // box 0 can find box 1 through fields[1].
            fields.add(fieldId, this)

            setSingleLine(true)
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setPadding((dimen4dp * 2).toInt(), 0, (dimen4dp * 2).toInt(), 0)
            // Index 0 shows the "from" hint and index 1 the "to" hint. Any other index gets no
            // hint.
            hint = when (fieldId) {
                0 -> context.getString(R.string.from)
                1 -> context.getString(R.string.to)
                else -> ""
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the full text after every change, so typing 1 and then 2 produces the
                    // calls "1" and then "12". The input name is null when the field lacks at
                    // least two string input names.
                    callback?.onNewValue(s.toString(), getInputNames()?.get(fieldId))
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.bg_new_request_field)
            // Makes the keyboard show a Next action, which the editor listener below handles.
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // Shows or hides the soft keyboard to match focus, using the helper.
            setOnFocusChangeListener { v, hasFocus -> InputMethodManagerUtils.showIme(v, hasFocus) }
            // Next on the "from" box moves focus to the "to" box. Next on the "to" box hands
            // control to the form through onNextCallback. Returning true marks the action as
            // handled. Any other editor action returns false and falls through to default
            // handling.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    v?.clearFocus()
                    if (fieldId == 0) fields[1]?.requestFocus()
                    if (fieldId == 1) onNextCallback?.onNext()
                    return@setOnEditorActionListener true
                }

                false
            }
        }
    }

    /**
     * Returns the string entries of inputName, but only if inputName is a List with at least two
     * strings; otherwise it returns null. Index 0 names the lower bound and index 1 the upper
     * bound, and entries that are not strings are dropped before counting.
     */
    private fun getInputNames(): List<String>? {
        return field?.inputName
            ?.takeIf { it is List<*> }
            ?.let { (it as List<*>).filterIsInstance<String>() }
            ?.takeIf { it.size > 0 }
            ?.takeIf { it.size >= 2 }
    }

    /**
     * A tappable box holding a read-only text view and a calendar icon. Tapping either one opens a
     * bottom sheet with a DatePicker for this bound.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createDateField(fieldId: Int): View {
        return LinearLayoutCompat(context).apply {
            setBackgroundResource(R.drawable.bg_new_request_field)
            gravity = Gravity.CENTER_VERTICAL

            val icon = FontAwesomeTextView(context, FontAwesomeTextView.FONT_WEIGHTS.FA300).apply {
                setIcon(FontAwesomeTextView.FA_ICONS.calendarAlt)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            }
            val field = AppCompatEditText(context).apply {
                background = null
                setSingleLine(true)
                // Not focusable, so the keyboard never opens. The text changes only through the
                // picker or setValue.
                isFocusable = false
                // Sends taps on the text to the surrounding box, so both the text and the icon
                // open the same picker.
                setOnClickListener {
                    (parent as View).performClick()
                }
                hint = when (fieldId) {
                    0 -> context.getString(R.string.from)
                    1 -> context.getString(R.string.to)
                    else -> ""
                }
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                setPadding((dimen4dp * 2).toInt(), 0, (dimen4dp * 2).toInt(), 0)

            }
            // Registers the text box (not the wrapping box) at its index. Code that opens a picker
            // from outside therefore clicks fields[i]'s parent.
            fields.add(fieldId, field)
            addView(field, LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            // The icon is a fixed square, 32dp on each side, to the right of the weighted text
            // box.
            addView(icon, LinearLayoutCompat.LayoutParams(dimen16dp.toInt() * 2, dimen16dp.toInt() * 2))
            // Clears focus in the form holding this row, so a number box elsewhere lets go of the
            // keyboard before the sheet opens. The branch on fieldId then builds the sheet for the
            // lower or the upper bound.
            setOnClickListener {
                (this@RequisitePeriodField.parent as View).clearFocus()
                when (fieldId) {
                    0 -> {
                        val picker = DatePicker(context)
                        val now = LocalDate.now()

                        // DatePicker months count from zero and LocalDate months from one, so the
                        // picker starts at today with monthValue - 1, and the listener adds 1
                        // back. The listener fires when the picker's date changes, which here
                        // closes the sheet at once.
                        picker.init(now.year, now.monthValue - 1, now.dayOfMonth) { view, year, monthOfYear, dayOfMonth ->
                            val localDateTime = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
                            val formatPattern = "yyyyMMdd"
                            val format = DateTimeFormatter.ofPattern(formatPattern)
                            val formatView = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                            // Reports the date as eight digits (year, month, day) followed by six
                            // zeros for midnight. This matches the yyyyMMddHHmmss pattern that
                            // setValue parses, so a reported value can be loaded back in. The box
                            // itself shows the day.month.year form.
                            callback?.onNewValue(localDateTime.format(format) + "000000", getInputNames()?.get(fieldId))
                            field.setText(
                                localDateTime.format(
                                    formatView
                                )
                            )

                            // After the start date is chosen, this sheet closes and the "to" box
                            // is clicked, so the end-date picker opens next.
                            dialog?.cancel()
                            (fields[1]?.parent as View)
                                .performClick()
                        }

                        // Sheet layout: a FrameLayout in the primary colour centres a vertical
                        // column. The column holds an optional header (label, bound name and an
                        // asterisk if required) and below it the picker on white.
                        val fl = FrameLayout(context)
                        val container =
                            LinearLayoutCompat(context).apply {
                                orientation = LinearLayoutCompat.VERTICAL
                                gravity = Gravity.CENTER_HORIZONTAL
                                // The header is built only when the IField and its label exist.
                                // That is why the !! on the IField below cannot fail: the label is
                                // non-null only when the IField is non-null.
                                this@RequisitePeriodField.field?.label?.let { label ->
                                    addView(
                                        LinearLayoutCompat(context).apply {
                                            orientation = LinearLayoutCompat.HORIZONTAL
                                            setPadding(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(),
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(),
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(), 0
                                            )

                                            addView(
                                                AppCompatTextView(context).apply {
                                                    // The label followed by the lower-bound text in
                                                    // brackets, so the sheet shows which end of the
                                                    // range is being picked.
                                                    text = "$label (" + context.getString(R.string.lower_bound) + ")"
                                                    setTextSize(
                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                        18f
                                                    )
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            context,
                                                            R.color.white
                                                        )
                                                    )
                                                    typeface = Typeface.create(
                                                        "sans-serif-medium",
                                                        Typeface.NORMAL
                                                    )
                                                }
                                            )

                                            // The red asterisk in the header follows the same
                                            // required flag as the one in the row's own label.
                                            if (this@RequisitePeriodField.field!!.isRequired)
                                                addView(
                                                    AppCompatTextView(context).apply {
                                                        setPaddingRelative(
                                                            TypedValue.applyDimension(
                                                                TypedValue.COMPLEX_UNIT_DIP,
                                                                2f,
                                                                resources.displayMetrics
                                                            ).toInt(), 0, 0, 0
                                                        )
                                                        text = "*"
                                                        setTextSize(
                                                            TypedValue.COMPLEX_UNIT_DIP,
                                                            18f
                                                        )
                                                        setTextColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.red
                                                            )
                                                        )
                                                    }
                                                )
                                        },
                                        LinearLayoutCompat.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                }
                                addView(picker,
                                    LinearLayoutCompat.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                            }

                        fl.addView(container,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER_HORIZONTAL
                            )
                        )

                        picker.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        fl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

                        // Stores the new sheet in `dialog` before showing it, so the date listener
                        // can cancel this same sheet.
                        dialog = BottomDialogUtils.createBottomDialog(context, fl, R.style.BottomSheetDialogStyle)
                        dialog?.show()
                    }

                    1 -> {
                        val picker = DatePicker(context)
                        val now = LocalDate.now()

                        // Same as the lower-bound picker, but this one reports with input name
                        // index 1. Instead of opening another picker, it ends the range by calling
                        // onNextCallback.
                        picker.init(now.year, now.monthValue - 1, now.dayOfMonth) { _, year, monthOfYear, dayOfMonth ->
                            val localDateTime = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
                            val formatPattern = "yyyyMMdd"
                            val format = DateTimeFormatter.ofPattern(formatPattern)
                            val formatView = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                            callback?.onNewValue(
                                localDateTime.format(format) + "000000",
                                getInputNames()?.get(fieldId)
                            )
                            field.setText(localDateTime.format(formatView))
                            dialog?.cancel()
                            onNextCallback.onNext()
                        }

                        val fl = FrameLayout(context)
                        val container =
                            LinearLayoutCompat(context).apply {
                                orientation = LinearLayoutCompat.VERTICAL
                                gravity = Gravity.CENTER_HORIZONTAL
                                this@RequisitePeriodField.field?.label?.let { label ->
                                    addView(
                                        LinearLayoutCompat(context).apply {
                                            orientation = LinearLayoutCompat.HORIZONTAL
                                            setPadding(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(),
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(),
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    16f,
                                                    resources.displayMetrics
                                                ).toInt(), 0
                                            )
                                            addView(
                                                AppCompatTextView(context).apply {
                                                    // The upper-bound text here marks the sheet for the
                                                    // end of the range.
                                                    text = "$label (" + context.getString(R.string.upper_bound) + ")"
                                                    setTextSize(
                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                        18f
                                                    )
                                                    setTextColor(
                                                        ContextCompat.getColor(
                                                            context,
                                                            R.color.white
                                                        )
                                                    )
                                                    typeface = Typeface.create(
                                                        "sans-serif-medium",
                                                        Typeface.NORMAL
                                                    )
                                                }
                                            )
                                            if (this@RequisitePeriodField.field!!.isRequired)
                                                addView(
                                                    AppCompatTextView(context).apply {
                                                        setPaddingRelative(
                                                            TypedValue.applyDimension(
                                                                TypedValue.COMPLEX_UNIT_DIP,
                                                                2f,
                                                                resources.displayMetrics
                                                            ).toInt(), 0, 0, 0
                                                        )
                                                        text = "*"
                                                        setTextSize(
                                                            TypedValue.COMPLEX_UNIT_DIP,
                                                            18f
                                                        )
                                                        setTextColor(
                                                            ContextCompat.getColor(
                                                                context,
                                                                R.color.red
                                                            )
                                                        )
                                                    }
                                                )
                                        },
                                        LinearLayoutCompat.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                }
                                addView(picker,
                                    LinearLayoutCompat.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                            }

                        fl.addView(container,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER_HORIZONTAL
                            )
                        )
                        picker.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        fl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        dialog = BottomDialogUtils.createBottomDialog(context, fl, R.style.BottomSheetDialogStyle)
                        dialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Gives the label row a 4dp bottom margin above the inputs. The asterisk is added only when
     * isRequired is true; a null IField counts as not required.
     */
    private fun createLabel(): View {
        labelContainer.layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dimen4dp.toInt()
            }
        labelContainer.addView(createLabelTv())
        if (field?.isRequired == true) {
            labelContainer.addView(createRequired())
        }
        return labelContainer
    }

    /**
     * The asterisk sits 2dp after the label text, half of dimen4dp.
     */
    private fun createRequired(): View {
        return TextView(context).apply {
            text = "*"
            setTextColor(ContextCompat.getColor(context, R.color.red))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setPadding((dimen4dp / 2).toInt(), 0, 0, 0)
        }
    }

    /**
     * One line only, cut with an ellipsis, so a long label cannot push the asterisk off the row. A
     * null IField or label shows empty text.
     */
    private fun createLabelTv(): View {
        return AppCompatTextView(context).apply {
            text = field?.label ?: ""
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun setDisabled(disabled: Boolean) {

    }

    /**
     * True only when the name is one of at least two string input names. A missing or too-short
     * list always gives false.
     */
    override fun hasInputName(inputName: Any?): Boolean {
        return getInputNames()?.contains(inputName) ?: false
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun setError(dateError: Int?) {
    }

    /**
     * Clicks the parent of the "from" input. For date fields that parent is the tappable box, so
     * this opens the start-date picker as if the user had tapped it.
     */
    override fun byNextButton() {
        (fields[0]?.parent as View).performClick()
    }

    /**
     * Puts a stored value into the input whose index matches inputName in getInputNames. If the
     * name is unknown, or the names list is missing, nothing happens.
     */
    override fun setValue(value: Any, inputName: Any) {
        val position = getInputNames()?.indexOf(inputName) ?: -1
        if (position == -1) return
        kotlin.runCatching {
            // Expects a 14-digit yyyyMMddHHmmss string, the form the date pickers report. A value
            // that is not a CharSequence, or that does not match, throws inside runCatching. The
            // error is logged and the input keeps its old text.
            val time = LocalDateTime.parse(
                value as CharSequence,
                DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            )

            val formatView = DateTimeFormatter.ofPattern("dd.MM.yyyy")

            // Only the day.month.year part is shown; the parsed time of day is dropped.
            fields[position]?.setText(time.format(formatView))
        }
            .onFailure { it.printStackTrace() }
    }

    override fun setDisabledInput(disabled: Boolean) {
    }

    /**
     * Compared with IField.requisiteType in createField. Any other value builds no inputs.
     */
    companion object {
        const val REQUISITE_DATE = "date"
        const val REQUISITE_NUMBER = "number"
    }
}
