/*
 * Renders a quoted reply above a chat message. A thin grey vertical bar from MessageViewsUtils is
 * followed by a column with the quoted author's name and one ellipsized line of the quoted text.
 * One onBind overload reads the Reply from a MessageItem and takes a Callback, while the other
 * takes the Reply and a Function0. Both clear the view, rebuild it only when a reply exists, and
 * hide it otherwise.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.chat.Reply;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MessageReplyMessageView extends LinearLayout {

  public MessageReplyMessageView(Context context) {
    super(context);
  }

  public MessageReplyMessageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageReplyMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Click hook for the MessageItem overload. Its method returns kotlin Unit, like the Function0
   * handler of the other overload.
   */
  public interface Callback {

    Unit onClick();

  }

  public void onBind(MessageItem messageItem, Callback handlerReplyMessageClick) {
    Reply reply = messageItem.getReply();
    setVisibility(reply != null ? VISIBLE : GONE);
    // With no reply the listener is removed, so a view bound earlier with a reply keeps no click
    // target once it is hidden.
    setOnClickListener(reply != null ? v -> handlerReplyMessageClick.onClick() : null);
    setOrientation(HORIZONTAL);
    removeAllViews();
    if (reply != null) {
      addView(MessageViewsUtils.createBorderFrameLayout(getContext()));
      addView(createMessageVerticalLL(reply));
    }
  }

  private View createMessageVerticalLL(Reply reply) {
    LinearLayout versicalLV = new LinearLayout(getContext());
    // MATCH_PARENT width makes the column fill the width left after the 2dp bar, which gives the
    // one-line message a bound to ellipsize against.
    versicalLV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    versicalLV.setOrientation(VERTICAL);
    fillLL(versicalLV, reply);
    return versicalLV;
  }

  private void fillLL(ViewGroup layout, Reply reply) {
    layout.addView(createAuthorTv(reply.getAuthorName()));
    layout.addView(createMessageTv(reply.getMessage()));
  }

  private View createMessageTv(String replyMessage) {
    TextView messageTv = new TextView(getContext());
    // Limits the text to one line with END ellipsize, so a long quote is cut and ends with an
    // ellipsis instead of wrapping.
    messageTv.setMaxLines(1);
    messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    messageTv.setPadding((int) DimensionsUtils.convertDpToPx(getContext(), 8f), 0, 0, 0);
    messageTv.setEllipsize(TextUtils.TruncateAt.END);
    messageTv.setText(replyMessage);
    return messageTv;
  }

  private View createAuthorTv(String replyAuthorName) {
    TextView authorTv = new TextView(getContext());
    authorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    // Uses the same 8dp left padding as the message line, so both texts line up at the same
    // distance from the border bar.
    authorTv.setPadding((int) DimensionsUtils.convertDpToPx(getContext(), 8f), 0, 0, 0);
    authorTv.setText(replyAuthorName);
    return authorTv;
  }

  public void onBind(Reply reply, Function0<Unit> replyClickHandler) {
    setVisibility(reply != null ? VISIBLE : GONE);
    // Unlike the other overload, this one sets the listener even when reply is null. The view is
    // GONE in that case.
    setOnClickListener(v -> replyClickHandler.invoke());
    setOrientation(HORIZONTAL);
    removeAllViews();
    if (reply != null) {
      addView(MessageViewsUtils.createBorderFrameLayout(getContext()));
      addView(createMessageVerticalLL(reply));
    }
  }
}
