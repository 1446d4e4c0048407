/*
 * Provides a FrameLayout base for one wizard step that turns its view model's STATE LiveData into
 * on-screen behaviour. STARTED fades the step in and removes the overlay, NOT_STARTED fades it out
 * to GONE, and PASSED shows a click-swallowing overlay over the step. Position changes enter
 * through onStepChanged and go to the view model, which may emit a new STATE; stateObserver then
 * calls the matching UI method. The fade-in and fade-out share currentAnimation, and each cancels
 * the running one before starting. The constructors do not call setupObservers, so the step does
 * not react to state until it is called.
 */
package com.telvitia.bellerageonline.screens.wizard.steps

import android.animation.Animator
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.wizard.WizardActivity

abstract class WizardStepView : FrameLayout {

    val wizardActivity: WizardActivity
    abstract val viewModel: WizardStepViewModel

    /**
     * Built in the constructor but not added as a child here; only its visibility is switched,
     * hidden on STARTED and shown on PASSED.
     */
    protected val overlapView : View
    /**
     * Running fade, kept so the next state change can cancel it first, for example a hide that
     * arrives during a fade-in.
     */
    protected var currentAnimation: ViewPropertyAnimator? = null

    /**
     * Routes each state to its handler; it is registered against the activity's lifecycle in
     * setupObservers.
     */
    private val stateObserver = Observer<WizardStepViewModel.STATE> { state ->
        when (state) {
            WizardStepViewModel.STATE.NOT_STARTED -> onStepHide()
            WizardStepViewModel.STATE.STARTED -> onStepStarted()
            WizardStepViewModel.STATE.PASSED -> onStepPassed()
        }
    }

    constructor(wizardActivity: WizardActivity) : this(wizardActivity, null, 0)

    constructor(
        wizardActivity: WizardActivity,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        wizardActivity,
        attrs,
        defStyleAttr
    ) {
        this.wizardActivity = wizardActivity
        overlapView = createOverlapView()
    }

    open fun onStepStarted() {
        currentAnimation?.cancel()
        // Fades in only a step that is not visible: alpha starts at 0 and rises to 1 over 500 ms,
        // then the activity is asked to scroll to this step.
        if (visibility != View.VISIBLE) {
            alpha = 0f
            currentAnimation = animate().alpha(1f)
                .apply { duration = 500 }
                .apply {
                    setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            wizardActivity.onNeedScrollToStepCallback.invoke(this@WizardStepView)
                        }
                    })
                }
            currentAnimation?.start()
        }
        // Set after the animation starts, so the step appears at alpha 0 and the fade is visible;
        // a step that is already visible just loses its overlay.
        visibility = View.VISIBLE
        overlapView.visibility = View.GONE
    }

    open fun onStepPassed() {
        overlapView.visibility = View.VISIBLE
    }

    open fun onStepHide() {
        currentAnimation?.cancel()
        // Only a visible step fades out; after the 500 ms fade it becomes GONE, so it no longer
        // takes space in the layout.
        if (visibility == View.VISIBLE) {
            alpha = 1f
            currentAnimation = animate().alpha(0f)
                .apply { duration = 500 }
                .apply {
                    setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) { visibility = View.GONE }
                    })
                }
            currentAnimation?.start()
        }
    }

    open fun onNextButtonClicked() {
        clearFocus()
    }

    /**
     * True only for a step past the first whose state is STARTED; for example, index 2 while
     * STARTED gives true, and index 0 always gives false.
     */
    open fun onBackButtonClicked(stepIndex: Int) : Boolean {
        clearFocus()
        return stepIndex != 0
                && viewModel.stateLD.value == WizardStepViewModel.STATE.STARTED
    }

    protected open fun setupObservers() {
        // LiveData delivers the current value once the activity is active, so a new step
        // immediately gets NOT_STARTED and runs onStepHide.
        viewModel.stateLD.observe(wizardActivity, stateObserver)
    }

    private fun createOverlapView() : View {
        // The overlay fills the step with the light overlay colour.
        val layout = FrameLayout(context)
        // Swallows clicks so the passed step underneath cannot be interacted with
        layout.setOnClickListener {  }
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_color_light))
        return layout
    }

    fun onStepChanged(
        thisStepPosition: Int,
        startedStepPosition: Int,
        metaMap: Map<String, Any>
    ) {
        // Only forwards to the view model; any resulting UI change comes back through
        // stateObserver.
        viewModel.onStepChanged(thisStepPosition, startedStepPosition, metaMap)
    }

}
