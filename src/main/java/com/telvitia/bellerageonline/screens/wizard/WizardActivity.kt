/*
 * Runs a multi-step flow inside one scrolling screen. The steps and the finishing handler come
 * from serializable factories in the intent, along with a title and the starting meta items. The
 * activity keeps the index of the started step and tells every step view about each change, so
 * each step decides how to show itself. Steps report back through onStepPassed and onStepBack, and
 * the passed handler through onHandlingPassed and stopLoading. When the app is locked on resume,
 * the user goes to the PIN screen and the wizard closes.
 */
package com.telvitia.bellerageonline.screens.wizard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.databinding.ActivityWizardBinding
import com.telvitia.bellerageonline.screens.pin_new.PinActivity
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.WizardPassedHandler
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.WizardPassedHandlerFactory
import com.telvitia.bellerageonline.screens.wizard.steps.CurrentStepInfo
import com.telvitia.bellerageonline.screens.wizard.steps.StepsFactory
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepView
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import java.io.Serializable

/**
 * Shows the steps of a wizard one under another: one step is started at a time, the ones before it
 * are passed and the ones after it are hidden. Each step hands its meta map on to the next; the map
 * of the last passed step goes to the passed handler.
 */
class WizardActivity : ComponentActivity() {

    /**
     * A key and value put into the meta map the first step starts with.
     */
    class MetaItem(val key: String, val value: Serializable?) : Serializable

    /**
     * All of these are set in onCreate before any click or callback can use them.
     */
    private lateinit var binding: ActivityWizardBinding
    private lateinit var steps: List<WizardStepView>
    private lateinit var passedHandler: WizardPassedHandler
    /**
     * Holds the started step's index and the meta map it began with; changeStep is the only place
     * that moves it.
     */
    private lateinit var currentStepInfo: CurrentStepInfo

