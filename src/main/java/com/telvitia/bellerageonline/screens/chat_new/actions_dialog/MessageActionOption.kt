/*
 * Wraps a single MessageActionOptionType as one row of the message actions list.
 */
package com.telvitia.bellerageonline.screens.chat_new.actions_dialog

data class MessageActionOption(
    val type: MessageActionOptionType
)
