/*
 * Builds a wizard step where the user picks a counterparty and a document type from bottom-sheet
 * lists, and mirrors the state of a CounterpartyTypeViewModel onto its views. The constructor gets
 * the view model from the activity's ViewModelStore, builds the error, loading and main-form
 * containers, adds them with overlapView, and then registers LiveData observers. Those observers
 * do several jobs: they switch container visibility on loading, network error and data, write the
 * selected option names into the selector fields, toggle the required-field error markers, and
 * forward passed-step data to the activity. Selector taps run callbacks that are rebuilt on every
 * form-data emission, so a tap before any data arrives does nothing. The Next button hands off to
 * the view model, and its outcome comes back only through the observed LiveData.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step

import android.animation.Animator
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.utils.common.Option
import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepView
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.telvitia.bellerageonline.utils.views.FormViewsUtils
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class CounterpartyTypeStepView(activity: WizardActivity) : WizardStepView(activity) {
    override val viewModel: WizardStepViewModel
        get() = counterpartyTypeStepViewModel

    /**
     * Obtained from the activity's ViewModelStore, so every step view created for the same
     * WizardActivity shares one instance, and its LiveData state outlives this view.
     */
    internal val counterpartyTypeStepViewModel: CounterpartyTypeViewModel

    private val docTypeErrorTv: View
    private val counterpartErrorTv: View
    private val loadingContainer: View
    private val errorContainer: View
    private val mainContainer: View

    /**
     * lateinit because createMainContainer assigns both fields as a side effect; the observers
     * read them, so setupObservers must run after mainContainer is built.
     */
    private lateinit var docTypeSelectorField: FormViewsUtils.Companion.SelectorField
    private lateinit var counterpartSelectorField: FormViewsUtils.Companion.SelectorField
    /**
     * Null until stepDataLD first emits; the click listeners use a safe invoke, so taps made
     * before then are ignored.
     */
    private var onTypeSelectCallback: (() -> Unit)? = null
    private var onSelectCounterpartCallback: (() -> Unit)? = null

    init {

        // Assigned first, so the overridden viewModel getter and everything built below can reach
        // it.
        this.counterpartyTypeStepViewModel =
            ViewModelProvider(this.wizardActivity as ViewModelStoreOwner)
                .get(CounterpartyTypeViewModel::class.java)
        // Two separate error views are needed because each sits under its own selector and a View
        // can have only one parent.
        this.docTypeErrorTv =
            FormViewsUtils.createErrorTv(
                this.context,
                this.resources.getString(R.string.error_validation_required)
            )
        this.counterpartErrorTv =
            FormViewsUtils.createErrorTv(
                this.context,
                this.resources.getString(R.string.error_validation_required)
            )
        this.loadingContainer = this.createLoadingContainer()
        this.errorContainer = this.createErrorContainer()
        // createMainContainer assigns the two lateinit selector fields, which the observers rely
        // on.
        this.mainContainer = this.createMainContainer()

        (this.wizardActivity.application as App).appComponent.inject(counterpartyTypeStepViewModel)

        // Each container's visibility is driven by its own observer, so these children are never
        // swapped, only shown or hidden.
        this.addView(this.errorContainer)
        this.addView(this.loadingContainer)
        this.addView(this.mainContainer)
        this.addView(this.overlapView)

        // Called last because an observer can fire at once with the current LiveData value and
        // touch the fields and containers built above.
        this.setupObservers()
    }

    override fun setupObservers() {
        super.setupObservers()

        this.counterpartyTypeStepViewModel
            .stepMetaLD
            .observe(this.wizardActivity, { step ->
                step?.let {
                    // Entries are looked up by tag. A missing entry resets the field text to "not
                    // selected", while an entry of an unexpected type leaves the text as it was.
                    val selectedCounterparty = it[CounterpartyTypeViewModel.COUNTERPART_OPTION_TAG]
                    val selectedDocType = it[CounterpartyTypeViewModel.DOC_TYPE_OPTION_TAG]

                    // In the null branch of this condition the cast yields null, so the elvis
                    // falls back to R.string.not_selected.
                    if (selectedCounterparty == null || selectedCounterparty is CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption) {
                        this.counterpartSelectorField.tv.text =
                            (selectedCounterparty as CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption?)?.name
                                ?: this.resources.getString(R.string.not_selected)
                    }

                    if (selectedDocType == null || selectedDocType is Option) {
                        this.docTypeSelectorField.tv.text =
                            (selectedDocType as Option?)?.name
                                ?: this.resources.getString(R.string.not_selected)
                    }
                }
            })


        // Only the presence of an error under each tag matters, and the fixed "required" text is
        // shown. Example: a map holding only DOC_TYPE_OPTION_ERROR_TAG marks the type field and
        // shows docTypeErrorTv while hiding counterpartErrorTv; a null map clears both.
        this.counterpartyTypeStepViewModel
            .stepErrorsLD
            .observe(this.wizardActivity, { stepErrors ->
                val counterpartyError =
                    stepErrors?.get(CounterpartyTypeViewModel.COUNTERPART_OPTION_ERROR_TAG)
                val docTypeError =
                    stepErrors?.get(CounterpartyTypeViewModel.DOC_TYPE_OPTION_ERROR_TAG)

                this.counterpartSelectorField.setError(counterpartyError != null)
                this.docTypeSelectorField.setError(docTypeError != null)

                this.counterpartErrorTv.visibility =
                    if (counterpartyError != null) VISIBLE else GONE
                this.docTypeErrorTv.visibility =
                    if (docTypeError != null) VISIBLE else GONE
            })

        // Each emission replaces both callbacks, so the dialogs list the latest counterparties and
        // docTypes. With null form data the callbacks still open, but with an empty list.
        this.counterpartyTypeStepViewModel
            .stepDataLD
            .observe(this.wizardActivity, { stepFormData ->
                this.onSelectCounterpartCallback = this.createShowBottomDialogCallback(
                    optionsList = stepFormData?.counterparties,
                    selectCallback = { option ->
                        if (option is CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption) {
                            this.counterpartyTypeStepViewModel.onCounterpartySelected(option)
                        }
                    }
                )

                this.onTypeSelectCallback = this.createShowBottomDialogCallback(
                    optionsList = stepFormData?.docTypes,
                    selectCallback = { option ->
                        if (option is Option) {
                            this.counterpartyTypeStepViewModel.onDocTypeSelected(option)
                        }
                    }
                )

                // The old visibility is read before the change, so the fade-in runs only on the
                // GONE-to-VISIBLE transition and not on every data refresh. Example: the first
                // data after loading goes GONE to VISIBLE, fades in over 500 ms, then scrolls; a
                // later emission with VISIBLE to VISIBLE does not animate.
                val currentVisibility = this.mainContainer.visibility
                val needVisibility = if (stepFormData != null) VISIBLE else GONE

                this.mainContainer.visibility = needVisibility

                if (currentVisibility != needVisibility && currentVisibility == GONE) {
                    //so we animate item
                    this.mainContainer.alpha = 0f
                    this.mainContainer
                        .animate()
                        .alpha(1f)
                        .setDuration(500L)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(p0: Animator) {

                            }

                            // Once the fade completes, the activity is asked to scroll to this
                            // step so the newly shown form comes into view.
                            override fun onAnimationEnd(p0: Animator) {
                                this@CounterpartyTypeStepView.wizardActivity.onNeedScrollToStepCallback(
                                    this@CounterpartyTypeStepView
                                )
                            }

                            override fun onAnimationCancel(p0: Animator) {

                            }

                            override fun onAnimationStart(p0: Animator) {

                            }
                        })
                        .start()
                }
            })

        this.counterpartyTypeStepViewModel
            .stepDataLoadingLD
            .observe(this.wizardActivity, { isLoading ->
                this.loadingContainer.visibility = if (isLoading) VISIBLE else GONE
            })

        this.counterpartyTypeStepViewModel
            .stepDataNetworkErrorLD
            .observe(this.wizardActivity, { error ->
                this.errorContainer.visibility = if (error != null) VISIBLE else GONE
            })

        // Whatever the view model posts here is handed to the activity unchanged.
        this.counterpartyTypeStepViewModel
            .stepPassedLD
            .observe(this.wizardActivity, { stepData ->
                this.wizardActivity.onStepPassed(stepData)
            })

    }

    /**
     * The view model validates and reports back through stepErrorsLD or stepPassedLD rather than
     * returning a result.
     */
    override fun onNextButtonClicked() {
        super.onNextButtonClicked()

        this.counterpartyTypeStepViewModel.onNextButtonClick()
    }

    private fun createLoadingContainer(): View {
        // Converts 4dp to pixels for the current density, and all spacing below is a multiple of
        // it. Example: at density 2.0 this gives 8px, so a 16dp padding becomes 32px.
        val pxValue4dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            this.resources.displayMetrics
        )
        // One LayoutParams instance is shared by both placeholders, so the bottom margin set below
        // spaces both of them.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )

        return LinearLayoutCompat(this.context)
            .apply {
                layoutParams.bottomMargin = (pxValue4dp * 4).toInt()

                this.orientation = LinearLayoutCompat.VERTICAL

                this.setPadding(
                    (pxValue4dp * 4).toInt(),
                    (pxValue4dp * 2).toInt(),
                    (pxValue4dp * 4).toInt(),
                    (pxValue4dp * 4).toInt()
                )

                val docTypePlaceholder = FormViewsUtils.createLoadingFieldShimmer(this.context)
                val counterpartyPlaceholder =
                    FormViewsUtils.createLoadingFieldShimmer(this.context)

                // The counterparty placeholder is added first to match the field order of the main
                // container.
                this.addView(counterpartyPlaceholder, layoutParams)
                this.addView(docTypePlaceholder, layoutParams)
            }
    }

    private fun createErrorContainer(): View {
        val pxValue4dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            this.resources.displayMetrics
        )
        val errorText = AppCompatTextView(this.context)
        val errorContainer = LinearLayoutCompat(this.context)

        errorText.apply {
            this.setTextColor(ContextCompat.getColor(this.context, R.color.text_grey))
            this.text = this.resources.getString(R.string.nr_loading_step_error)
            this.setPadding(0, 0, 0, (pxValue4dp * 4).toInt())
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }

        errorContainer.apply {
            this.setPadding(
                (pxValue4dp * 4).toInt(),
                (pxValue4dp * 4).toInt(),
                (pxValue4dp * 4).toInt(),
                (pxValue4dp * 4).toInt()
            )
            // Tapping anywhere in the error container asks the view model to reload; the
            // containers then follow the loading and error LiveData again.
            this.setOnClickListener {
                this@CounterpartyTypeStepView.counterpartyTypeStepViewModel
                    .reloadData()
            }
            this.addView(
                errorText,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            this.orientation = LinearLayoutCompat.VERTICAL
            this.gravity = GravityCompat.END
        }

        return errorContainer
    }

    private fun createMainContainer(): View {
        val pxValue4dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            this.resources.displayMetrics
        )
        // Derived from the 4dp base so the top padding stays at half of the 16dp side padding.
        val pxValue8dp = pxValue4dp * 2
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        val labelLayoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        val selectorLayoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )

        return LinearLayoutCompat(this.context)
            .apply {
                // layoutParams, with its 16dp top margin, is used only for typeLabelTv, which
                // separates the type group from the counterparty error text above it.
                layoutParams.topMargin = (pxValue4dp * 4).toInt()
                labelLayoutParams.bottomMargin = (pxValue4dp * 4).toInt()
                labelLayoutParams.topMargin = (pxValue4dp * 6).toInt()

                this@CounterpartyTypeStepView.counterpartSelectorField =
                    FormViewsUtils.Companion.SelectorField(
                        context = this.context,
                        icon = FontAwesomeTextView.FA_ICONS.caretDown,
                        style = FontAwesomeTextView.FONT_WEIGHTS.FA900,
                        fontSize = 12f
                    )
                this@CounterpartyTypeStepView.docTypeSelectorField =
                    FormViewsUtils.Companion.SelectorField(
                        context = this.context,
                        icon = FontAwesomeTextView.FA_ICONS.caretDown,
                        style = FontAwesomeTextView.FONT_WEIGHTS.FA900,
                        fontSize = 12f
                    )
                // The callback is looked up at tap time, so the listener always uses whatever the
                // latest stepDataLD emission installed.
                this@CounterpartyTypeStepView.counterpartSelectorField.setOnClickListener {
                    this@CounterpartyTypeStepView.onSelectCounterpartCallback?.invoke()
                }
                this@CounterpartyTypeStepView.docTypeSelectorField.setOnClickListener {
                    this@CounterpartyTypeStepView.onTypeSelectCallback?.invoke()
                }
                val typeLabelTv = FormViewsUtils.createLabelTv(
                    context = this.context,
                    label = this@CounterpartyTypeStepView
                        .resources
                        .getString(R.string.type),
                    isRequired = true
                )
                val counterPartyLabelView = FormViewsUtils.createLabelTv(
                    context = this.context,
                    label = this@CounterpartyTypeStepView
                        .resources
                        .getString(R.string.counterpartsLabel),
                    isRequired = true
                )

                this.setPadding(
                    (pxValue4dp * 4).toInt(),
                    pxValue8dp.toInt(),
                    (pxValue4dp * 4).toInt(),
                    (pxValue4dp * 4).toInt()
                )
                // Child order defines the vertical form: the counterparty label, selector and
                // error first, then the type label, selector and error.
                this.addView(counterPartyLabelView, selectorLayoutParams)
                this.addView(this@CounterpartyTypeStepView.counterpartSelectorField, selectorLayoutParams)
                this.addView(this@CounterpartyTypeStepView.counterpartErrorTv, selectorLayoutParams)
                this.addView(typeLabelTv, layoutParams)
                this.addView(this@CounterpartyTypeStepView.docTypeSelectorField, selectorLayoutParams)
                this.addView(this@CounterpartyTypeStepView.docTypeErrorTv, selectorLayoutParams)
                this.orientation = LinearLayoutCompat.VERTICAL
                this.gravity = GravityCompat.END
            }

    }

    /**
     * Returns a lambda that builds and shows a fresh bottom sheet on every run. optionsList is
     * captured when the lambda is created, and a null list becomes an empty one.
     */
    private fun createShowBottomDialogCallback(
        optionsList: List<ISimpleTextModel>?,
        selectCallback: (option: ISimpleTextModel) -> Unit
    ): () -> Unit {
        return {
            // Declared before it is assigned so that the selection lambda passed into the dialog
            // can close that same dialog after it is created.
            var bottomDialog: BottomSheetDialog? = null

            bottomDialog = BottomDialogUtils.createBottomDialog(
                this@CounterpartyTypeStepView.context,
                SimpleSelectorDialog(
                    this@CounterpartyTypeStepView.context,
                    optionsList ?: emptyList(),
                    {
                        // The selection is forwarded first, then the dialog is cancelled so it
                        // closes after any pick.
                        selectCallback.invoke(it)
                        bottomDialog?.cancel()
                    },
                    null,
                    null
                )
            )

            bottomDialog.show()
        }

    }

}
