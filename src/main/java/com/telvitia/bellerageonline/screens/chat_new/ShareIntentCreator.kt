/*
 * Opens a share chooser for chat messages: plain text when no file names are given, otherwise the
 * named files from the app's files directory plus an HTML export of the messages, all as
 * FileProvider content URIs. The HTML is built in two steps: each message becomes an escaped div
 * block, and the joined blocks are wrapped in a styled full page.
 */
package com.telvitia.bellerageonline.screens.chat_new

import android.content.Context
import android.text.TextUtils
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem
import com.telvitia.bellerageonline.utils.FileUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Locale

class ShareIntentCreator(private val context: Context) {

    /**
     * Only a null list picks plain text; an empty list still takes the HTML branch and shares just
     * the generated page.
     */
    fun createShareIntent(messages: List<MessageItem>, fileNames: List<String>?) {
        // The wildcard type allows text and files of any kind in one share.
        val intentBuilder = ShareCompat.IntentBuilder(context).setType("*/*")

        when (fileNames) {
            null -> intentBuilder.setText(createMessagesText(messages))
            else -> fillShareIntentWithHtmlMessages(messages, fileNames, intentBuilder)
        }

        intentBuilder.startChooser()
    }

    private fun fillShareIntentWithHtmlMessages(
        messages: List<MessageItem>,
        fileNames: List<String>,
        intentBuilder: ShareCompat.IntentBuilder
    ) {
        // Names are resolved under filesDir without checking they exist; getUriForFile throws
        // IllegalArgumentException if a path falls outside the provider's configured roots.
        fileNames.forEach { fileName ->
            File(context.filesDir, fileName).let { file ->
                intentBuilder.addStream(
                    FileProvider.getUriForFile(
                        context,
                        "com.telvitia.bellerageonline.provider",
                        file
                    )
                )
            }
        }
        // The export keeps one fixed name, so each share overwrites the previous page, and it is
        // written before its URI is added so the receiver reads current content.
        val file = File(context.filesDir, context.getString(R.string.share_messages_name))
        FileUtils.writeFile(file, ByteArrayInputStream(createMessagesHtmlString(messages).toByteArray(Charsets.UTF_8)))
        intentBuilder.addStream(
            FileProvider.getUriForFile(
                context,
                "com.telvitia.bellerageonline.provider",
                file
            )
        )
    }

    /**
     * Each message becomes a header line and a body line, e.g. time 10:30, date 12.03 and author X
     * give "[10:30 12.03] X:" then the text; nothing is escaped, and a null name or text prints as
     * "null".
     */
    private fun createMessagesText(messages: List<MessageItem>): CharSequence =
        buildString {
            messages.forEach { message ->
                append("[${message.time} ${message.date}] ${message.messageAuthor.name}:")
                append('\n')
                append(message.message)
                append('\n')
            }
        }

    private fun createMessagesHtmlString(messages: List<MessageItem>): String =
        htmlFileBody(
            createMessagesArrayHtml(messages),
            Locale.getDefault().language,
            context.getString(R.string.share_messages_name)
        )

    /**
     * Time and date go in unescaped, and a null name or text becomes the literal "null" because
     * the let result is interpolated.
     */
    private val htmlMessageBody = { message: MessageItem ->
        val messageDate = "[${message.time} ${message.date}]"
        // Chat content is escaped so it shows as text in the exported page
        val authorName = message.messageAuthor.name?.let { TextUtils.htmlEncode(it) }
        val messageText = message.message?.let { TextUtils.htmlEncode(it) }

        "<div class=\"message_container\">\n" +
        "<div class=\"message\">\n" +
        "<h3>$messageDate $authorName:</h3>\n" +
        "<p>$messageText</p>\n" +
        "</div>\n" +
        "</div>\n" +
        "<br>"
    }

    /**
     * Blocks are joined with newlines; an empty list yields an empty string and so an empty
     * messages_container.
     */
    private fun createMessagesArrayHtml(messages: List<MessageItem>): String =
        buildString {
            messages.forEach { message ->
                append(htmlMessageBody(message))
                append('\n')
            }
        }

    /**
     * Language comes from the default locale and the title from the same string resource as the
     * file name; both, and messagesHtml, are inserted as-is.
     */
    private val htmlFileBody = { messagesHtml: String, language: String, pageTitle: String ->

        "<!DOCTYPE html>\n" +
        "<html lang=\"$language\">\n" +
        "<head>\n" +
        "<meta charset=\"UTF-8\">\n" +
        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
        "<title>$pageTitle</title>\n" +
        "<style>\n" +
        "* {\n" +
            "margin: 0px;\n" +
            "padding: 0px;\n" +
        "}\n" +
        ".messages_container {\n" +
            "font-family:-apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, Oxygen, Ubuntu, Cantarell, 'Open Sans', 'Helvetica Neue', sans-serif;\n" +
            "padding: 16px;\n" +
        "}\n" +
        ".message_container {\n" +
            "display: flex;\n" +
        "}\n" +
        ".message {\n" +
            "box-sizing: border-box;\n" +
            "border-top-right-radius: 24px;\n" +
            "border-bottom-left-radius: 24px;\n" +
            "border-bottom-right-radius: 24px;\n" +
            "background-color: #f3fdff;\n" +
            "border: 1px solid #00BAFF;\n" +
            "padding: 16px;\n" +
        "}\n" +
        ".message h3 {\n" +
            "line-height: 1.2rem;\n" +
            "font-size: 1.2rem;\n" +
            "color: #15425e;\n" +
        "}\n" +
        ".message p {\n" +
            "margin-top: 4px;\n" +
            "font-size: 1.1rem;\n" +
            "color: rgb(41, 41, 41);\n" +
        "}\n" +
        "</style>\n" +
        "</head>\n" +
        "<body>\n" +
        "<div class=\"messages_container\">\n" +
        "$messagesHtml\n" +
        "</div>\n" +
        "</body>\n" +
        "</html>"
    }
}
