/*
 * Runs a two-step electronic document upload with SMS signing, using the answers the wizard
 * collected. uploadEdo reads those answers from a metadata map, builds a step-1 body and posts it;
 * the project id and the response are published as a pair through creationResultLD. onStartSigning
 * then asks for an SMS code for the stored pair, and onConfirmSmsCode sends step 2 with that code,
 * while statusLD moves through waiting, SMS, finish or error states. All three calls share
 * networkJob, so each new request cancels one still running. The api field must be injected, and a
 * pair must be supplied to onStartSigning, before either signing request runs.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvitia.bellerageonline.data.api.ISuspendApiEdo
import com.telvitia.bellerageonline.data.api.models.main.edocs.PostUploadDocumentBodyStep1
import com.telvitia.bellerageonline.data.api.models.main.edocs.PostUploadDocumentBodyStep2
import com.telvitia.bellerageonline.data.api.models.main.edocs.UploadDocumentResponse
import com.telvitia.bellerageonline.data.api.models.utils.common.Option
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step.CommentFileStepViewModel
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step.RequisitesViewModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.views.edo_sms_view.EdoSmsView

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Response

class NEdoPassedVM : ViewModel() {

    @Inject
    lateinit var api: ISuspendApiEdo

    private var networkJob: Job? = null
    /**
     * Holds the project id and step-1 response whose docId step 2 signs; kept across calls so a
     * later null argument reuses it.
     */
    private var uploadDocumentPair: Pair<String, UploadDocumentResponse>? = null

    private val creationResultErrorMLD = MutableLiveData<String>()
    private val creationResultMLD = MutableLiveData<Pair<String, UploadDocumentResponse>>()

    private val statusMLD = MutableLiveData<EdoSmsView.Companion.STATUS>()
    private val smsErrorMLD = MutableLiveData<String?>()

    val creationResultLD: LiveData<Pair<String, UploadDocumentResponse>> = creationResultMLD
    val creationResultErrorLD: LiveData<String> = creationResultErrorMLD

    val statusLD: LiveData<EdoSmsView.Companion.STATUS> = statusMLD
    val smsErrorLD: LiveData<String?> = smsErrorMLD

    /**
     * Seeds these streams with explicit nulls, so an observer gets null on its first call instead
     * of nothing.
     */
    init {
        smsErrorMLD.value = null
        creationResultErrorMLD.value = null
        creationResultMLD.value = null
    }

    fun uploadEdo(metaMap: Map<String, Any>) {
        // Clears any previous error before validating, so an old message does not outlive a new
        // attempt.
        creationResultErrorMLD.value = null
        // Only the project id is required; other keys may be missing and go on as null. A value of
        // another type throws ClassCastException at its cast.
        val projectId = metaMap[CounterpartyTypeViewModel.PROJECT_TAG] as String?
        if (projectId == null) {
            creationResultErrorMLD.value = "projectId is null"
            return
        }
        val opt =
            metaMap[CounterpartyTypeViewModel.COUNTERPART_OPTION_TAG] as CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption?
        val docType = metaMap[CounterpartyTypeViewModel.DOC_TYPE_OPTION_TAG] as Option?
        val requisites =
            metaMap[RequisitesViewModel.REQUISITES_TAG] as Map<*, *>?
        val windowId = metaMap[CommentFileStepViewModel.WINDOW_ID_TAG] as String?
        val comment = metaMap[CommentFileStepViewModel.COMMENT_TAG] as String?

        val counterpartMetadata = opt?.counterpartMetadata
        val counterparty = opt?.value
        val docTypeStr = docType?.value

        val doc = PostUploadDocumentBodyStep1.Doc()
            .setCounterpartMetadata(counterpartMetadata)
            .setCounterparty(counterparty)
            .setRequisites(requisites)
            .setDocType(docTypeStr)
            .setComment(comment)

        val bodyStep1 = PostUploadDocumentBodyStep1().setWindowId(windowId).setDoc(doc)

        // A request superseded by a new call is cancelled before the new one is launched.
        networkJob?.let { if (!it.isCancelled && !it.isCompleted) it.cancel() }

        networkJob = viewModelScope.launch { postUploadEdo(projectId, bodyStep1) }
    }

    fun onStartSigning(pair: Pair<String, UploadDocumentResponse>?) {
        networkJob?.let { if (!it.isCancelled && !it.isCompleted) it.cancel() }

        // A null pair keeps the stored one, so a retry after an SMS error can pass null.
        uploadDocumentPair = pair ?: uploadDocumentPair

        networkJob = viewModelScope.launch { requestForConfirmationCode() }
    }

    fun onConfirmSmsCode(smsCode: String) {
        networkJob?.let { if (!it.isCancelled && !it.isCompleted) it.cancel() }
        networkJob = viewModelScope.launch { requestForConfirm(smsCode) }
    }

    private suspend fun requestForConfirm(sms: String) {
        // Stays SIGN_WAITING until startRequest calls back: FINISH on success, or ERROR with the
        // message in smsErrorLD.
        statusMLD.value = EdoSmsView.Companion.STATUS.SIGN_WAITING
        // Wrapped in a lambda so startRequest runs the call; the project id and docId are read
        // from uploadDocumentPair only when it runs, and 2 matches this step-2 body as 1 does in
        // postUploadEdo.
        val apiMethod: suspend () -> Response<Void> =
            {
                val projId = uploadDocumentPair!!.first
                val docId = uploadDocumentPair?.second?.docId
                val postUploadDocumentBodyStep2 =
                    PostUploadDocumentBodyStep2(docId, sms)

                api.postUploadDocumentStep2(projId, 2, postUploadDocumentBodyStep2)
            }

        val successCallback: (Void?) -> Unit = { statusMLD.value = EdoSmsView.Companion.STATUS.FINISH }
        val failureCallback: (String?) -> Unit = {
            statusMLD.value = EdoSmsView.Companion.STATUS.ERROR
            smsErrorMLD.value = it
        }

        CommonUtilsKotlin.startRequest(apiMethod, successCallback, failureCallback)
    }

    private suspend fun requestForConfirmationCode() {
        // Moves to SMS once the server accepts the code request, or to ERROR with a message on
        // failure.
        statusMLD.value = EdoSmsView.Companion.STATUS.SMS_RESPONSE_WAITING
        val apiMethod: suspend () -> Response<Void> =
            { api.requestForConfirmationCode(uploadDocumentPair!!.first) }
        val successCallback: (Void?) -> Unit = {
            statusMLD.value = EdoSmsView.Companion.STATUS.SMS
        }
        val failureCallback: (String?) -> Unit = {
            statusMLD.value = EdoSmsView.Companion.STATUS.ERROR
            smsErrorMLD.value = it
        }

        CommonUtilsKotlin.startRequest(apiMethod, successCallback, failureCallback)
    }

    private suspend fun postUploadEdo(
        projectId: String,
        bodyStep1: PostUploadDocumentBodyStep1
    ) {
        val apiMethod: suspend () -> Response<UploadDocumentResponse> =
            { api.postUploadDocumentStep1(projectId, 1, bodyStep1) }
        val successCallback: (UploadDocumentResponse?) -> Unit =
            { creationResultMLD.value = it?.let { Pair(projectId, it) } }
        // Failure publishes the error text and also clears any earlier result pair.
        val failureCallback: (String?) -> Unit = {
            creationResultErrorMLD.value = it
            creationResultMLD.value = null
        }

        CommonUtilsKotlin.startRequest(apiMethod, successCallback, failureCallback)
    }

    /**
     * Resets the error to null, the same value uploadEdo sets before each attempt.
     */
    fun onErrorProcessed() {
        creationResultErrorMLD.value = null
    }

    /**
     * Cancels a pending request; viewModelScope itself is also cancelled when the ViewModel is
     * cleared.
     */
    fun onDestroy() {
        networkJob?.let { if (!it.isCancelled && !it.isCompleted) it.cancel() }
    }

}
