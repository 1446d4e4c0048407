/*
 * Uploads the wizard's collected metadata as an electronic document, then lets the user sign it by
 * SMS code. handle starts the upload through a view model scoped to the activity, and that view
 * model's LiveData drives the UI. A creation result either ends the wizard or asks whether to sign
 * now. Errors show a toast, and status and SMS errors update a bottom-sheet SMS view whose
 * callbacks send codes and retries back. Each finishing path ends in handleFinish, which shows a
 * toast and closes the activity.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler

import android.app.AlertDialog
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.main.edocs.UploadDocumentResponse
import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.WizardPassedHandler
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.edo_sms_view.EdoSmsView
import com.google.android.material.bottomsheet.BottomSheetDialog

class NEdoWizardPassedHandler(
    val wizardActivity: WizardActivity
) : WizardPassedHandler {

    /**
     * Scoped to the activity, so the same instance is returned for this activity and its
     * dependencies are injected in init.
     */
    private val viewModel = ViewModelProvider(wizardActivity).get(NEdoPassedVM::class.java)

    private val bottomDialogView by lazy {
        // Built but not handed to the view
        val messages = hashMapOf(
            "cancel_message" to "Создан новый документ на подпись",
            "success_message" to "Новый документ был создан и подписан"
        )
        EdoSmsView(
            context = wizardActivity,
            callbacksFactory = object: EdoSmsView.EdoSmsViewCallbacksFactory {
                override fun createConfirmSmsCodeCallback(): (smsCode: String) -> Unit = fun(smsCode: String) {
                    viewModel.onConfirmSmsCode(smsCode)
                }

                override fun createCancelOnSmsCallback(): (status: EdoSmsView.Companion.STATUS?) -> Unit = fun(status: EdoSmsView.Companion.STATUS?){
                    // A FINISH status counts as signed; any other status, including null, finishes
                    // as unsigned.
                    handleFinish(documentSigned = status == EdoSmsView.Companion.STATUS.FINISH)
                }

                override fun createRetryCallback(): () -> Unit = fun(){
                    // Retry calls onStartSigning with null instead of a document pair.
                    viewModel.onStartSigning(null)
                }

            }
        )
    }

    /**
     * Built on first show; dismissing the sheet by cancelling finishes the wizard as unsigned.
     */
    private val bottomDialog: BottomSheetDialog by lazy {
        BottomDialogUtils.createBottomDialog(wizardActivity, bottomDialogView).apply {
            setOnCancelListener { handleFinish(documentSigned = false) }
        }
    }

    /**
     * The activity is the lifecycle owner, so these observers are removed when it is destroyed.
     */
    init {
        (wizardActivity.application as App).appComponent.inject(viewModel)

        viewModel.creationResultLD.observe(wizardActivity){
            handleCreationResult(it)
        }

        viewModel.creationResultErrorLD.observe(wizardActivity) {
            handleCreationResultError(it)
        }
        viewModel.statusLD.observe(wizardActivity){
            bottomDialogView.setStatus(status = it)
        }

        viewModel.smsErrorLD.observe(wizardActivity){
            bottomDialogView.setError(error = it)
        }
    }

    /**
     * A null error does nothing; otherwise the error is reported to the view model as processed,
     * then toasted.
     */
    private fun handleCreationResultError(it: String?) = it?.let{
        viewModel.onErrorProcessed()
        Toast.makeText(wizardActivity, it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loading stops on every emission, even null. For example, signAvailable false finishes as
     * unsigned without prompting.
     */
    private fun handleCreationResult(it: Pair<String, UploadDocumentResponse>?) {
        wizardActivity.stopLoading()
        it?.let {
            if(!it.second.signAvailable){ handleFinish(documentSigned = false) }
            else { showChooseSignAlert(it) }
        }
    }

    private fun showChooseSignAlert(it: Pair<String, UploadDocumentResponse>) {

        // Cancel and the negative button both finish as unsigned; only the positive button starts
        // signing.
        AlertDialog.Builder(wizardActivity).
            setMessage(R.string.want_sign_now)
            .setOnCancelListener { handleFinish(documentSigned = false) }
            .setNegativeButton(R.string.negative_button) {
                    _, _ -> handleFinish(documentSigned = false)
            }
            .setPositiveButton(R.string.positive_button) {
                    _, _ -> startSigning(it)
            }
            .create()
            .show()
    }

    private fun startSigning(it: Pair<String, UploadDocumentResponse>) {
        // Signing starts in the view model before the sheet is shown.
        viewModel.onStartSigning(it)
        bottomDialog.show()
    }

    override fun handle(metaMap: Map<String, Any>?) {
        // Null metadata is ignored; the upload result comes back through creationResultLD.
        metaMap?.let{
            wizardActivity.onHandlingPassed()
            viewModel.uploadEdo(metaMap = metaMap)
        }
    }

    private fun handleFinish(documentSigned:Boolean) {
        // For a signed document, the signed text is appended after a space to the created text.
        var message  = wizardActivity.getString(R.string.e_document_successfully_created)
        if(documentSigned) {
            message += " ${wizardActivity.getString(R.string.e_document_successfulle_signed)}"
        }
        Toast.makeText(
            wizardActivity,
            message,
            Toast.LENGTH_SHORT
        ).show()
        wizardActivity.finish()
    }
}
