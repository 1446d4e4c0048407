/*
 * Renders a compact horizontal attachments indicator for a chat message, made of an icon, the
 * attachment count and a label, all built in code. onBind is the only entry point. It resets the
 * layout and calls three private factories, each of which returns a new child view. A count of
 * zero or less hides the view and leaves it with no children.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MessageAttachmentsView extends LinearLayout {


  public MessageAttachmentsView(Context context) {
    super(context);
  }

  public MessageAttachmentsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageAttachmentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Label placed after the count. Its 4dp left padding is the only gap between the number and the
   * text, because the count view has no padding.
   */
  private View createShowAttachmentsTv(){
    TextView showAttachmentsTv = new TextView(getContext());
    showAttachmentsTv.setPadding((int) DimensionsUtils.convertDpToPx(getContext(),4f),0,0,0);
    showAttachmentsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
    showAttachmentsTv.setText(R.string.ca_show_attachments);
    return showAttachmentsTv;
  }
  private View createAttachmentsCountTv(int attachmentsCount){
    TextView attachmentsCountTv = new TextView(getContext());
    attachmentsCountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
    attachmentsCountTv.setText(String.valueOf(attachmentsCount));
    return attachmentsCountTv;
  }
  /**
   * Square icon of 12dp per side, the same size as the 12dp text of the two labels beside it.
   */
  private View createAttachmentsIcon(){
    ImageView attachmentsIcon = new ImageView(getContext());
    attachmentsIcon.setLayoutParams(
      new LinearLayout.LayoutParams(
        (int) DimensionsUtils.convertDpToPx(getContext(), 12f),
        (int) DimensionsUtils.convertDpToPx(getContext(), 12f)
      )
    );
    attachmentsIcon.setImageResource(R.drawable.ic_attachment);
    return attachmentsIcon;
  }

  public void onBind(int attachmentsCount, Function0<Unit> toggleAttachmentsClickHandler) {
    setVisibility(attachmentsCount > 0 ? VISIBLE : GONE);
    // The click handler is attached even when the count is zero, but the view is GONE then and
    // gets no taps.
    setOnClickListener(v -> toggleAttachmentsClickHandler.invoke());
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    // Old children are cleared first so that binding the same view again replaces the icon, count
    // and label instead of appending a second set.
    removeAllViews();
    // For attachmentsCount 3 the row reads icon, "3", then the show-attachments label. For 0 or a
    // negative count nothing is added.
    if (attachmentsCount > 0) {
      addView(createAttachmentsIcon());
      addView(createAttachmentsCountTv(attachmentsCount));
      addView(createShowAttachmentsTv());
    }
  }
}
