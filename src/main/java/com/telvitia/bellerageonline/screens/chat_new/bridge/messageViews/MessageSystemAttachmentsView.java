/*
 * Extracts attachment entries from a message's text and lists them in a vertical RecyclerView, one
 * row per attachment with its name and a file-type icon. onBind passes the raw text to
 * MessageUtils.processMessage, shows the list only when the result holds attachments, and returns
 * the remaining text for the caller to display. Taps on a row go to the handler together with the
 * message they belong to. A null message text hides the list and returns null.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.MessageUtils;
import com.telvitia.bellerageonline.utils.ProcessedMessage;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MessageSystemAttachmentsView extends RecyclerView {
  public MessageSystemAttachmentsView(Context context) {
    super(context);
  }

  public MessageSystemAttachmentsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageSystemAttachmentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the attachments embedded in the message text and returns the text without them.
   */
  public String onBind(
    MessageItem messageItem,
    Function2<MessageItem,MessageAttachment, Unit> messageAttachmentClickHandler
  ) {
    String message = messageItem.getMessage();
    // A null text skips processing entirely. With text but no attachments, the list is hidden and
    // the processed text is still returned.
    if (message != null) {
      ProcessedMessage processedMessage = MessageUtils.processMessage(message);
      if (processedMessage.getMessageAttachments().size() > 0) {
        showSystemAttachments(processedMessage.getMessageAttachments(), messageItem, messageAttachmentClickHandler);
      } else {
        setVisibility(GONE);
      }
      return processedMessage.getMessage();
    } else {
      setVisibility(GONE);
      return null;
    }
  }

  private void showSystemAttachments(
    List<MessageAttachment> messageAttachments,
    MessageItem messageItem,
    Function2<MessageItem,MessageAttachment, Unit> messageAttachmentClickHandler
  ) {
    setVisibility(VISIBLE);
    // The callback binds each row of R.layout.item_document_attachment and routes its clicks. It
    // captures messageItem and the handler from the current bind.
    ISimpleListAdapterCallback listener = new ISimpleListAdapterCallback<MessageAttachment>() {
      @Override
      public void initListItemView(View itemView, MessageAttachment itemData, int position) {
        TextView textView = itemView.findViewById(R.id.text);
        textView.setText(itemData.getName());
        ImageView formatImageView = itemView.findViewById(R.id.format_iv);
        // The icon resource is picked by FileUtils from the attachment's extension.
        formatImageView.setImageResource(FileUtils.getResourceIdByExtension(itemData.getExtension()));
      }

      @Override
      public void onClickListItemView(MessageAttachment messageAttachment, int position,
                                      SimpleListAdapter<MessageAttachment> adapter) {
        // The handler receives the owning message and the tapped attachment. The position and
        // adapter arguments are not used.
        messageAttachmentClickHandler.invoke(messageItem, messageAttachment);
      }
    };
    SimpleListAdapter<MessageAttachment> documentsAdapter = new SimpleListAdapter<MessageAttachment>(
      getContext(),
      R.layout.item_document_attachment,
      messageAttachments,
      listener
    );
    // A new layout manager and adapter are created on every call and replace those from any
    // previous bind, so one bind's rows never show another message's attachments.
    setLayoutManager(new LinearLayoutManager(getContext()));
    setAdapter(documentsAdapter);
  }
}
