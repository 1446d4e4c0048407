/*
 * Binds one chat message into a row that can be swiped and selected. bind compares the message
 * with the one before it to decide whether the date header, author name and avatar show and which
 * bubble background is used. It then strips tables and base64 images out of the formatted text,
 * adds the images as views and passes the remaining text to the message view. Each click path
 * first runs handleSelectionMode, which reads the selection list again and flips the checkbox and
 * highlight, then calls its own callback. Selection mode locks the swipe; otherwise a completed
 * swipe closes itself and reports the message.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem
import com.telvitia.bellerageonline.databinding.ItemMessageViewBridgeBinding
import com.telvitia.bellerageonline.utils.MessageUtils
import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Every callback may be null. A null click callback leaves only the selection toggle, and a null
 * getSelectedMessagesCallback gives an empty list, so selection mode never turns on.
 */
class MessageVH(
    itemView: View,
    private val getSelectedMessagesCallback: (() -> List<MessageItem>)?,
    private val replyMessageClickCallback: ((model: MessageItem) -> Unit)?,
    private val messageClickCallback: ((model: MessageItem) -> Unit)?,
    private val bpRequisitesClickCallback: ((model: MessageItem) -> Unit)?,
    private val systemAttachmentClickCallback: ((model: MessageItem, systemAttachment: MessageAttachment) -> Unit)?,
    private val showAttachmentsClickCallback: ((model: MessageItem) -> Unit)?,
    private val swipeMessageCallback: ((model: MessageItem) -> Unit)?,
    private val bitmapImgClickCallback: ((model: Bitmap) -> Unit)?,
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding = ItemMessageViewBridgeBinding.bind(itemView)

    /**
     * 8dp is converted to pixels once per holder, and the other sizes are multiples of it, for
     * example 8 × 15 = 120dp.
     */
    private val dimen8dp =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.context.resources.displayMetrics
        )
    private val dimen16dp = dimen8dp * 2F
    private val dimen64dp = dimen8dp * 8F
    private val dimen120dp = dimen8dp * 15F

    /**
     * prevModel is the item shown above this one. When it is null, both comparisons are false, so
     * the first item always shows its date and gets a "new" bubble.
     */
    fun bind(model: MessageItem, prevModel: MessageItem?) {
        // selection mode
        val isSelectedItem: Boolean = model in (getSelectedMessagesCallback?.invoke().orEmpty())
        val isSelectionMode: Boolean = (getSelectedMessagesCallback?.invoke().orEmpty().size) > 0

        // params
        val isSameAuthor = isSameAuthor(model = model, prevModel = prevModel)
        val isSameDate = isSameDate(model = model, prevModel = prevModel)
        val isItsMe = model.messageAuthor.isItsMe

        // date / time
        viewBinding.timeTv.text = model.time
        viewBinding.dateTv.text = model.date
        // The date header appears only when the date differs from the previous item's date.
        viewBinding.dateTv.setVisibility(if (!isSameDate) View.VISIBLE else View.GONE)

        setupSelectionCB(isSelectedItem, isSelectionMode)

        viewBinding.avatarMciv.setVisibility(if (!isItsMe) View.VISIBLE else View.GONE)
        viewBinding.avatarMciv.onBind(isSameAuthor, isSameDate, model)

        viewBinding.messageCloudContainer.also { cloudContainer ->
            setupCloudContainerParams(
                messageCloudContainer = cloudContainer,
                isSameAuthor = isSameAuthor,
                isSameDate = isSameDate,
                isItsMe = isItsMe,
                isSelectedItem = isSelectedItem
            )
        }

        viewBinding.authorTv.text = model.messageAuthor.name
        viewBinding.authorTv.setVisibility(if (!isSameAuthor && !isItsMe) View.VISIBLE else View.GONE)

        // attachments
        val systemAttachments: String? =
            viewBinding.systemAttachmentsView.onBind(model) { message, attachment ->
                handleSelectionMode(message)
                systemAttachmentClickCallback?.invoke(message, attachment)
            }

        // processTables
        val tablePair = MessageUtils.processMessageWithTable(model.formatMessage)
        val messageWithoutTables: String? = tablePair.message
        val tables = tablePair.tables

        // processImages
        val imagePair = MessageUtils.processMessageWithBase64Images(messageWithoutTables)
        val messageWithoutImages: String? = imagePair.message
        val images: List<Bitmap>? = imagePair.images


        // Holders are recycled, so image views from an earlier message must be cleared before this
        // message's images are added.
        viewBinding.imagesLL.removeAllViews()
        images?.forEach { bitmap ->
            val imageView = android.widget.ImageView(viewBinding.imagesLL.context).apply {
                setImageBitmap(bitmap)
            }
            viewBinding.imagesLL.addView(
                imageView,
                android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            imageView.setOnClickListener {
                bitmapImgClickCallback?.invoke(bitmap)
            }
        }

        viewBinding.messageView.onBind(
            messageWithoutImages,
            systemAttachments,
            tables,
            {
                handleSelectionMode(model)
                messageClickCallback?.invoke(model)
            }
        )

        viewBinding.tablesView.onBind(tables)
        viewBinding.bpStatusView.onBind(model.bpActionStatus)

        viewBinding.replyMessageView.onBind(model.reply) {
            handleSelectionMode(model)
            replyMessageClickCallback?.invoke(model)
        }

        viewBinding.bpRequisitesView.onBind(model.bpRequisites) {
            handleSelectionMode(model)
            bpRequisitesClickCallback?.invoke(model)
        }

        viewBinding.attachmentsView.onBind(model.attachmentNumber) {
            handleSelectionMode(model)
            showAttachmentsClickCallback?.invoke(model)
        }

        // selection mode click handling
        if (isSelectionMode) {
            viewBinding.swipeContainer.setLockDrag(true)
            viewBinding.messageCloudContainer.setOnClickListener {
                handleSelectionMode(model)
                messageClickCallback?.invoke(model)
            }
            viewBinding.messageContainer.setOnClickListener {
                handleSelectionMode(model)
                messageClickCallback?.invoke(model)
            }
        } else {
            // A recycled holder may still carry the selection-mode listener on messageContainer,
            // so that listener is removed here along with the background.
            viewBinding.swipeContainer.setLockDrag(false)
            viewBinding.messageContainer.apply {
                background = null
                setOnClickListener(null)
            }
            viewBinding.messageCloudContainer.setOnClickListener {
                handleSelectionMode(model)
                messageClickCallback?.invoke(model)
            }
        }

        // swipe on message
        viewBinding.swipeContainer.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            // The layout is closed as soon as it opens, so the swipe works as a gesture that fires
            // swipeMessageCallback rather than leaving the row open.
            override fun onOpened(view: SwipeRevealLayout?) {
                // process swipe action
                view?.close(true)
                swipeMessageCallback?.invoke(model)
            }

            override fun onClosed(view: SwipeRevealLayout?) {}
            override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {}
        })
    }

    private fun setupSelectionCB(isSelectedItem: Boolean, isSelectionMode: Boolean) {
        viewBinding.messageSelectorCb.isChecked = isSelectedItem
        viewBinding.messageSelectorCb.setVisibility(if (isSelectionMode) View.VISIBLE else View.GONE)
    }

    /**
     * This reads the current selection before the caller's callback runs and sets the checkbox and
     * highlight to the opposite of the current membership. Outside selection mode it changes
     * nothing.
     */
    private fun handleSelectionMode(model: MessageItem) {
        val isSelectedItem = (model in (getSelectedMessagesCallback?.invoke().orEmpty()))
        val isSelectionMode: Boolean = (getSelectedMessagesCallback?.invoke().orEmpty().size) > 0
        if (isSelectionMode) {
            viewBinding.messageSelectorCb.isChecked = !isSelectedItem
            handleSelectionModeHighlight(!isSelectedItem)
        }
    }

    private fun setupCloudContainerParams(
        messageCloudContainer: LinearLayoutCompat,
        isSameAuthor: Boolean,
        isSameDate: Boolean,
        isItsMe: Boolean,
        isSelectedItem: Boolean,
    ) {
        messageCloudContainer.setBackgroundResource(
            getMessageCloudBG(
                isSameAuthor = isSameAuthor, isSameDate = isSameDate, isItsMe = isItsMe
            )
        )
        (messageCloudContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A bias of 1.0 with a 120dp start margin pushes the user's own messages to the right.
            // Other messages sit on the left with a 64dp end margin.
            horizontalBias = if (isItsMe) 1.0f else 0.0f
            marginStart = if (isItsMe) dimen120dp.toInt() else dimen16dp.toInt()
            marginEnd = if (isItsMe) dimen16dp.toInt() else dimen64dp.toInt()
        }
        // The highlight must come after setBackgroundResource, because the filter is set on
        // whichever drawable is the background at that moment.
        handleSelectionModeHighlight(isSelectedItem)
    }

    private fun handleSelectionModeHighlight(isSelectedItem: Boolean) {
        val filterColor = itemView.context.getColor(
            if (isSelectedItem) R.color.chat_message_highlight else R.color.transparent
        )
        // SRC_ATOP paints the colour only over the bubble's visible pixels. The transparent colour
        // leaves the bubble looking as it was.
        val porterDuffColorFilter = PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP)
        viewBinding.messageCloudContainer.background.colorFilter = porterDuffColorFilter
    }


    /**
     * False when there is no previous item. Otherwise the date values are compared for equality.
     */
    private fun isSameDate(model: MessageItem, prevModel: MessageItem?): Boolean =
        prevModel != null && prevModel.date == model.date


    /**
     * The whole messageAuthor objects are compared by equality, not only their names.
     */
    private fun isSameAuthor(model: MessageItem, prevModel: MessageItem?): Boolean =
        prevModel != null && prevModel.messageAuthor == model.messageAuthor


    /**
     * A message continues a run only if both its author and its date match the previous item. For
     * example, the user's own second message on the same day gets bg_item_message_my_bridge, and a
     * change of author or date gives the "new" variant.
     */
    private fun getMessageCloudBG(isSameAuthor: Boolean, isSameDate: Boolean, isItsMe: Boolean) =
        when {
            isItsMe && !(isSameDate && isSameAuthor) -> R.drawable.bg_item_message_my_new_bridge
            isItsMe && (isSameDate && isSameAuthor) -> R.drawable.bg_item_message_my_bridge
            !isItsMe && !(isSameDate && isSameAuthor) -> R.drawable.bg_item_message_new_bridge
            else -> R.drawable.bg_item_message_bridge
        }


}
