/*
 * Presents sorting choices in a bottom sheet: a row with Clear and Apply buttons, a thin divider,
 * and a scrolling FormFieldsView. setupSort rebuilds the form as two select fields keyed "sortBy"
 * and "desc", and setupValues writes the current choices into them by those keys. updateMeta and
 * updateValues map the UpdatableDialog vararg calls onto those two methods. Each field edit goes
 * straight to uiElementSort.onSortChanged, while the buttons and cancellation only signal the
 * owner. Both setup methods keep their last input and skip work when called again with an equal
 * one.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.sort

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.CommonSelectorModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.FieldOption
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SortProps
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.SetupBPRequisitesFieldsFactory
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.UpdatableDialog
import com.telvitia.bellerageonline.utils.views.form_fields_view.FormFieldsView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class SortDialog(context: Context, private val uiElementSort: UIElementSort) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle), UpdatableDialog {
    private val view: View
    private lateinit var sortFieldsView: FormFieldsView

    /**
     * Holds the last list passed to setupSort; it is compared with ==, so an equal list skips the
     * rebuild.
     */
    private var currentSortFields: List<CommonSelectorModel>? = null
    /**
     * Holds a copy of the last SortProps given to setupValues, used for the same skip check.
     */
    private var currentSortProps: SortProps? = null

    /**
     * Declared above the init block, so it is already computed when createView runs there, because
     * initializers and init blocks execute in declaration order.
     */
    private val dimen4dp = context.resources.displayMetrics.let { displayMetrics ->
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            displayMetrics
        )
    }

    init {
        // createView also assigns sortFieldsView, so setupSort and setupValues work once
        // construction finishes.
        view = createView()
        setContentView(view)

        // Fires whenever the dialog is cancelled, including the cancel() calls in the Clear and
        // Apply handlers.
        setOnCancelListener {
            uiElementSort.onSortDialogCanceled()
        }
    }

    /**
     * Null gives an empty form. Otherwise, for models with ids 1 and 2 named "Name" and "Date",
     * the "sortBy" field gets options (Name, 1) and (Date, 2). The "desc" field always gets two
     * options, mapping the descending label to true and the ascending label to false. Returns the
     * dialog for chaining.
     */
    fun setupSort(sortFields: List<CommonSelectorModel>?) = apply {
        if (currentSortFields == sortFields) {
            return@apply
        }

        currentSortFields = sortFields
        if (sortFields == null) {
            sortFieldsView.updateFields(emptyList(), SetupBPRequisitesFieldsFactory())
        } else {
            val sortFieldsTypes = Field(
                "sortBy",
                context.getString(R.string.sort_by),
                sortFields.map { field -> FieldOption(field.name, field.id) },
                "select"
            )
            val directionFieldsTypes = Field(
                "desc",
                context.getString(R.string.sort_direction),
                listOf(
                    FieldOption(context.getString(R.string.sort_direction_desc), true),
                    FieldOption(context.getString(R.string.sort_direction_asc), false)
                ),
                "select"
            )
            sortFieldsView.updateFields(listOf(sortFieldsTypes, directionFieldsTypes), SetupBPRequisitesFieldsFactory())
        }
    }

    /**
     * Null input only updates the cache and clears neither field. Otherwise desc is set before
     * sortBy, and each is set only when it is non-null.
     */
    fun setupValues(sortProps: SortProps?) = apply {
        if (currentSortProps == sortProps) {
            return@apply
        }

        val gson = Gson()
        // The Gson round trip stores a separate copy, with null staying null. The check above
        // therefore compares against what was last applied, not against an object the caller may
        // have changed since.
        currentSortProps = gson.fromJson(gson.toJson(sortProps), SortProps::class.java)
        sortProps?.desc?.let {
            sortFieldsView.setValueField(it, "desc")
        }
        sortProps?.sortBy?.let {
            sortFieldsView.setValueField(it, "sortBy")
        }
    }

    override fun updateValues(vararg values: Any?) {
        // Only the first argument is read. A null or a SortProps is applied; anything else, or an
        // empty call, is ignored.
        if (values.isNotEmpty() && (values[0] == null || values[0] is SortProps)) {
            setupValues(values[0] as SortProps?)
        }
    }

    override fun updateMeta(vararg values: Any?) {
        // Only the first argument is read. Entries that are not CommonSelectorModel are dropped,
        // e.g. listOf("x", model) keeps only model. A null or fully filtered list becomes null,
        // which empties the form.
        if (values.isNotEmpty() && (values[0] == null || values[0] is List<*>)) {
            val sortFields = (values[0] as List<*>?).orEmpty().filterIsInstance<CommonSelectorModel>()

            setupSort(if (sortFields.isNotEmpty()) sortFields else null)
        }
    }

    /**
     * Children stack top to bottom in addView order: the buttons row, the divider, then the
     * scrolling fields.
     */
    private fun createView() = LinearLayoutCompat(context).apply {
        orientation = LinearLayoutCompat.VERTICAL

        val buttonsLL = createButtonsLL()
        val clearBtn = createCancelButton()
        val applyBtn = createApplyButton()
        val divider = createDivider()
        val sortContainer = createSortContainer()
        sortFieldsView = createFieldsView()

        sortContainer.addView(
            sortFieldsView,
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        )

        buttonsLL.addView(
            clearBtn,
            LinearLayoutCompat.LayoutParams(
                0,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                1f
            )
        )
        buttonsLL.addView(
            applyBtn,
            LinearLayoutCompat.LayoutParams(
                0,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                1f
            )
        )


        addView(buttonsLL, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // dimen4dp / 4 makes the divider 1dp tall, e.g. 3px at density 3.
        addView(divider, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dimen4dp / 4).toInt()))
        addView(sortContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun createFieldsView() = FormFieldsView(context).apply {
        setPaddingRelative(0, (dimen4dp * 2).toInt(), 0, 0)

        // Forwards each change as it happens. inputName is cast to String, and the cast throws if
        // the form passes anything else.
        setOnValuesChangeCallback { newValue, inputName ->
            uiElementSort.onSortChanged(newValue, inputName as String)
        }
    }

    private fun createSortContainer() = NestedScrollView(context)

    private fun createDivider() = FrameLayout(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
    }

    private fun createButtonsLL() = LinearLayoutCompat(context).apply {
        orientation = LinearLayoutCompat.HORIZONTAL
        setPadding((dimen4dp * 4).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 4).toInt(), (dimen4dp * 2).toInt())
    }

    /**
     * Labelled with R.string.clear; despite the Cancel name, its click ends with onClearSort.
     */
    private fun createCancelButton() = AppCompatTextView(context).apply {
        text = context.getString(R.string.clear)
        gravity = Gravity.CENTER
        setAllCaps(true)
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        setBackgroundResource(R.drawable.animation_button_transparent)
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // Truncates before doubling, so where 4dp is 10.5px each side gets 20px, against 21px on
        // the apply button.
        setPadding(dimen4dp.toInt() * 2, dimen4dp.toInt() * 2, dimen4dp.toInt() * 2, dimen4dp.toInt() * 2)

        setOnClickListener {
            // cancel() also triggers the cancel listener set in init, so the owner gets
            // onSortDialogCanceled as well as onClearSort.
            cancel()
            uiElementSort.onClearSort()
        }
    }

    private fun createApplyButton() = AppCompatTextView(context).apply {
        text = context.getString(R.string.apply_button)
        gravity = Gravity.CENTER
        setAllCaps(true)
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setBackgroundResource(R.drawable.animation_button_primary)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setPadding((dimen4dp * 2).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 2).toInt())

        setOnClickListener {
            // As with Clear, the owner gets onSortDialogCanceled in addition to onApplySort; the
            // chosen values were already sent through onSortChanged.
            cancel()
            uiElementSort.onApplySort()
        }
    }

}
