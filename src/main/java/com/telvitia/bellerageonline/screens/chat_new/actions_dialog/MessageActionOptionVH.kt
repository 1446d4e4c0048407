/*
 * Holds one MessageActionOptionView in a RecyclerView and passes each bound option, with the
 * shared click callback, on to that view.
 */
package com.telvitia.bellerageonline.screens.chat_new.actions_dialog

import androidx.recyclerview.widget.RecyclerView

class MessageActionOptionVH(
    private val optionView: MessageActionOptionView,
    private val onActionClickListener: (MessageActionOption) -> Unit,
) : RecyclerView.ViewHolder(optionView) {

    fun bind(messageActionOption: MessageActionOption) {
        optionView.bind(messageActionOption, onActionClickListener)
    }
}
