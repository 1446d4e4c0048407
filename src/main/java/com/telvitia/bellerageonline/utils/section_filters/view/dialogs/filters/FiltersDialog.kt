/*
 * Bottom sheet that shows filter input fields in a scrollable form under a row of clear and apply
 * buttons, and reports user actions to a UIElementFilters. The whole view tree is built once while
 * properties initialize. After that, callers supply field definitions through setupFilters or
 * updateMeta and current values through setupValues or updateValues. Each of these returns early
 * when its input equals what was last stored. Stored copies are made by a Gson round-trip, so
 * later edits to the caller's list or map don't reach them. Form edits go straight to
 * onFilterValueChanged, while the buttons close the dialog and then report clear or apply.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.filters

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.SetupBPRequisitesFieldsFactory
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.UpdatableDialog
import com.telvitia.bellerageonline.utils.views.form_fields_view.FormFieldsView
import com.telvitia.bellerageonline.utils.views.form_fields_view.IAbstractFieldsFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class FiltersDialog(context: Context, private val uiElementFilters : UIElementFilters): BottomSheetDialog(context, R.style.BottomSheetDialogStyle), UpdatableDialog {
    /**
     * 4dp converted to pixels for the current screen density, kept as a Float. All paddings and
     * the divider height are multiples of it. It must stay declared above view, because
     * createFiltersView reads it during initialization.
     */
    private val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
    /**
     * Building the view here also assigns filterFieldsFormView as a side effect. Properties are
     * initialized in declaration order, so anything createFiltersView reads must be declared above
     * this line.
     */
    private val view = createFiltersView()
    private var currentFilterFields: List<Field>? = null
    private var currentFilters: HashMap<String, Any?>? = null
    /**
     * Assigned from inside createFiltersView rather than here. It must keep having no initializer,
     * or that value would not be the form actually placed in the layout.
     */
    private lateinit var filterFieldsFormView: FormFieldsView

    init {
        // Pans the window instead of resizing it and asks for the keyboard to be visible when the
        // dialog opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        // Runs on any cancel, including back press, outside touch and the two buttons, since both
        // buttons call cancel().
        setOnCancelListener { uiElementFilters.onFilterDialogCanceled() }
    }

    private fun createFiltersView() : View {
        return LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            val buttonsLL = createButtonsLL()
            val cancelButton = createCancelButton()
            val applyButton = createApplyButton()
            val divider = createDivider()
            val filtersContainer = createFiltersContainer()
            filterFieldsFormView = createFilterFields()
            filtersContainer.addView(filterFieldsFormView, LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero width with weight 1 gives the clear and apply buttons equal halves of the row.
            buttonsLL.addView(cancelButton, LinearLayoutCompat.LayoutParams(
                0,
               ViewGroup.LayoutParams.WRAP_CONTENT ).apply {
                weight = 1f
            })
            buttonsLL.addView(applyButton, LinearLayoutCompat.LayoutParams(
                0,
               ViewGroup.LayoutParams.WRAP_CONTENT ).apply {
                weight = 1f
            })
            addView(buttonsLL, ViewGroup.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT))
            // The divider is a quarter of 4dp, so 1dp tall. At 2.75 px per dp that is 11px / 4 =
            // 2.75, which is truncated to 2px.
            addView(divider, ViewGroup.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
                dimen4dp.div(4).toInt()))
            addView(filtersContainer, ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createFilterFields(): FormFieldsView {
        return FormFieldsView(context).apply {
            setPaddingRelative(0, (dimen4dp*2).toInt(), 0, 0)
            // The form hands over the value first and the input name second, in the same order as
            // onFilterValueChanged expects.
            setOnValuesChangeCallback { newValue, inputName ->
                uiElementFilters.onFilterValueChanged(newValue, inputName)
            }
        }
    }

    private fun createFiltersContainer(): ViewGroup {
        return NestedScrollView(context).apply {
        }
    }

    private fun createDivider(): View {
        return FrameLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
        }
    }

    private fun createApplyButton(): View {
        return AppCompatTextView(context).apply {
            text = context.getString(R.string.apply_button)
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setBackgroundResource(R.drawable.animation_button_primary)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            (dimen4dp*2).toInt().let { setPadding(it, it, it, it) }
            // Focus is dropped before the dialog closes and before the listener is told. Because
            // cancel() also fires the cancel listener set in init, the UI element receives
            // onFilterDialogCanceled as well as onApplyFilters.
            setOnClickListener {
                view.clearFocus()
                cancel()
                uiElementFilters.onApplyFilters()
            }
        }
    }

    private fun createCancelButton(): View {
        return AppCompatTextView(context).apply {
            text = context.getString(R.string.clear)
            gravity = Gravity.CENTER
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setBackgroundResource(R.drawable.animation_button_transparent)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            (dimen4dp.toInt()*2).let { setPadding(it, it, it, it) }
            // Same close sequence as apply, but it reports onClearFilters. The cancel listener
            // fires here too.
            setOnClickListener {
                view.clearFocus()
                cancel()
                uiElementFilters.onClearFilters()
            }
        }
    }

    private fun createButtonsLL(): ViewGroup {
        return LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            setPadding((dimen4dp * 4).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 4).toInt(),
                (dimen4dp * 2).toInt()
            )
        }
    }

    fun setupFilters(filterFields: List<Field>?) : FiltersDialog {
        // Compares with List equality against the stored copy, so equality depends on Field's own
        // equals.
        if (currentFilterFields == filterFields) return this
        val gson = Gson()
        // Gson round-trip keeps a deep copy of the fields
        val copyToCompleteFiltersWrapper = gson.fromJson(gson.toJson(FilterFieldsWrapper(filterFields)), FilterFieldsWrapper::class.java)
        currentFilterFields = copyToCompleteFiltersWrapper.filterFields
        // A null list clears the stored copy but leaves the form showing the fields it already
        // had.
        if (filterFields != null) {
            filterFieldsFormView.updateFields(filterFields, SetupBPRequisitesFieldsFactory())
        }

        return this
    }

    fun setupValues(filters: HashMap<String, Any?>?) : FiltersDialog {
        if (currentFilters == filters) return this
        val gson = Gson()
        // Gson round-trip keeps a deep copy of the values
        val copyToEvaluateItemsUpdatedHashMap = gson.fromJson(gson.toJson(filters), HashMap::class.java)
        // Gson reads an untyped map back with numbers as Double, so the stored copy can hold
        // different number types from the caller's map. Entries with non-String keys are dropped.
        currentFilters = HashMap<String, Any?>().apply {
            copyToEvaluateItemsUpdatedHashMap?.entries?.forEach {
                if (it.key is String && it.value is Any?) {
                    put(it.key as String, it.value)
                }
            }
        }.let {
            // An empty map is stored as null, so an empty map and null count as the same state in
            // the next comparison.
            if (it.size > 0) it else null
        }
        // The form is filled from the caller's map, not the stored copy. A null map leaves
        // existing field values untouched.
        filters?.forEach {
            filterFieldsFormView.setValueField(it.value, it.key)
        }
        return this
    }

    override fun updateValues(vararg values: Any?) {
        // Only the first vararg is used, and only when it is a HashMap. Anything else is ignored
        // without error.
        if (values.isNullOrEmpty() || values[0] !is HashMap<*,*>) return
        // Non-String keys are filtered out, and an empty result becomes null before it is handed
        // to setupValues.
        setupValues(HashMap<String, Any?>().apply {
            (values[0] as HashMap<*,*>).entries.forEach {
                if (it.key is String && it.value is Any?) {
                    put(it.key as String, it.value)
                }
            }
        }.let {
            if (it.size > 0) it else null
        })
    }

    override fun updateMeta(vararg values: Any?) {
        if (values.isNullOrEmpty() || values[0] !is List<*>) return
        // Only the first vararg is read. Elements that are not Field are dropped, and an empty
        // result becomes null, which clears the stored fields without changing the form.
        setupFilters((values[0] as List<*>).mapNotNull { it as? Field }.let { if (it.size > 0) it else null })
    }


    class FilterFieldsWrapper(val filterFields: List<Field>?)
}
