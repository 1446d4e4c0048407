/*
 * Runs a four-digit PIN screen whose behaviour depends on a mode read from the launch intent.
 * Keypad taps go to the view model, which reports back through three observed streams: length
 * changes, a filled PIN with a success flag, and exit. Length changes redraw the dot row here and
 * are then passed to the delegate. In onCreate the mode is given to the view model before anything
 * else, and the delegate is created in injectDI before setupUI, the click listener and the
 * handlers use it.
 */
package com.telvitia.bellerageonline.screens.pin_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.ActivityPin2Binding

class PinActivity : FragmentActivity(), PinView {

    private val viewBinding by lazy {
        ActivityPin2Binding.inflate(layoutInflater)
    }

    /**
     * If the extra is missing, the cast of null to this non-null type throws. Every companion
     * launcher in this class sets it.
     */
    private val currentMode by lazy {
        intent.getSerializableExtra(MODE_TAG) as PinViewModel.MODE
    }

    // Buttons 0..8 are digits 1..9, 9 is exit, 10 is digit 0, 11 is the end bottom button
    private val btnClickListener = View.OnClickListener {
        val btnContainer = viewBinding.btnContainer
        // The index comes from the container's child order. For example, index 4 sends digit 5. A
        // view that is not a child gives -1, which matches no branch and does nothing.
        when (btnContainer.children.indexOf(it)) {
            in 0..8 -> viewModel.onNumClick(btnContainer.children.indexOf(it) + 1)
            10 -> viewModel.onNumClick(0)
            9 -> onExitBtnClick()
            11 -> uiDelegate.onEndBottomBtnClick(this)
        }
    }

    /**
     * Assigned only in injectDI. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var uiDelegate: PinUIDelegate

    override val viewModel: PinViewModel by viewModels()

    companion object {

        const val MODE_TAG = "MODE_TAG"
        const val NEED_REDIRECT_TAG = "NEED_REDIRECT_TAG"
        const val REFERRER_TAG = "REFERRER_TAG"
        const val REFERRER_EXTRAS_TAG = "REFERRER_EXTRAS_TAG"

        @JvmStatic
        fun createStarterIntent(context: Context, mode: PinViewModel.MODE?): Intent {
            return Intent(context, PinActivity::class.java).apply {
                putExtra(MODE_TAG, mode ?: PinViewModel.MODE.CREATE_PIN)
            }
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PinActivity::class.java).apply {
                putExtra(MODE_TAG, PinViewModel.MODE.CREATE_PIN)
            })
        }

        @JvmStatic
        fun start(context: Context, needRedirectToInitialScreen: Boolean) {
            context.startActivity(Intent(context, PinActivity::class.java).apply {
                putExtra(MODE_TAG, PinViewModel.MODE.CREATE_PIN)
                putExtra(NEED_REDIRECT_TAG, needRedirectToInitialScreen)
            })
        }

        @JvmStatic
        fun start(context: Context, referrer: Class<out Any?>, referrerExtras: Bundle?) {
            context.startActivity(Intent(context, PinActivity::class.java).apply {
                putExtra(MODE_TAG, PinViewModel.MODE.UNLOCK)
                putExtra(REFERRER_TAG, referrer)
                putExtra(REFERRER_EXTRAS_TAG, referrerExtras)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupViewModelMode()
        setupObservers()
        injectDI()
        setupUI()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not finish the activity. Confirming sends the home intent instead, so this
        // activity stays in the task.
        showBackgroundAppDialog()
    }

    private fun setupViewModelMode() {
        viewModel.setupMode(currentMode)
    }

    private fun setupObservers() {
        viewModel.run {
            // The activity is the lifecycle owner, so updates arrive only while it is started and
            // stop when it is destroyed.
            pinLengthChangedLD.observe(this@PinActivity, ::handlePinLengthChanged)
            onPinFilledMD.observe(this@PinActivity, ::handlePinFilled)
            onExitLD.observe(this@PinActivity, ::handleExit)
        }
    }

    private fun setupUI() {
        uiDelegate.setupUI(this)
        setupButtonsClickListeners()
    }

    private fun injectDI() {
        uiDelegate = PinUIDelegate.create(currentMode)
        (application as App).appComponent.inject(this)
        (application as App).appComponent.inject(uiDelegate)
        (application as App).appComponent.inject(viewModel)
    }

    private fun handlePinFilled(success: Boolean) {
        uiDelegate.handlePinFilled(this, success)
    }

    /**
     * The emitted value is ignored. Any emission triggers the application's not-authorized
     * handling.
     */
    private fun handleExit(@Suppress("UNUSED_PARAMETER") any: Any?) {
        (application as App).handleNotAuthorized()
    }

