/*
 * Lists the actions a message row can offer, and MessageActionOptionView maps each one to a label.
 */
package com.telvitia.bellerageonline.screens.chat_new.actions_dialog

enum class MessageActionOptionType {
    COPY_MESSAGE_LINK,
    SELECT_MESSAGE,
    COPY_MESSAGE,
    NOTIFY_AUTHOR,
    SHOW_ATTACHMENTS,
    REPLY_MESSAGE,
    SHOW_BP_REQUISITES
}
