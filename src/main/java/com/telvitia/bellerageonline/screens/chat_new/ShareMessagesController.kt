/*
 * Downloads every attachment of a list of chat messages concurrently and reports the collected
 * file names, with an error describing how complete the result is. start sums the attachment
 * counts and either answers at once or launches a job in the held scope. That job runs one async
 * per message, which fetches the attachment list and then one async per attachment that downloads
 * on the IO dispatcher and hands the stream to the write callback. Failed fetches become nulls
 * rather than exceptions, so the final counts decide the error, and stop cancels the job while it
 * is active.
 */
package com.telvitia.bellerageonline.screens.chat_new

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareMessagesController(private val api: ISuspendApiBO, private val coroutineScope: CoroutineScope) {

    /**
     * With the default Main scope, both callbacks run on the main thread, since only the network
     * calls switch to IO.
     */
    constructor(iSuspendApiBO: ISuspendApiBO) : this(iSuspendApiBO, CoroutineScope(Dispatchers.Main))

    /**
     * Holds the job from the most recent start call that had attachments; stop acts only on this
     * one.
     */
    private var job: Job? = null

    /**
     * Returns null when no job has been created yet, Unit otherwise.
     */
    fun stop(): Unit? = job?.run {
        if (isActive) cancel()
    }

    fun start(
        messages: List<MessageItem>, writeFileCallback: (InputStream, String) -> Unit,
        onFinishCallback: (List<MessageItem>, List<String>?, Throwable?) -> Unit
    ) {

        val attachmentsCount = messages.sumOf { it.attachmentNumber }
        // With zero attachments, the callback runs synchronously on the caller's thread with the
        // messages, no files and no error.
        if (attachmentsCount == 0) {
            onFinishCallback(messages, null, null)
        } else {
            job = createLoadingFilesJob(attachmentsCount, messages, writeFileCallback, onFinishCallback)
        }
    }

    private fun createLoadingFilesJob(
        attachmentsCount: Int, messages: List<MessageItem>,
        writeFileCallback: (InputStream, String) -> Unit,
        onFinishCallback: (List<MessageItem>, List<String>?, Throwable?) -> Unit
    ): Job = coroutineScope.launch {
        val messagesDeferredList = createMessagesDeferredList(messages, this, writeFileCallback)
        // A message yields null when its attachment list could not be fetched; those entries are
        // dropped here.
        val identifiersList = messagesDeferredList.awaitAll().filterNotNull()

        // An empty list here means the attachment info fetch failed for every message.
        if (identifiersList.isEmpty()) {
            onFinishCallback(messages, null, NothingDownloadedError())
        } else {
            // Concatenates the per-message name lists, for example [a] and [b, c] become [a, b,
            // c]; reduce cannot throw because the list is non-empty.
            val filesIdentifiers = identifiersList.reduce { acc, strings -> ArrayList(acc).apply { addAll(strings) } }
            val error: ShareFilesError?
            val onCallbackFiles: List<String>?
            when {
                // Info was fetched, but no download produced a name.
                filesIdentifiers.isEmpty() -> {
                    error = NothingDownloadedError()
                    onCallbackFiles = null
                }
                // For example, 3 expected attachments and 2 names give a partial error together
                // with those 2 names.
                filesIdentifiers.size < attachmentsCount -> {
                    error = NotAllAttachmentsDownloadedError()
                    onCallbackFiles = filesIdentifiers
                }
                else -> {
                    error = null
                    onCallbackFiles = filesIdentifiers
                }
            }
            onFinishCallback(messages, onCallbackFiles, error)
        }
    }

    private fun createMessagesDeferredList(
        messages: List<MessageItem>, coroutineScope: CoroutineScope,
        writeFileCallback: (InputStream, String) -> Unit
    ): List<Deferred<List<String>?>> {
        return messages.map {
            coroutineScope.async {
                val fileInfoList = loadFilesInfo(it.guid)
                // Null when the info fetch failed, so the message counts as nothing fetched.
                createFileDeferredList(writeFileCallback, fileInfoList, this)?.awaitAll()?.filterNotNull()
            }
        }
    }

    private fun createFileDeferredList(
        writeFileCallback: (InputStream, String) -> Unit, fileInfoList: Collection<MessageAttachment>?,
        coroutineScope: CoroutineScope
    ): List<Deferred<String?>>? {
        return fileInfoList?.map { attachmentItem ->
            coroutineScope.async {
                val response = withContext(Dispatchers.IO) {
                    try {
                        api.downloadFile(attachmentItem.guid).body()
                    } catch (e: Throwable) {
                        null
                    }
                }
                // A null body skips the file; the name is returned only after the write callback
                // has finished with the stream.
                response?.run {
                    writeFileCallback(byteStream(), attachmentItem.name)
                    attachmentItem.name
                }
            }
        }
    }

    private suspend fun loadFilesInfo(guid: String): List<MessageAttachment>? =
        withContext(Dispatchers.IO) {
            try {
                // Null on an exception, a missing body, or a missing files list.
                api.showAttachments(guid).body()?.files
            } catch (t: Throwable) {
                null
            }
        }

    /**
     * Passed to the finish callback as a value, not thrown.
     */
    sealed class ShareFilesError : Throwable()

    class NothingDownloadedError : ShareFilesError()

    class NotAllAttachmentsDownloadedError : ShareFilesError()
}
