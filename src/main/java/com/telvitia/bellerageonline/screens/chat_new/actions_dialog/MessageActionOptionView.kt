/*
 * Builds one row of the message actions list in code: a LinearLayoutCompat holding a single text
 * view with 18dp text and 24dp by 12dp padding. bind sets the text from a string resource picked
 * by the option type, with its first character capitalized. It also installs a click listener that
 * hands the option to the callback. Because the view holder calls bind again when a row is reused,
 * both the label and the listener are replaced each time.
 */
package com.telvitia.bellerageonline.screens.chat_new.actions_dialog

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.telvitia.bellerageonline.R
import java.util.Locale

class MessageActionOptionView(context: Context) : LinearLayoutCompat(context) {
    /**
     * The 12dp and 24dp sizes are multiples of this 4dp pixel value, so all of them follow screen
     * density. They are cast to Int only when used as padding.
     */
    private val dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    private val dimen12dp = 3 * dimen4dp
    private val dimen24dp = 6 * dimen4dp

    private val tv = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        setPaddingRelative(
            dimen24dp.toInt(),
            dimen12dp.toInt(),
            dimen24dp.toInt(),
            dimen12dp.toInt()
        )
    }

    init {
        // The row spans its parent's width and is only as tall as its text.
        layoutParams = LayoutParams(
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        addView(
            tv,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        )

        setBackgroundResource(R.drawable.animation_item_recycler)
    }

    fun bind(
        messageActionOption: MessageActionOption,
        onActionClickListener: (MessageActionOption) -> Unit,
    ) {
        val context = context
        tv.text =
            context.getString(when (messageActionOption.type) {
                MessageActionOptionType.COPY_MESSAGE_LINK -> R.string.copy_message_link
                MessageActionOptionType.COPY_MESSAGE -> R.string.copy
                MessageActionOptionType.SELECT_MESSAGE -> R.string.select
                MessageActionOptionType.NOTIFY_AUTHOR -> R.string.mention_author
                MessageActionOptionType.SHOW_ATTACHMENTS -> R.string.ca_show_attachments
                MessageActionOptionType.REPLY_MESSAGE -> R.string.reply
                MessageActionOptionType.SHOW_BP_REQUISITES -> R.string.show_requisites
            }).run {
                // An empty string stays empty. Otherwise only a lowercase first character is
                // title-cased, so "reply" becomes "Reply" and the rest of the string is kept as it
                // is.
                if (isNotEmpty()) {
                    buildString {
                        append(
                            if (this@run[0].isLowerCase()) {
                                this@run[0].titlecase(Locale.getDefault())
                            } else this@run[0]
                        )
                        append(this@run.substring(1))
                    }
                } else ""
            }

        setOnClickListener {
            onActionClickListener(messageActionOption)
        }
    }
}
