/*
 * Builds a multi-select panel in code: a row of cancel and apply buttons, a 1dp divider, then a
 * list that fills the remaining height. Selection is kept as a list of item value strings. The
 * adapter's rows query and toggle it through this view's private functions, so items that share a
 * value also share selection state. Apply hands the caller a copy of that list, while cancel only
 * notifies and leaves pending toggles in place until setValues replaces them.
 */
package com.telvitia.bellerageonline.utils.multiple_selection_views

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R

class MultipleSelectorView(
    context: Context,
    onApplyCallback: (List<String>) -> Unit,
    onCancelCallback: () -> Unit
) : LinearLayoutCompat(context) {

    /**
     * Created before the init block runs, because init attaches it to the recycler; the lambdas
     * defer to functions that read tempValue at call time.
     */
    private val multipleSelectorAdapter = MultipleSelectorAdapter(
        checkSelectedItem = { item ->
            checkItemSelection(item)
        },
        toggleItemSelection = { item ->
            toggleSelectionItem(item)
        }
    )

    val recycler: RecyclerView
    /**
     * Pixels per dp taken from the display density, e.g. 3.0 on a density-3 screen, so 8dp of
     * padding becomes 24px.
     */
    private val dimen1dp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        resources.displayMetrics
    )

    val buttons: LinearLayoutCompat
    /**
     * Pending selection as item values; it starts empty and is filled by setValues and by row
     * toggles.
     */
    private val tempValue = mutableListOf<String>()

    private val applyButton = AppCompatTextView(context).apply {
        this.text = context.getString(R.string.apply_button)
        this.gravity = Gravity.CENTER
        this.isAllCaps = true
        this.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        this.setBackgroundResource(R.drawable.animation_button_primary)
        this.setTextColor(ContextCompat.getColor(context, R.color.white))
        this.setPadding(
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt()
        )
        // Passes a copy, so later toggles or setValues leave what the receiver holds alone.
        this.setOnClickListener {
            onApplyCallback(
                tempValue.toList()
            )
        }
    }

    private val cancelButton = AppCompatTextView(context).apply {
        this.text = context.getString(R.string.negative_button)
        this.gravity = Gravity.CENTER
        this.isAllCaps = true
        this.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        this.setBackgroundResource(R.drawable.animation_button_transparent)
        this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        this.setPadding(
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt(),
            (8f * dimen1dp).toInt()
        )
        this.setOnClickListener {
            onCancelCallback.invoke()
        }
    }

    val divider: FrameLayout

    /**
     * Reads recycler, so it may only be called after init assigns it.
     */
    private fun createFrame() = FrameLayout(context).apply {
        this.addView(
            recycler,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                1f
            )
        )
    }

    /**
     * A null list is ignored, and the previous rows stay shown.
     */
    fun setupOptions(options: List<MultipleSelectorItem>?) =
        options?.let {
            multipleSelectorAdapter.setupItems(it)
        }

    /**
     * Does not refresh the adapter, so rows already bound keep their old check marks; call it
     * before setupOptions, whose refresh rebinds the rows against the new values.
     */
    fun setValues(currentValue: List<String>) {
        tempValue.clear()
        tempValue.addAll(currentValue)
    }

    private fun checkItemSelection(item: MultipleSelectorItem): Boolean {
        return tempValue.contains(item.value)
    }

    /**
     * Adds the value if it is absent or removes it if it is present; the row updates its own
     * checkbox, so no adapter refresh happens here.
     */
    private fun toggleSelectionItem(item: MultipleSelectorItem) {
        if (tempValue.contains(item.value))
            tempValue.remove(item.value)
        else
            tempValue.add(item.value)
    }

    init {
        buttons = LinearLayoutCompat(context).apply {
            setPaddingRelative(
                (dimen1dp * 16f).toInt(),
                (dimen1dp * 8f).toInt(),
                (dimen1dp * 16f).toInt(),
                (dimen1dp * 8f).toInt()
            )
            // Zero width with weight 1 splits the row into equal halves, with cancel on the start
            // side.
            addView(cancelButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(applyButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        divider = FrameLayout(context).apply {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light))
        }
        recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = multipleSelectorAdapter
        }
        orientation = LinearLayoutCompat.VERTICAL
        addView(
            buttons,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            divider,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                dimen1dp.toInt()
            )
        )
        // Zero height with weight 1 gives the list all the space left after the buttons and the
        // divider.
        addView(
            createFrame(),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )
    }
}
