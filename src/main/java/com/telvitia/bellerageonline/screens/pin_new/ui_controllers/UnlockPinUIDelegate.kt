/*
 * Handles the unlock mode. When the device has fingerprint or face hardware and the user enabled
 * it in prefs, the delegate also offers a biometric prompt. isEmptyPinCode, updated on each length
 * change, decides whether the end button shows the fingerprint icon and opens the prompt, or shows
 * backspace and deletes a digit. A success, typed or biometric, unlocks the lock controller and
 * reopens the referring screen.
 */
package com.telvitia.bellerageonline.screens.pin_new.ui_controllers

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.pin_new.PinUIDelegate
import com.telvitia.bellerageonline.screens.pin_new.PinView

class UnlockPinUIDelegate : PinUIDelegate() {

    private var biometricPrompt : BiometricPrompt? = null

    private var promptInfo : BiometricPrompt.PromptInfo? = null

    /**
     * Starts true because the PIN starts empty. Only the new length in each pair matters: 1 to 0
     * sets it true and 0 to 1 sets it false.
     */
    private var isEmptyPinCode = true

    override fun onEndBottomBtnClick(view: PinView) {
        if(isEmptyPinCode){
            showLoginPrompt()
        }else{
            view.viewModel.onRemoveCharacter()
        }
    }

    override fun updateUI(view: PinView, valuesPair: Pair<Int, Int>) {
        isEmptyPinCode = valuesPair.second == 0

        setupButton(view)
    }

    override fun handlePinFilled(view: PinView, success: Boolean) {
        if(success){
            // Clears the lock and its stored time before leaving, so the referrer screen opens
            // unlocked; the referrer's extras are copied onto the new intent.
            lockController.appLocked = false
            lockController.clearTime()

            view.context.startActivity(
                Intent(view.context, view.referrerClass).apply {
                    view.referrerExtras?.let {
                        putExtras(it)
                    }
                }
            )

            view.finish()
        }else{
            view.showErrorMessage(R.string.wrong_pin_title)
        }
    }

    override fun setupUI(view: PinView) {
        view.setTitle(R.string.enter_pin_code)
        view.setSubtitle(R.string.enter_pin_code_subtitle)
        registerFingerprint(view)
    }

    private fun registerFingerprint(view: PinView){
        // The prompt is built and shown at once only when the hardware and the matching pref
        // agree. Otherwise no prompt exists and showLoginPrompt does nothing.
        if(checkFingerPrintEnabled(view) || checkFaceIdEnabled(view)){
            setupLoginPrompt(view)
            setupButton(view)
            showLoginPrompt()
        }
    }

    private fun setupButton(view: PinView){
        view.setEndBottomBtnIcon(if(isEmptyPinCode) R.string.fingerprint else R.string.backspace)
    }

    private fun showLoginPrompt(){
        // Does nothing unless setupLoginPrompt created both the prompt and its info.
        biometricPrompt?.let {
            promptInfo?.let {
                biometricPrompt?.authenticate(promptInfo!!)
            }
        }
    }

    private fun setupLoginPrompt(view: PinView){
        // BiometricPrompt needs a FragmentActivity host; with any other context no prompt is made.
        if (view.context is FragmentActivity) {
            // The main executor runs the callback on the main thread, which the view model's
            // LiveData value setters require.
            val executor = ContextCompat.getMainExecutor(view.context)

            val biometricCallback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Only success is handled. The negative button and any failure leave the user
                    // on the PIN pad to type the code.
                    view.viewModel.onPinByBiometric()
                }
            }

            biometricPrompt = BiometricPrompt(view.context as androidx.fragment.app.FragmentActivity, executor, biometricCallback)

            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(view.context.getString(R.string.biometric_title))
                .setNegativeButtonText(view.context.getString(R.string.use_pincode))
                .build()
        }
    }

    /**
     * The SDK check comes first, so FEATURE_FACE, which exists from Android Q, is only queried on
     * Q or later.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun checkFaceIdEnabled(view: PinView) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && view.context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) && prefs.usingFaceID

    private fun checkFingerPrintEnabled(view: PinView) =
        view.context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) && prefs.usingTouchId
}