    /**
     * Scrolls the steps so the given step's top is shown.
     */
    val onNeedScrollToStepCallback: (WizardStepView) -> Unit = { stepView ->
        binding.stepsScrollView.smoothScrollTo(0, stepView.top)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleTv.text = intent.getStringExtra(TITLE_KEY)
        binding.backArrow.setIcon(FontAwesomeTextView.FA_ICONS.arrowLeft)
        binding.backArrow.setOnClickListener { finish() }
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.nextBtn.setOnClickListener {
            // Next goes to whichever step is started, and that step decides what next means.
            steps[currentStepInfo.startedStepIndex].onNextButtonClicked()
        }
        // The loader swallows clicks so nothing is pressed twice while the result is handled.
        binding.loaderFl.setOnClickListener { }

        // Both factories must be in the intent, as start puts them there; the casts rely on it.
        val stepsFactory = intent.getSerializableExtra(STEPS_FACTORY_KEY) as StepsFactory
        steps = stepsFactory.createSteps(this).toList()
        for (step in steps) {
            // Steps not started yet stay hidden; after a recreation the started and passed ones show.
            step.visibility =
                if (step.viewModel.stateLD.value == WizardStepViewModel.STATE.NOT_STARTED) View.GONE else View.VISIBLE
            binding.stepsContainerLl.addView(
                step,
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val passedHandlerFactory =
            intent.getSerializableExtra(PASSED_HANDLER_FACTORY_KEY) as WizardPassedHandlerFactory
        passedHandler = passedHandlerFactory.create(this)

        // The step view models outlive a recreation and keep their state; only the started index is
        // taken back. Their meta maps travel with the next passed or back callback.
        val savedStepIndex = savedInstanceState?.getInt(STARTED_STEP_INDEX_KEY)
        // When a saved index points at a step that is still STARTED, the wizard resumes there with
        // an empty map. Otherwise, including on first launch, it starts again from step 0 with the
        // intent's meta items.
        if (savedStepIndex != null
            && steps[savedStepIndex].viewModel.stateLD.value == WizardStepViewModel.STATE.STARTED
        ) {
            currentStepInfo = CurrentStepInfo(savedStepIndex, emptyMap())
            return
        }

        val metaMap = HashMap<String, Any>()
        // Items with a null value are left out, e.g. items (a, 1) and (b, null) start step 0 with
        // the map {a=1}.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(META_ITEMS_KEY) as ArrayList<MetaItem>?)?.forEach { metaItem ->
            metaItem.value?.let { metaMap[metaItem.key] = it }
        }
        changeStep(CurrentStepInfo(0, metaMap))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the index is saved; everything else is rebuilt from the intent and the step view
        // models.
        outState.putInt(STARTED_STEP_INDEX_KEY, currentStepInfo.startedStepIndex)
    }

    override fun onResume() {
        super.onResume()
        // When the app is locked, the PIN screen gets this class and the same extras, and this
        // instance closes.
        if ((application as App).lockController.appLocked) {
            PinActivity.start(this, javaClass, intent.extras)
            finish()
        }
    }

    /**
     * The started step is done: the next step starts with its meta map, or after the last step the
     * map goes to the passed handler.
     */
    fun onStepPassed(metaMap: Map<String, Any>?) {
        // Before resume this is a value the step view models still hold, handed again to the
        // views of a recreated wizard; it was handled already.
        if (metaMap == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // With 3 steps, passing step 2 gives index 3, past the end, so the map goes to the passed
        // handler instead of a step.
        val nextStepIndex = currentStepInfo.startedStepIndex + 1
        if (nextStepIndex < steps.size) {
            changeStep(CurrentStepInfo(nextStepIndex, metaMap))
        } else {
            passedHandler.handle(metaMap)
        }
    }

    /**
     * The started step went back: the step before it starts again with the given meta map.
     */
    fun onStepBack(metaMap: Map<String, Any>?) {
        if (metaMap == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val previousStepIndex = currentStepInfo.startedStepIndex - 1
        // On step 0, going back does nothing here; the back press path closes the wizard instead.
        if (previousStepIndex >= 0) {
            changeStep(CurrentStepInfo(previousStepIndex, metaMap))
        }
    }

    /**
     * The passed handler started its work: the loader covers the wizard until stopLoading.
     */
    fun onHandlingPassed() {
        // The loader swallows clicks, so the wizard stays blocked until stopLoading is called.
        binding.loaderFl.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.loaderFl.visibility = View.GONE
    }

    /**
     * The started step handles back itself (going to the step before); on the first step back
     * closes the wizard.
     */
    override fun onBackPressed() {
        // The index is read before the step handles back, so comparing it afterwards detects a
        // step that has already moved the wizard back.
        val stepIndex = currentStepInfo.startedStepIndex
        // A step may go back at once, before it answers; then the wizard stays open as well.
        if (!steps[stepIndex].onBackButtonClicked(stepIndex)
            && currentStepInfo.startedStepIndex == stepIndex
        ) {
            super.onBackPressed()
        }
    }

    private fun changeStep(stepInfo: CurrentStepInfo) {
        // Every step is told, not just the old and new ones, so each can place itself relative to
        // the started index.
        currentStepInfo = stepInfo
        steps.forEachIndexed { position, step ->
            step.onStepChanged(position, stepInfo.startedStepIndex, stepInfo.metaMap)
        }
    }

    companion object {
        private const val STEPS_FACTORY_KEY = "STEPS_FACTORY_KEY"
        private const val PASSED_HANDLER_FACTORY_KEY = "PASSED_HANDLER_FACTORY_KEY"
        private const val META_ITEMS_KEY = "META_ITEMS_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val STARTED_STEP_INDEX_KEY = "STARTED_STEP_INDEX_KEY"

        @JvmStatic
        fun start(
            context: Context,
            stepsFactory: StepsFactory,
            passedHandlerFactory: WizardPassedHandlerFactory,
            metaItems: Array<MetaItem>,
            title: String
        ) {
            context.startActivity(Intent(context, WizardActivity::class.java).apply {
                putExtra(STEPS_FACTORY_KEY, stepsFactory)
                putExtra(PASSED_HANDLER_FACTORY_KEY, passedHandlerFactory)
                // The array is copied into an ArrayList, a Serializable type, because onCreate
                // reads the extra back as one.
                putExtra(META_ITEMS_KEY, ArrayList(metaItems.asList()))
                putExtra(TITLE_KEY, title)
            })
        }
    }
}
