/*
 * Shows the message being replied to, with its author and one line of text, and hands its GUID to
 * the code that sends the reply. While a business process is being created, the view stays hidden
 * and skips redraws. onCreatingBpStopped then draws the stored message again.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessActionStatus;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.databinding.ViewChatReplyMessageBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IOnViewAppearedCallback;

public class ChatReplyMessageView extends LinearLayout {

    private MessageItem currentMessageItem;
    private final ViewChatReplyMessageBinding viewBinding;
    /**
     * While true, updateMessage returns before changing visibility, which keeps the view hidden.
     */
    private boolean isCreatingBp = false;

    public ChatReplyMessageView(Context context) {
        super(context);
        viewBinding = ViewChatReplyMessageBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatReplyMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = ViewChatReplyMessageBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatReplyMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewChatReplyMessageBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Lays out the author, text and clear button in a row. Tapping the clear button drops the
     * reply.
     */
    public void init(IOnViewAppearedCallback callback) {
        setOrientation(LinearLayout.HORIZONTAL);
        viewBinding.clearIv.setOnClickListener((v) -> clearReplyMessage());
    }

    public void onDestroy() {
        currentMessageItem = null;
    }

    /**
     * Forgets the message so getReplyGuid returns null, then hides the view.
     */
    public void clearReplyMessage() {
        currentMessageItem = null;
        updateMessage(true);
    }

    /**
     * Redraws only for a message that differs from the stored one. A null argument while a message
     * is stored still redraws but keeps the old message, so the reply stays visible. With nothing
     * stored, null leaves the view hidden.
     */
    public void drawReplyMessage(MessageItem messageItem) {
        if (currentMessageItem == null || !currentMessageItem.equals(messageItem)) {
            if (messageItem != null) {
                currentMessageItem = messageItem;
            }

            updateMessage(false);
        }
    }

    /**
     * A true argument hides the view whatever message is stored. False shows the stored message,
     * or hides the view when nothing is stored.
     */
    private void updateMessage(boolean isMessageNeedToShow) {

        if (isCreatingBp) {
            return;
        }

        if (isMessageNeedToShow) {
            setVisibility(GONE);
            return;
        }

        if (currentMessageItem == null) {
            setVisibility(GONE);
        } else {

            String message = currentMessageItem.getMessage();
            BusinessProcessActionStatus bpActionStatus = currentMessageItem.getBpActionStatus();

            boolean isMessageNotEmpty = message != null && !message.isEmpty();

            // The text line starts with the process status name, so status "Done" with message
            // "ok" gives "Done, ok". With no status and empty text, a generic attachments label is
            // shown instead.
            if (bpActionStatus != null) {
                if (isMessageNotEmpty) {
                    message = bpActionStatus.getName() + ", " + message;
                } else {
                    message = bpActionStatus.getName();
                }
            } else {
                if (!isMessageNotEmpty) {
                    message = getContext().getResources().getString(R.string.message_with_attachments);
                }
            }

            viewBinding.authorTv.setText(currentMessageItem.getMessageAuthor().getName());
            viewBinding.textTv.setText(message);

            setVisibility(VISIBLE);
        }
    }

    public String getReplyGuid() {
        if (currentMessageItem != null) {
            return currentMessageItem.getGuid();
        }
        return null;
    }

    /**
     * Clearing the stored message first makes the equality check in drawReplyMessage fail. This
     * forces a redraw of the same message now that the flag is off.
     */
    public void onCreatingBpStopped() {
        isCreatingBp = false;
        MessageItem oldCurrentMessage = currentMessageItem;
        currentMessageItem = null;
        drawReplyMessage(oldCurrentMessage);
    }

    public void onCreatingBpStarted() {
        isCreatingBp = true;
        setVisibility(GONE);
    }
}
