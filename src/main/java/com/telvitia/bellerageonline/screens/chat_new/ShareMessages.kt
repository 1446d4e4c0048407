/*
 * Constructing the object starts an IO coroutine that fetches the attachment list for each
 * message, downloads each attachment into the app's files directory, and then opens a share
 * chooser. The chooser gets the downloaded files as streams and all messages as text. Each child
 * launch is joined before the next one starts, so the listing, downloading and chooser steps run
 * one after another. filesList is filled by the first step and read by the second. A failure on
 * one message or attachment drops only that item.
 */
package com.telvitia.bellerageonline.screens.chat_new

import android.content.Context
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem
import com.telvitia.bellerageonline.utils.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class ShareMessages(
    val context: Context,
    val api: ISuspendApiBO,
    private val messageItems: List<MessageItem>) {

    /**
     * Collects the attachment descriptors from all messages in message order. If two messages
     * return the same file, it appears twice.
     */
    val filesList =  mutableListOf<MessageAttachment>()

    init {
        startPreparing()
    }

    private fun startPreparing() {
        CoroutineScope(Dispatchers.IO).launch {

            // гета номера всех файлов в колекции FilesList
            this@ShareMessages.messageItems.forEach {
                // Calling join() right after launch makes each request finish before the next
                // begins, so the adds to filesList and downloaded never overlap.
                launch {
                    try {
                        val attachments = api.showAttachments(it.guid)
                        if (attachments.isSuccessful) {
                            attachments.body()?.files?.let { files -> this@ShareMessages.filesList.addAll(files) }
                        }
                    } catch (e: Exception) {
                        // this message's attachments are left out of the share
                    }
                }.join()
            }
            // гета всех файлов со сервера
            val downloaded = mutableListOf<MessageAttachment>()
            this@ShareMessages.filesList.forEach {
                launch {
                    try {
                        val file = api.downloadFile(it.guid)
                        val body = file.body()
                        // Only attachments whose response succeeded with a body are recorded as
                        // downloaded.
                        if (file.isSuccessful && body != null) {
                            createFile(it.name, body)
                            downloaded.add(it)
                        }
                    } catch (e: Exception) {
                        // this attachment is left out of the share
                    }
                }.join()
            }

            val builder = ShareCompat.IntentBuilder(context)
            builder.setType("text/plain")

            // прикрепленные файлы если есть, если нет обраб-ся без ошибок
            downloaded.forEach {
                // A name that resolves outside filesDir gives null and is skipped here, just as
                // createFile wrote nothing for it.
                val attachmentFile = resolveInFilesDir(it.name) ?: return@forEach
                builder.addStream(
                    FileProvider.getUriForFile(
                        context,
                        "com.telvitia.bellerageonline.provider",
                        attachmentFile
                    )
                )
            }

            // преобразуем список сообщений в строку
            var text = ""
            messageItems.forEach {
                // Each message becomes "[author, time, date]", a blank line, the body, then two
                // blank lines. With no messages the text stays empty.
                text += "[${it.messageAuthor.name}, ${it.time}, ${it.date}]\n\n${it.message}\n\n\n"
            }

            builder.setText(text)
            builder.startChooser()
        }
    }
    private fun createFile(pathName: String, body: ResponseBody) {
        val file = resolveInFilesDir(pathName) ?: return
        FileUtils.writeFile(file, body.byteStream())
    }

    private fun resolveInFilesDir(name: String): File? {
        val base = context.filesDir.canonicalFile
        val file = File(base, name).canonicalFile
        // Canonical paths resolve "..", so a name like "../x" lands outside base and gives null.
        // Requiring the separator also rejects a sibling such as "files2" and the base itself.
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

}
