/*
 * Implements a collapsible search bar that starts hidden and reports user actions through
 * uiElement. The constructor builds a padded card with a back arrow, a one-line text field and a
 * clear button. show() and hide() toggle the whole bar. Typing toggles the clear button and
 * forwards the text, while the keyboard search action and the clear button forward their own
 * events. Every forwarding path checks the shared triggerUIElement flag, which setSearchQuery
 * lowers so it can fill the field without notifying. uiElement must be assigned before show(),
 * hide() or any user input reaches these paths.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.search

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView

class SearchView : FrameLayout {


    // Suppresses uiElement callbacks while the query is set programmatically
    private var triggerUIElement = true

    /**
     * Receives every callback. Because it is lateinit, reading it before assignment throws, so the
     * owner has to set it before the bar is shown or edited.
     */
    lateinit var uiElement: UIElementSearch

    private lateinit var searchEt: AppCompatEditText

    private lateinit var clearSearchBtn: View

    /**
     * Holds 4dp converted to pixels for the current density, e.g. 8f at density 2 or 12f at
     * density 3, and all sizes below are multiples of it. Property initializers run before the
     * constructor body, so it is already set when the layout is built.
     */
    val dimen4dp = getResources().displayMetrics.let { displayMetrics ->
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            displayMetrics
        )
    }

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {

    }

    /**
     * Both shorter constructors delegate here, so this is the only place the view tree is built.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleArgs: Int) : super(
        context,
        attrs,
        defStyleArgs
    ) {
        this.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            visibility = View.GONE
            // Both fields are assigned inside this block, so they are set exactly once per
            // constructor run.
            setPadding((dimen4dp * 2).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 2).toInt(), (dimen4dp * 2).toInt())

            val cardContainer = createCardContainer()
            val searchContainer = createSearchLL()
            val backSearchBtn = createCloseSearchBtn()
            searchEt = createSearchEt()
            clearSearchBtn = createClearSearchBtn()

            // The back and clear buttons are fixed squares of 8 x 4dp = 32dp, e.g. 96px each at
            // density 3.
            searchContainer.addView(backSearchBtn, FrameLayout.LayoutParams((dimen4dp * 8).toInt(), (dimen4dp * 8).toInt()))
            // Width 0 with weight 1 makes the text field take all the width left between the two
            // buttons.
            searchContainer.addView(searchEt, LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f))
            searchContainer.addView(clearSearchBtn, FrameLayout.LayoutParams((dimen4dp * 8).toInt(), (dimen4dp * 8).toInt()))

            cardContainer.addView(searchContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

            addView(cardContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    private fun createClearSearchBtn() = FontAwesomeTextView(context, FontAwesomeTextView.FONT_WEIGHTS.FA300).apply {
        background = ContextCompat.getDrawable(context, R.drawable.animation_icon)
        gravity = Gravity.CENTER
        // Starts GONE; onSearchChanged shows it only while the field holds text.
        visibility = View.GONE
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        setIcon(FontAwesomeTextView.FA_ICONS.times)
        setOnClickListener {
            clearSearch()
        }
    }

    private fun createSearchEt() = AppCompatEditText(context).apply {
        background = null
        hint = resources.getString(R.string.search_hint)
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
        maxLines = 1
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit, including the setText calls made by clearSearch and
            // setSearchQuery.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Only the search action is consumed; see onSearchApply.
        setOnEditorActionListener { v, actionId, event -> onSearchApply(actionId) }

        // Hands the focus state to InputMethodManagerUtils.showIme on every focus change,
        // including the focus requested by show().
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> InputMethodManagerUtils.showIme(v, hasFocus) }
    }

    private fun createCloseSearchBtn() = FontAwesomeTextView(context, FontAwesomeTextView.FONT_WEIGHTS.FA300).apply {
        background = ContextCompat.getDrawable(context, R.drawable.animation_icon)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        setIcon(FontAwesomeTextView.FA_ICONS.arrowLeft)
        setOnClickListener {
            hide()
        }
    }

    private fun createSearchLL() = LinearLayoutCompat(context).apply {
        // Animates the clear button appearing and disappearing as its visibility flips between
        // GONE and VISIBLE.
        layoutTransition = LayoutTransition()
        gravity = Gravity.CENTER_VERTICAL
        orientation = LinearLayoutCompat.HORIZONTAL
    }

    private fun createCardContainer() = CardView(context).apply {
        radius = dimen4dp
        cardElevation = 0f
    }

    fun show() {
        this.visibility = View.VISIBLE
        // Requesting focus also fires the field's focus listener, which passes true to showIme.
        searchEt.requestFocus()
        if (triggerUIElement) {
            uiElement.onShow()
        }
    }

    /**
     * Called by the back arrow as well as by owners; it hides the bar but leaves the field's text
     * as it was.
     */
    fun hide() {
        this.visibility = View.GONE
        if (triggerUIElement) {
            uiElement.onHide()
        }
    }

    private fun onSearchChanged(s: CharSequence?) {
        // Null or empty text hides the clear button and any other text shows it. This runs even
        // while callbacks are suppressed, so setSearchQuery still updates the button.
        clearSearchBtn.visibility = if (s == null || s.length == 0) View.GONE else View.VISIBLE
        if (triggerUIElement) {
            uiElement.onSearchChanged(s.toString())
        }
    }

    /**
     * Returns true only for IME_ACTION_SEARCH, marking the action handled; other actions return
     * false and get default handling. The keyboard is hidden before onSearchApply is called.
     */
    private fun onSearchApply(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManagerUtils.hideKeyboard(context)
            if (triggerUIElement) {
                uiElement.onSearchApply()
            }
            return true
        } else {
            false
        }
    }

    private fun clearSearch() {
        // setText fires onTextChanged during the call, so the owner first receives
        // onSearchChanged("") and then onSearchClear.
        searchEt.setText("")
        // Puts the cursor at the end, which is position 0 after clearing.
        searchEt.setSelection(searchEt.length())
        if (triggerUIElement) {
            uiElement.onSearchClear()
        }
    }

    /**
     * The flag is lowered only around setText, so the text-change callback it triggers updates the
     * clear button but does not reach uiElement. Passing null leaves the field empty.
     */
    fun setSearchQuery(searchQuery: String?) {
        triggerUIElement = false
        searchEt.setText(searchQuery)
        triggerUIElement = true
    }

}
