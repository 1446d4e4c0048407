/*
 * Drives the login screen: it restores the login and password fields, sends them to LoginViewModel
 * for validation and, if they are valid, asks the view model to load user info. Results come back
 * through four LiveData streams observed in setupObservers. The loading stream toggles the spinner
 * and the login button. The error stream maps to field errors or toasts. The clear-validation
 * stream removes field errors. A user-info emission sets the locale and replaces this screen with
 * PinActivity. Typed values survive recreation through onSaveInstanceState, and setupUI reads them
 * back.
 */
package com.telvitia.bellerageonline.screens.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.databinding.ActivityLoginBinding
import com.telvitia.bellerageonline.screens.pin_new.PinActivity
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils
import com.telvitia.bellerageonline.utils.exceptions.ADFSRedirectException
import com.telvitia.bellerageonline.utils.locale.LocaleHelper
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.google.firebase.messaging.FirebaseMessaging

class LoginActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        val LOGIN_TAG = "login_tag"

        @JvmStatic
        val PASSWORD_TAG = "password_tag"

        @JvmStatic
        fun start(context: Context, login: String?) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK wipes the existing task, so login becomes the only
            // screen and callers without an activity context can start it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A null login is allowed, because setupUI falls back to an empty string.
            intent.putExtra(LOGIN_TAG, login)
            context.startActivity(intent)
        }

        @JvmStatic
        fun createStarterIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val viewBinding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // Observers attach first, and this first access creates the view model. So injectDI, which
        // runs last, injects into an instance that already exists.
        setupObservers()
        setupUI(savedInstanceState)
        injectDI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back by setupUI when the activity is recreated.
        outState.putString(LOGIN_TAG, viewBinding.loginEt.value)
        outState.putString(PASSWORD_TAG, viewBinding.passwordEt.value)
    }

    private fun setupObservers() {
        viewModel.clearValidationLD.observe(this) { handleClearValidation(it) }
        viewModel.userInfoLD.observe(this) { handleUserInfo(it) }
        viewModel.errorLD.observe(this) { handleError(it) }
        viewModel.loadingLD.observe(this) { handleLoading(it) }
    }

    private fun setupUI(savedInstanceState: Bundle?) {
        // The password is restored only from saved state and never from the launch intent.
        val passwordValue = savedInstanceState?.getString(PASSWORD_TAG) ?: ""
        viewBinding.passwordEt.value = passwordValue

        viewBinding.loginBtn.setOnClickListener(onLoginClickListener)

        viewBinding.passwordEt.setEndIconClickListener(passIconClickListener1)
        viewBinding.forgotPassBtn.setOnClickListener(onForgotPassClickListener)

        // Precedence is saved state, then the intent extra, then empty. For example, after a
        // rotation the typed "abc" wins over an extra "xyz".
        val loginValue = savedInstanceState?.getString(LOGIN_TAG)
            ?: intent.getStringExtra(LOGIN_TAG)
            ?: ""
        viewBinding.loginEt.value = loginValue
    }

    private fun injectDI() {
        (application as App).appComponent.inject(viewModel)
    }

    /**
     * Kept as a field so handleLoading can reattach this same listener after loading ends.
     */
    private val onLoginClickListener = View.OnClickListener {
        val login = viewBinding.loginEt.value
        val password = viewBinding.passwordEt.value

        val isCredentialsValid = viewModel.processCredentials(login, password)

        // With invalid credentials nothing happens here: no load is started and the keyboard stays
        // open.
        if (isCredentialsValid) {
            InputMethodManagerUtils.hideKeyboard(this)
            viewModel.loadUserInfo()
        }
    }

    private val onForgotPassClickListener = View.OnClickListener {
        // The only effect is deleting this device's Firebase messaging token.
        FirebaseMessaging.getInstance().deleteToken()
    }

    private fun handleLoading(loading: Boolean) {
        // Removing the listener while loading stops repeated taps from starting more loads; it is
        // restored when loading becomes false.
        viewBinding.loginBtn.setOnClickListener(if (loading) null else onLoginClickListener)
        viewBinding.loader.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The device token is registered on every emission, even a null one, because the call comes
     * before the null check.
     */
    private fun handleUserInfo(userInfo: UserInfo?) {
        (application as App).registerDeviceToken()

        // Only a non-null user leaves the screen, with the locale applied before PinActivity
        // starts.
        userInfo?.let {
            setupLocale(it.language)
            PinActivity.start(this)
            finish()
        }
    }

    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is LoginValidationError -> viewBinding.loginEt.setError(R.string.login_invalid_error)
            is PasswordValidationError -> viewBinding.passwordEt.setError(R.string.password_invalid_error)
            is ADFSRedirectException -> {
                // An ADFS redirect closes the screen and shows a hint to check the credentials.
                finish()
                Toast.makeText(
                        this,
                        R.string.check_credentials_and_retry,
                        Toast.LENGTH_SHORT
                ).show()
            }
            else -> Toast.makeText(this, throwable.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Shows the password in plain text and switches the icon to hide it again
    private val passIconClickListener1: View.OnClickListener = View.OnClickListener {
        viewBinding.passwordEt.apply {
            setEndIconSrc(FontAwesomeTextView.FA_ICONS.eyeSlash)
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Puts the cursor back at the end after the transformation change, using 0 when the
            // text is null.
            et.setSelection(et.text?.length ?: 0)
            // Each click installs the opposite listener, so the end icon alternates between
            // showing and masking the password.
            setEndIconClickListener(passIconClickListener2)
        }
    }

    // Masks the password again and switches the icon back to show it
    private val passIconClickListener2 = View.OnClickListener {
        viewBinding.passwordEt.apply {
            setEndIconSrc(FontAwesomeTextView.FA_ICONS.eye)
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            et.setSelection(et.text?.length ?: 0)
            setEndIconClickListener(passIconClickListener1)
        }
    }

    /**
     * Clears the error only on the field named by the signal's type.
     */
    private fun handleClearValidation(clearValidation: ClearValidationInterface) {
        when (clearValidation) {
            is LoginClearValidationClass -> viewBinding.loginEt.clearError()
            is PasswordClearValidationClass -> viewBinding.passwordEt.clearError()
        }
    }

    private fun setupLocale(language: String?) {
        // A null language leaves the current locale unchanged.
        language?.let { LocaleHelper.setLocale(this, language) }
    }
}
