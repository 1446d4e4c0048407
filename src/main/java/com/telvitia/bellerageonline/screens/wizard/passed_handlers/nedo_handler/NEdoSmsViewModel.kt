/*
 * Runs a two-step SMS confirmation for an uploaded document: it first asks the API to send a
 * confirmation code, then sends that code to the second upload step. Both requests run on the IO
 * dispatcher inside viewModelScope and share requestJob, so starting one cancels any request still
 * running. Progress goes to statusLD and messages go to errorLD; start must run before
 * onConfirmClick, because both requests dereference uploadPair.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvitia.bellerageonline.data.api.ISuspendApiEdo
import com.telvitia.bellerageonline.data.api.models.main.edocs.PostUploadDocumentBodyStep2
import com.telvitia.bellerageonline.data.api.models.main.edocs.UploadDocumentResponse
import com.telvitia.bellerageonline.utils.CommonUtils

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NEdoSmsViewModel: ViewModel() {
	
	companion object {
		@JvmStatic val TAG = "SMS_SIGN_VIEW"
	}
	
	/**
	 * Field-injected, so it must be set before start; reading it earlier throws.
	 */
	@Inject lateinit var api: ISuspendApiEdo
	
	private var requestJob: Job? = null
	/**
	 * The first value is the key passed to both API calls, and the second supplies the docId for
	 * the signing body.
	 */
	private var uploadPair: Pair<String, UploadDocumentResponse>? = null
	
	
	private val statusMLD = MutableLiveData<STATUS>()
	private val errorMLD = MutableLiveData<String?>()
	
	val statusLD: LiveData<STATUS> = statusMLD
	val errorLD: LiveData<String?> = errorMLD
	
	/**
	 * The code request moves SMS_RESPONSE_WAITING to SMS or ERROR, and signing moves SIGN_WAITING
	 * to FINISH or ERROR.
	 */
	enum class STATUS { SMS_RESPONSE_WAITING, SMS, SIGN_WAITING, FINISH, ERROR }
	
	
	fun start(pair: Pair<String, UploadDocumentResponse>) {
		this.uploadPair = pair
		makeQueryForSMSCode()
	}
	
	private fun makeQueryForSMSCode() {
		if (uploadPair == null) return
		
		statusMLD.value = STATUS.SMS_RESPONSE_WAITING
		
		// Cancelling the older job stops its late response from overwriting the status just set.
		requestJob?.let { if (!it.isCompleted && !it.isCancelled) it.cancel() }
		
		// setValue works here because these entry points run on the main thread; the IO blocks use
		// postValue.
		errorMLD.value = null
		
		requestJob = viewModelScope.launch {
			requestForSMSCode()
		}
	}
	
	private suspend fun requestForSMSCode() {
		withContext(Dispatchers.IO) {
			val response = try {
				api.requestForConfirmationCode(uploadPair!!.first)
			}
			catch (e: CancellationException) {
				// Rethrown so that a cancellation by stop or by a newer request is not reported as
				// a network failure.
				throw e
			}
			catch (t: Throwable) {
				errorMLD.postValue("retrofit exception")
				null
			}

			if (response==null) {
				statusMLD.postValue(STATUS.ERROR)
				return@withContext
			}

			if (response.isSuccessful) {
				statusMLD.postValue(STATUS.SMS)
				return@withContext
			}

			// For a non-successful response, the error body text becomes the message, with a fixed
			// fallback if reading it throws.
			var errorMessage: String
			try {
				errorMessage = CommonUtils.charReaderToString(response.errorBody()?.charStream())
			}
			catch (t: Throwable) {
				errorMessage = "http exception"
			}

			statusMLD.postValue(STATUS.ERROR)
			errorMLD.postValue(errorMessage)
		}
	}
	
	fun onConfirmClick(smsCode: String) {
		// An empty code is ignored, with no status change and no request.
		if (smsCode.isEmpty()) return
		
		statusMLD.value = STATUS.SIGN_WAITING
		
		requestJob?.let { if (!it.isCompleted && !it.isCancelled) it.cancel() }
		
		errorMLD.value = null
		
		requestJob = viewModelScope.launch {
			requestForSign(smsCode)
		}
	}
	
	private suspend fun requestForSign(smsCode: String) {
		withContext(Dispatchers.IO) {
			
			val response = try {
				api.postUploadDocumentStep2(
					uploadPair!!.first,
					2,
					PostUploadDocumentBodyStep2(uploadPair?.second?.docId, smsCode),
				)
			}
			catch (e: CancellationException) {
				throw e
			}
			catch (t: Throwable) {
				errorMLD.postValue("retrofit exception")
				null
			}
			
			if (response==null) {
				statusMLD.postValue(STATUS.ERROR)
				return@withContext
			}
			
			if (response.isSuccessful) {
				statusMLD.postValue(STATUS.FINISH)
				return@withContext
			}
			
			var errorMessage: String
			try {
				errorMessage = CommonUtils.charReaderToString(response.errorBody()?.charStream())
			}
			catch (t: Throwable) {
				errorMessage = "http exception"
			}
			
			statusMLD.postValue(STATUS.ERROR)
			errorMLD.postValue(errorMessage)
		}
	}

	
	/**
	 * This only cancels; uploadPair is kept, so onConfirmClick can still send a code afterwards.
	 */
	fun stop() {
		requestJob?.let {
			if (!it.isCompleted && !it.isCancelled) requestJob?.cancel()
		}
	}
	
	fun onDestroy() {
		requestJob?.let {
			if (!it.isCompleted && !it.isCancelled) requestJob?.cancel()
		}
	}
}