    private fun handlePinLengthChanged(valuesPair: Pair<Int, Int>) {
        updateCircles(valuesPair)
        uiDelegate.updateUI(this, valuesPair)
    }

    private fun setupButtonsClickListeners() {
        viewBinding.btnContainer.children.forEach {
            it.setOnClickListener(btnClickListener)
        }
    }

    private fun onExitBtnClick() {
        AlertDialog.Builder(this)
            .setTitle(R.string.exit_dialog_title)
            .setMessage(R.string.alert_change_user)
            .setPositiveButton(R.string.positive_button) { _, _ ->
                viewModel.onExitButtonClick()
            }
            .setNegativeButton(R.string.negative_button, null)
            .create()
            .show()
    }

    private fun showBackgroundAppDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.exit_confirmation_message)
            .setPositiveButton(R.string.exit_label) { _, _ ->
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startActivity(startMain)
            }
            .setNegativeButton(R.string.negative_button, null)
            .create()
            .show()
    }

    private fun updateCircles(valuesPair: Pair<Int, Int>) {
        // The pair is traced as (first, second). For (3, 2) the difference is 1 and the dot at
        // index 2 becomes empty. For (2, 3) it is -1 and the dot at index 2 becomes filled. A
        // difference of 4 clears all four dots and -4 fills them. Any other difference leaves the
        // dots unchanged.
        when (valuesPair.first - valuesPair.second) {
            1 -> {
                hideDot(valuesPair.first - 1)
            }
            -1 -> {
                showDot(valuesPair.second - 1)
            }
            4 -> {
                for (i in 0 until 4) {
                    hideDot(i)
                }
            }
            -4 -> {
                for (i in 0 until 4) {
                    showDot(i)
                }
            }
        }
    }

    private fun showDot(i: Int) {
        // This differs from hideDot only in the drawable. If the index has no child, getChildAt
        // returns null and the cast throws, so indices must stay within 0..3.
        with(viewBinding.circlesContainer.getChildAt(i) as ImageView) {
            visibility = View.INVISIBLE
            setImageResource(R.drawable.ic_dot_circle)
            visibility = View.VISIBLE
        }
    }

    private fun hideDot(i: Int) {
        with(viewBinding.circlesContainer.getChildAt(i) as ImageView) {
            visibility = View.INVISIBLE
            setImageResource(R.drawable.ic_circle)
            visibility = View.VISIBLE
        }
    }

    /**
     * Exposes this activity as the Context required by PinView.
     */
    override val context: Context get() = this

    override fun showErrorMessage(@StringRes errorMessage: Int) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun setTitle(@StringRes title: Int) {
        viewBinding.titleTv.setText(title)
    }

    override fun setSubtitle(@StringRes subtitle: Int) {
        viewBinding.subtitleTv.setText(subtitle)
    }

    override fun setEndBottomBtnIcon(iconCode: Int) {
        // TextView.setText(Int) treats the value as a string resource id, so iconCode must be one.
        viewBinding.endBtnFaIcon.setText(iconCode)
    }

    override val referrerClass: Class<*>? get() {
        // Returns null when the activity was started by any launcher other than the referrer
        // overload of start.
        return intent.getSerializableExtra(REFERRER_TAG) as Class<*>?
    }

    override val referrerExtras: Bundle? get() {
        return intent.getBundleExtra(REFERRER_EXTRAS_TAG)
    }

    override val needRedirectToInitialScreen: Boolean get() {
        // Defaults to true when absent. This means start(context) and intents from
        // createStarterIntent both read true, and only the two-argument start can make it false.
        return intent.getBooleanExtra(NEED_REDIRECT_TAG, true)
    }
}
