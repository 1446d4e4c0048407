/*
 * Builds one wizard step that shows a requisites form, driven by a RequisitesViewModel taken from
 * the activity's ViewModelProvider. The view stacks an error panel, a shimmer loading list, the
 * form container and the overlap view, and LiveData observers switch each one's visibility. Field
 * lists arriving through stepDataLD refill the FormFieldsView, and each time the form goes from
 * hidden to shown it fades in and then asks the activity to scroll to this step. Next and back
 * clicks pass the form's current values to the view model, whose passed and back LiveData then
 * drive the activity's navigation.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step

import android.animation.Animator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.SetupBPRequisitesFieldsFactory
import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepView
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.utils.views.FormViewsUtils
import com.telvitia.bellerageonline.utils.views.form_fields_view.FormFieldsView

class RequisitesStepView(
  activity: WizardActivity
): WizardStepView(activity) {

  /**
   * Scoped to the activity, so every request for RequisitesViewModel from this activity returns
   * the same instance.
   */
  private val requisitesStepViewModel: RequisitesViewModel =
    ViewModelProvider(wizardActivity).get(RequisitesViewModel::class.java)

  private val loadingContainer = createLoadingContainer()
  private val errorContainer = createErrorContainer()
  /**
   * Creating this container also assigns the lateinit formFieldsView. Property initializers run
   * before the init block, so the observers and click handlers below find it already set.
   */
  private val mainContainer = createMainContainer()
  private lateinit var formFieldsView: FormFieldsView

  init {
    (wizardActivity.application as App).getAppComponent().inject(requisitesStepViewModel)
    addView(errorContainer)
    addView(loadingContainer)
    addView(mainContainer)
    // Added last, so overlapView comes after the three content containers in child order.
    addView(overlapView)
    setupObservers()
  }

  override val viewModel: WizardStepViewModel get() = requisitesStepViewModel

  override fun setupObservers() {
    super.setupObservers()

    requisitesStepViewModel.stepDataLD.observe(wizardActivity) { fields ->
      formFieldsView.updateFields(
        fields,
        SetupBPRequisitesFieldsFactory()
      )
      // The old state is read before visibility changes, so the fade runs only on a GONE to
      // VISIBLE switch. For example, a null emission followed by a list fades the form in, while a
      // second list arriving after that leaves it visible with no animation.
      val hidden = mainContainer.visibility == View.GONE
      mainContainer.setVisibility(if(fields != null) View.VISIBLE else View.GONE)
      if(hidden && mainContainer.visibility == View.VISIBLE
        ) {
        mainContainer.alpha = 0f
        // The fade starts from alpha 0 and lasts 500 ms. The scroll request waits for the end of
        // the fade, so it runs once the form is fully shown.
        mainContainer.animate().alpha(1f).setDuration(500).setListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animator: Animator) = Unit
          override fun onAnimationCancel(animator: Animator) = Unit
          override fun onAnimationRepeat(animator: Animator) = Unit

          override fun onAnimationEnd(animator: Animator) {
            wizardActivity.onNeedScrollToStepCallback.invoke(this@RequisitesStepView)
          }
        }).start()
      }
    }

    requisitesStepViewModel.stepDataLoadingLD.observe(wizardActivity) { loading ->
      loadingContainer.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    // Any non-null exception shows the error panel, and null hides it again.
    requisitesStepViewModel.stepDataNetworkErrorLD.observe(wizardActivity) { exception ->
      errorContainer.setVisibility(if (exception == null) View.GONE else View.VISIBLE)
    }

    requisitesStepViewModel.stepPassedLD.observe(wizardActivity) { data ->
      wizardActivity.onStepPassed(data)
    }

    requisitesStepViewModel.stepBackLD.observe(wizardActivity) { data ->
      wizardActivity.onStepBack(data)
    }

  }

  override fun onNextButtonClicked() {
    super.onNextButtonClicked()
    // The validity flag is sent together with the values, and the view model decides what to do
    // with invalid input.
    requisitesStepViewModel.onNextButtonClick(
      formFieldsView.isValidValues(),
      formFieldsView.getCurrentValues()
    )
  }

  override fun onBackButtonClicked(currentRequestStepIndex: Int): Boolean {
    // Values are handed over before the base handling runs, and the base result is returned
    // unchanged.
    requisitesStepViewModel.onBackButtonClick(formFieldsView.getCurrentValues())
    return super.onBackButtonClicked(currentRequestStepIndex)
  }

  /**
   * Shows four shimmer placeholders. With a 4dp unit, the side and bottom padding and the gap
   * between items are 16dp, and the top padding is 8dp.
   */
  private fun createLoadingContainer(): View = LinearLayoutCompat(context).apply {

    // 4dp grid unit
    val unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    // On a screen with density 2, unit is 8px, so margin is 32px and padding is 16px.
    val margin = (4 * unit).toInt()
    val padding = (unit * 2).toInt()

    fun createLoadingView(): View = FormViewsUtils.createLoadingFieldShimmer(context)

    // One params object is shared by all four shimmer views.
    val params = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      bottomMargin = margin
    }

    setPadding(
      margin,
      padding,
      margin,
      margin
    )
    orientation = LinearLayoutCompat.VERTICAL
    addView(createLoadingView(), params)
    addView(createLoadingView(), params)
    addView(createLoadingView(), params)
    addView(createLoadingView(), params)
  }

  private fun createErrorContainer(): View {
    // Four 4dp units give 16dp of padding around the panel and under the message.
    val padding = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics) * 4).toInt()
    return LinearLayoutCompat(context).apply {
      val btn = AppCompatTextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        text = resources.getString(R.string.nr_loading_step_error)
        setPadding(0, 0, 0, padding)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      }
      setPadding(padding, padding, padding, padding)
      // The whole panel is clickable, and a click asks the view model to load the step data again.
      setOnClickListener {
        requisitesStepViewModel.reloadData()
      }
      addView(btn, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ))
      orientation = LinearLayoutCompat.VERTICAL
      gravity = Gravity.END
    }
  }

  private fun createMainContainer(): View {
    val padding = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics) * 4).toInt()
    return LinearLayoutCompat(context).apply {
      val params = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val currentValuesParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        marginEnd = padding
        bottomMargin = padding
      }
      formFieldsView = FormFieldsView(context).apply {
        // Every value change in the form is routed to handleValuesChange.
        setOnValuesChangeCallback { newValue: Any?, inputName: Any? ->
          handleValuesChange(newValue, inputName)
        }
      }
      orientation = LinearLayoutCompat.VERTICAL
      gravity = Gravity.END
      addView(formFieldsView, params)
    }
  }

  // "Without VAT" checked: zero and hide the VAT field; unchecked: clear and show it
  private fun handleValuesChange(newValue: Any?, inputName: Any?) {
    // The constants sit on the left of each check, so a null inputName or a non-Boolean newValue
    // matches neither branch and leaves the VAT field unchanged.
    if("БезНДС" == inputName && true == newValue) {
      formFieldsView.setValueField("0", "НДС")
      formFieldsView.setVisibility(View.GONE, "НДС")
    }else if("БезНДС" == inputName && false == newValue) {
      formFieldsView.setValueField(null, "НДС")
      formFieldsView.setVisibility(View.VISIBLE, "НДС")
    }
  }
}
