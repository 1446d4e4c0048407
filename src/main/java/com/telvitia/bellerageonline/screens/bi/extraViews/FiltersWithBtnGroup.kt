/*
 * Pairs a FiltersChipGroup with a small toggle button in a horizontal row, and builds both lazily
 * on the first non-empty filter list. The button shows how many chips are hidden, or an up-arrow
 * icon when expanded, and clicking it toggles the chip group. The group's state callback in turn
 * updates the button's visibility and label.
 */
package com.telvitia.bellerageonline.screens.bi.extraViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

class FiltersWithBtnGroup : LinearLayout {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var filters: List<FilterField> = mutableListOf()
    private var chipGroup: FiltersChipGroup? = null
    private var btnFAtv: FontAwesomeTextView? = null
    private val dimen = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
    )

    /**
     * Registers the state listener before any chips exist, so the chip group's post-layout
     * callback already finds it.
     */
    fun initializeView() {
        val chipGroup = FiltersChipGroup(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                dimen
            )
            setPadding(dimen.toInt() * 8, dimen.toInt() * 16, dimen.toInt() * 8, dimen.toInt() * 16)

            chipSpacingHorizontal = dimen.toInt() * 4
            chipSpacingVertical = dimen.toInt() * 4
        }
        this.chipGroup = chipGroup
        // The button is shown only once some chip has spilled past the first row. Otherwise it
        // stays INVISIBLE and still takes its 32 dp slot.
        chipGroup.setOnStateChangeListener { state ->
            if (this.chipGroup?.isOneRow == false) {
                btnFAtv?.visibility = View.VISIBLE
            } else {
                btnFAtv?.visibility = View.INVISIBLE
            }
            // When collapsed, the button shows the hidden count, such as "+4". When expanded, the
            // angle-up icon replaces that text.
            if (!state) {
                btnFAtv?.text = "+${this.chipGroup?.getHidden()}"
            } else {
                btnFAtv?.setIcon(FontAwesomeTextView.FA_ICONS.angleUp)
            }
        }
        val lp = LayoutParams(dimen.toInt() * 32, dimen.toInt() * 32).apply {
            marginEnd = dimen.toInt() * 16
            topMargin = dimen.toInt() * 16
        }
        val btn = FontAwesomeTextView(context).apply {
            layoutParams = lp
            setPadding(
                dimen.toInt() * 4,
                dimen.toInt() * 4,
                dimen.toInt() * 4,
                dimen.toInt() * 4
            )
            setWeight(FontAwesomeTextView.FONT_WEIGHTS.FA300)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            background = ContextCompat.getDrawable(context, R.drawable.bg_filter_field)
            setTextColor(context.getColor(R.color.telvitia_blue_dark))
            // No chips exist yet, so this first label reads "+0" until the state callback replaces
            // it.
            text = "+${this@FiltersWithBtnGroup.chipGroup?.getHidden()}"
        }
        btnFAtv = btn
        btn.setOnClickListener {
            this.chipGroup?.changeState()
        }
        addView(this.chipGroup)
        addView(btnFAtv)
    }

    fun onNewFilters(filters: List<FilterField>) {
        // An empty list hides the whole view. A later non-empty list sets it visible again.
        if (filters.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only the first non-empty list builds the child views. Later lists just replace the
        // stored list and are passed on to the chip group.
        if (this.filters.isNotEmpty()) {
            this.filters = filters
        } else {
            this.filters = filters
            initializeView()
        }
        chipGroup?.changeFilters(filters)
    }
}
