/*
 * Runs a wizard step where the user picks a file, which is checksummed and uploaded, and
 * optionally types a comment before moving on. onStepChanged must first run while the step is
 * STARTED: it copies the incoming meta map and creates windowId, and both uploading and
 * onNextButtonClick need these. onFileSelected deletes any earlier upload, hashes the new file and
 * starts a preload call followed by an upload call. The result callbacks update the LiveData
 * flags. onNextButtonClick refuses to advance until a file is held and no upload is running, then
 * publishes the meta map with the file, window id and comment added.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step

import android.content.ContentResolver
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvitia.bellerageonline.data.api.IApi
import com.telvitia.bellerageonline.data.api.models.utils.common.PreloadFileBody
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.utils.CommonUtils
import com.telvitia.bellerageonline.utils.FileUtils
import com.telvitia.bellerageonline.utils.filepicker.FileItem
import com.telvitia.bellerageonline.utils.network.ErrorHandler

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Response

class CommentFileStepViewModel: WizardStepViewModel() {
    @Inject
    lateinit var api: IApi

    /**
     * Holds the running preload and upload chain so that a newer upload can cancel it.
     */
    private var fileUploadDisposable: Disposable? = null

    /**
     * Created once per instance, the first time the step starts. The same id is then sent with
     * every preload, upload and delete call.
     */
    private var windowId: String? = null

    private val stepBackMLD: MutableLiveData<HashMap<String, Any>> = MutableLiveData()
    private val stepMetaMLD: MutableLiveData<HashMap<String, Any>> = MutableLiveData()

    private val fileUploadingMLD: MutableLiveData<Boolean> = MutableLiveData()
    private val fileUploadingErrorMLD: MutableLiveData<Throwable?> = MutableLiveData()
    private val fileMLD: MutableLiveData<FileItem?> = MutableLiveData()
    private val stepPassedMLD: MutableLiveData<HashMap<String, Any>> = MutableLiveData()
    private val fileErrorMLD: MutableLiveData<Boolean> = MutableLiveData()

    val stepBackLD: LiveData<HashMap<String, Any>> = stepBackMLD
    val stepMetaLD: LiveData<HashMap<String, Any>> = stepMetaMLD
    val fileUploadingLD: LiveData<Boolean> = fileUploadingMLD
    val fileUploadingErrorLD: LiveData<Throwable?> = fileUploadingErrorMLD
    val fileLD: LiveData<FileItem?> = fileMLD
    val stepPassedLD: LiveData<HashMap<String, Any>> = stepPassedMLD
    val fileErrorLD: LiveData<Boolean> = fileErrorMLD

    /**
     * Gives observers defined starting values. fileUploadingMLD must start as false because
     * onNextButtonClick unwraps it with !!.
     */
    init {
        stepMetaMLD.value = null
        fileUploadingMLD.value = false
        fileMLD.value = null
        fileUploadingErrorMLD.value = null
        fileErrorMLD.value = false
    }


    override fun onStepChanged(thisStepPosition: Int, startedStepPosition: Int, metaMap: Map<String, Any>) {
        super.onStepChanged(thisStepPosition, startedStepPosition, metaMap)

        // Only a STARTED step takes the meta. windowId is not replaced on later starts, so earlier
        // uploads keep the same id.
        if(stateLD.value == WizardStepViewModel.STATE.STARTED) {
            stepMetaMLD.value = HashMap(metaMap)

            if(windowId == null)
                windowId = CommonUtils.generateIdByCurrentTimeMillis()
        }
    }

    fun onBackButtonClick() {
        // Back does nothing until onStepChanged has stored meta.
        val stepMeta: HashMap<String, Any>? = stepMetaMLD.value
        if(stepMeta != null)
            stepBackMLD.value = stepMeta
    }


    fun onNextButtonClick(comment: String) {
        val file: FileItem? = fileMLD.value
        val fileUploading: Boolean? = fileUploadingMLD.value

        // Next is refused while no file is held or an upload is still running.
        if(file == null || fileUploading!!)
            fileErrorMLD.value = true
        else {
            fileErrorMLD.value = false
            // This throws if onStepChanged never ran in the STARTED state.
            val meta: HashMap<String, Any> = stepMetaMLD.value!!
            // windowId is stored as is, even when it is still null
            @Suppress("UNCHECKED_CAST")
            val metaEntries = meta as MutableMap<String, Any?>
            metaEntries[FILE_TAG] = file
            metaEntries[WINDOW_ID_TAG] = windowId
            // An empty comment leaves the key out instead of storing an empty string.
            if(comment.isNotEmpty())
                metaEntries[COMMENT_TAG] = comment
            // meta is the same map held by stepMetaMLD, so the added entries stay in it after the
            // step passes.
            stepPassedMLD.value = meta
        }

    }

    fun onFileSelected(fileItem: FileItem?, contentResolver: ContentResolver) {
        // The previous file is removed from the server before it is replaced. The delete runs in
        // the background and nothing waits for it.
        if(fileMLD.value != null)
            removeFileFromServer(fileMLD.value!!)

        // State is reset even when fileItem is null, so passing null just clears the selection.
        fileMLD.value = null
        fileUploadingErrorMLD.value = null
        fileErrorMLD.value = false

        if(fileItem != null) {
            fileMLD.value = fileItem

            // A content uri is hashed from its stream and a plain path from the file. If the
            // stream fails, the hash stays unset and the upload is still tried.
            if(fileItem.uri != null)
                try {
                    fileItem.fileHash = FileUtils.generateCheckSum(contentResolver.openInputStream(fileItem.uri))
                } catch (e: IOException) {
                    ErrorHandler.handleError(e)
                }
            else fileItem.fileHash = FileUtils.generateChecksum(fileItem.path)

            try {
                startUploadingFile(fileItem, contentResolver)
            } catch (e: Exception) {
                e.printStackTrace()
                fileUploadingMLD.value = false
                fileMLD.value = null
                fileUploadingErrorMLD.value = e
            }

        }
    }

    /**
     * Delete uploaded file from server
     */
    private fun removeFileFromServer(currentFile: FileItem) {
        // Both outcomes are ignored and the subscription is not kept.
        api.deleteFile(windowId, currentFile.fileHash)
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<Any>() {
                    override fun onSuccess(t: Any) {}
                    override fun onError(e: Throwable) {}
                })
    }

    @Throws(IOException::class)
    private fun startUploadingFile(file: FileItem, contentResolver: ContentResolver) {
        fileUploadingMLD.value = true
        // windowId!! throws if the step never started. onFileSelected catches that exception.
        val bodyPreloadFile: PreloadFileBody = PreloadFileBody(file.extension, file.fileHash, file.name, windowId!!)
        val inputStream: InputStream? = if (file.uri != null) contentResolver.openInputStream(file.uri) else FileInputStream(file.path)

        // The stream is read to its end and then closed. The
        // whole file is held in memory before the request is built.
        val buffer: ByteArray? = inputStream?.use { it.readBytes() }

        // An empty file clears the selection and
        // reports an error. A null stream leaves the buffer null and falls through to the last
        // branch.
        if(buffer != null && buffer.isEmpty()) {
            fileUploadingMLD.value = false
            fileMLD.value = null
            fileUploadingErrorMLD.value = Throwable()
        } else if (buffer != null) {
            val reqFile: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), buffer)

            // Disposing the earlier chain stops its callbacks from changing state for a file that
            // is no longer selected.
            if (fileUploadDisposable != null && !fileUploadDisposable!!.isDisposed)
                fileUploadDisposable!!.dispose()

            // The upload only starts after the preload succeeds, and a failure in either call goes
            // to the error handler. Results come back on the main thread because the handlers set
            // LiveData values directly.
            val observablePreloadFile: Single<Response<Void>> = api.preloadFile(bodyPreloadFile)
                .flatMap { api.uploadFile(windowId, file.fileHash, reqFile) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            fileUploadDisposable = observablePreloadFile
                .subscribe({handleFileUploadSuccess(it)}, {handleFileUploadFailure(it)})
        } else {
            fileUploadingMLD.value = false
            fileMLD.value = null
            fileUploadingErrorMLD.value = Throwable()
        }
    }

    /**
     * Dropping the file makes a later Next click report an error until a new file is picked.
     */
    internal fun handleFileUploadFailure(throwable: Throwable) {
        fileUploadingMLD.value = false
        fileMLD.value = null
        fileUploadingErrorMLD.value = throwable
    }

    /**
     * The file stays selected, so Next can now pass.
     */
    internal fun handleFileUploadSuccess(res: Any) {
        Log.i("fileUploaded", "handleFileUploadSuccess: " + res)
        fileUploadingMLD.value = false
    }

    /**
     * Keys under which onNextButtonClick adds the file, comment and window id to the meta map it
     * passes on.
     */
    companion object {
        @JvmStatic
        val FILE_TAG = "file_data"
        @JvmStatic
        val COMMENT_TAG = "comment_data"
        @JvmStatic
        val WINDOW_ID_TAG = "window_id_data"
    }


}
