/*
 * Builds a vertical panel for confirming an action with an SMS code. The panel holds a title, a
 * subtitle, an error text, a progress spinner, a numeric code field, a cancel/confirm button row
 * and a retry button. Callers drive it through setStatus, which records the status and switches
 * which children are visible for the waiting, code entry, signing, error and finished stages.
 * Button clicks forward to three callbacks taken once from the factory at construction, and the
 * cancel callback receives the last status set. setError fills the text shown in the error stage,
 * and onDestroy clears the callbacks so later clicks do nothing.
 */
package com.telvitia.bellerageonline.utils.views.edo_sms_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.views.FormViewsUtils

@SuppressLint("ViewConstructor")
class EdoSmsView(
    context: Context,
    callbacksFactory: EdoSmsViewCallbacksFactory
) : LinearLayoutCompat(context) {

    /**
     * The two tag constants are not read anywhere in this class.
     */
    companion object {
        const val CANCEL_BUTTON_MESSAGE_TAG = "cancel_message"
        const val SUCCESS_CONFIRMATION_MESSAGE_TAG = "success_message"

        /**
         * Each value maps to exactly one of the private on* methods through setStatus.
         */
        enum class STATUS {
            SMS_RESPONSE_WAITING, SMS, SIGN_WAITING, ERROR, FINISH
        }
    }

    /**
     * Each factory method is called once during construction, and the returned lambdas are kept
     * for the life of the view.
     */
    interface EdoSmsViewCallbacksFactory {
        fun createConfirmSmsCodeCallback(): (code: String) -> Unit
        fun createCancelOnSmsCallback(): (status: STATUS?) -> Unit
        fun createRetryCallback(): () -> Unit
    }

    private val titleTv = createTitleTv()
    private val subtitleTv = createSubtitleTv()
    private val errorTv = createSubtitleTv()
    private val progressView = ProgressBar(context)
    private val smsInput = createSmsInput()
    /**
     * createButtons also assigns confirmBtn, so this initializer must run before onInputSMS uses
     * it. Its click lambdas read the callback fields only when clicked, which is after those
     * fields are set below.
     */
    private val buttons = createButtons()
    private val retryButton = createRetryButton()

    private lateinit var confirmBtn: View

    /**
     * The callbacks are nullable so onDestroy can clear them, and every call site uses ?.invoke,
     * which does nothing once they are null.
     */
    private var confirmSmsCodeButtonCallback: ((code: String) -> Unit)? = callbacksFactory.createConfirmSmsCodeCallback()
    private var cancelButtonCallback: ((status: STATUS?) -> Unit)? = callbacksFactory.createCancelOnSmsCallback()
    private var retryCallback: (() -> Unit)? = callbacksFactory.createRetryCallback()

    // Stays null until the first setStatus call
    private var currentStatus: STATUS? = null

    /**
     * The order of the addView calls sets the top-to-bottom order of the children. titleTv is
     * never hidden by any stage.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.END
        // Converts 16 dp to pixels with the screen density, for example 32 px at a density of 2.0,
        // and then truncates the result.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        // The same params instance is shared by several children, so changing it would affect all
        // of them.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = offset
        }
        // The button rows wrap their content, and with gravity END they line up against the right
        // edge.
        val buttonsParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = offset
        }
        setPadding(offset, offset, offset, offset)

        addView(titleTv)
        addView(subtitleTv, params)
        addView(errorTv, params)
        addView(progressView, params)
        addView(smsInput, params)
        addView(buttons, buttonsParams)
        addView(retryButton, buttonsParams)
    }

    /**
     * Each stage method sets the visibility of all six switchable children, so a stage never
     * inherits leftovers from the previous one.
     */
    private fun onWaitingSMS() {
        progressView.visibility = VISIBLE
        subtitleTv.visibility = VISIBLE
        smsInput.visibility = GONE
        buttons.visibility = GONE
        errorTv.visibility = GONE
        retryButton.visibility = GONE

        subtitleTv.setText(R.string.sending_sms)
    }

    private fun onInputSMS() {
        retryButton.visibility = GONE
        progressView.visibility = GONE
        subtitleTv.visibility = VISIBLE
        smsInput.visibility = VISIBLE
        buttons.visibility = VISIBLE
        errorTv.visibility = GONE

        // Clears any previously typed code every time the code entry stage is entered.
        smsInput.setText("")

        subtitleTv.setText(R.string.sms_dialog_help_message)
        // The listener is reassigned on each entry and reads the field text only at click time, so
        // it may pass an empty string.
        confirmBtn.setOnClickListener { confirmSmsCodeButtonCallback?.invoke(smsInput.text.toString()) }
    }

    private fun onRequestSign() {
        retryButton.visibility = GONE
        progressView.visibility = VISIBLE
        subtitleTv.visibility = VISIBLE
        smsInput.visibility = GONE
        buttons.visibility = GONE
        errorTv.visibility = GONE

        subtitleTv.setText(R.string.confirming_action)
    }

    private fun onError() {
        // The retry button appears only while a retry callback exists, so it stays hidden after
        // onDestroy. The error text itself comes from setError.
        retryButton.visibility = if (retryCallback != null) VISIBLE else GONE
        subtitleTv.visibility = GONE
        progressView.visibility = GONE
        smsInput.visibility = GONE
        buttons.visibility = GONE
        errorTv.visibility = VISIBLE
    }

    private fun onFinish() {
        retryButton.visibility = GONE
        progressView.visibility = GONE
        subtitleTv.visibility = VISIBLE
        smsInput.visibility = GONE
        buttons.visibility = GONE
        errorTv.visibility = GONE

        subtitleTv.setText(R.string.confirm_success)
    }

    fun createTitleTv() = AppCompatTextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        text = resources.getString(R.string.signing_title)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    fun createSubtitleTv() = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
    }

    fun createSmsInput() = AppCompatEditText(context).apply {
        hint = resources.getString(R.string.enter_sms)
        gravity = Gravity.CENTER
        inputType = InputType.TYPE_CLASS_NUMBER
        maxLines = 1
        setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    /**
     * Besides returning the row, this assigns confirmBtn as a side effect. The cancel button comes
     * first, so it sits to the left of confirm.
     */
    fun createButtons(): View = LinearLayoutCompat(context).also { layout ->
        val cancelButton = FormViewsUtils.createFormSecondaryButton(
            context,
            resources.getString(R.string.negative_button)
        )
        confirmBtn = FormViewsUtils.createFormPrimaryButton(
            context,
            resources.getString(R.string.sign_button)
        )

        // Passes the last status set, which is null if setStatus has never been called.
        cancelButton.setOnClickListener { cancelButtonCallback?.invoke(currentStatus) }

        layout.addView(cancelButton)
        layout.addView(confirmBtn)
    }

    private fun createRetryButton() = FormViewsUtils.createFormPrimaryButton(
        context,
        resources.getString(R.string.retry_string)
    ).also { btn ->
        btn.setOnClickListener { retryCallback?.invoke() }
    }

    fun setStatus(status: STATUS) {
        currentStatus = status
        when(status) {
            STATUS.SMS_RESPONSE_WAITING -> onWaitingSMS()
            STATUS.SMS -> onInputSMS()
            STATUS.SIGN_WAITING -> onRequestSign()
            STATUS.ERROR -> onError()
            STATUS.FINISH -> onFinish()
        }
    }

    fun setError(error: String?) {
        // A null error is replaced with the literal "Error".
        errorTv.text = error ?: "Error"
    }

    fun onDestroy() {
        cancelButtonCallback = null
        confirmSmsCodeButtonCallback = null
        retryCallback = null
    }
}
