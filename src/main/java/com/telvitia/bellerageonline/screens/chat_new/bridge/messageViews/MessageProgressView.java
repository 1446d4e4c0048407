/*
 * Shows either a progress spinner while a message is being sent or, once it is sent, the message
 * time in small grey italic text. onBind clears the row and adds exactly one of the two newly
 * created children, chosen by isSending(). Rebinding after the send completes therefore swaps the
 * spinner for the time.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;

public class MessageProgressView extends LinearLayout {

  public MessageProgressView(Context context) {
    super(context);
  }

  public MessageProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void onBind(MessageItem messageItem) {
    boolean sending = messageItem.isSending();
    setOrientation(HORIZONTAL);
    // Removing old children first keeps the row to a single child across binds.
    removeAllViews();
    if (sending) {
      addView(createProgress());
    } else {
      addView(createTimeTv(messageItem));
    }
  }

  private View createTimeTv(MessageItem messageItem) {
    TextView time = new TextView(getContext());
    time.setText(messageItem.getTime());
    // Passing a null typeface with ITALIC applies the italic style to the default font.
    time.setTypeface(null, Typeface.ITALIC);
    time.setTextColor(getContext().getResources().getColor(R.color.text_grey));
    time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
    return time;
  }

  private View createProgress() {
    // A ProgressBar with the default style, which is an indeterminate circular spinner at its
    // default size.
    return new ProgressBar(getContext());
  }
}
