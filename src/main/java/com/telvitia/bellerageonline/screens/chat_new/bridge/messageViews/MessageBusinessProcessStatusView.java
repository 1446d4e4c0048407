/*
 * Draws a business process action status for a chat message. An optional grey description line
 * sits above an optional pill that holds a type icon and the status name on a colored rounded
 * background. Both onBind overloads clear the layout, set vertical orientation and visibility,
 * then add the description when present and the pill when type and name are both present.
 * createStatusLL builds the pill from three helpers for icon, label and background. A null status
 * hides the view, while a status with no description and a missing type or name stays VISIBLE but
 * empty.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessActionStatus;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

public class MessageBusinessProcessStatusView extends LinearLayout {

  public MessageBusinessProcessStatusView(Context context) {
    super(context);
  }

  public MessageBusinessProcessStatusView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageBusinessProcessStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Does the same steps as the overload that takes the status directly, fed from
   * messageItem.getBpActionStatus(). messageItem itself must not be null.
   */
  public void onBind(MessageItem messageItem) {
    BusinessProcessActionStatus bpActionStatus = messageItem.getBpActionStatus();
    // Children are removed first so a repeated bind never leaves an old description or pill next
    // to the new ones.
    removeAllViews();
    setOrientation(VERTICAL);
    setVisibility(bpActionStatus != null ? VISIBLE : GONE);
    if (bpActionStatus != null) {
      String descr = bpActionStatus.getDescription();
      if (descr != null) {
        addView(createDescriptionTv(descr));
      }
      String statusType = bpActionStatus.getType();
      String statusName = bpActionStatus.getName();
      // Both values are needed because the icon is picked by type and the label shows the name. If
      // either is missing, only the description can appear.
      if (statusType != null && statusName != null) {
        addView(createStatusLL(bpActionStatus));
      }
    }
  }

  public void onBind(BusinessProcessActionStatus bpActionStatus) {
    removeAllViews();
    setOrientation(VERTICAL);
    setVisibility(bpActionStatus != null ? VISIBLE : GONE);
    if (bpActionStatus != null) {
      String descr = bpActionStatus.getDescription();
      if (descr != null) {
        addView(createDescriptionTv(descr));
      }
      String statusType = bpActionStatus.getType();
      String statusName = bpActionStatus.getName();
      if (statusType != null && statusName != null) {
        addView(createStatusLL(bpActionStatus));
      }
    }
  }

  private View createDescriptionTv(String descr) {
    TextView descriptionTv = new TextView(getContext());
    descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    descriptionTv.setTextColor(getContext().getResources().getColor(R.color.text_grey));
    descriptionTv.setText(descr);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    );
    // The 8dp bottom margin separates the description from the status pill below it.
    params.setMargins(0, 0, 0, (int) DimensionsUtils.convertDpToPx(getContext(), 8f));
    descriptionTv.setLayoutParams(params);
    return descriptionTv;
  }

  private View createStatusLL(@NonNull BusinessProcessActionStatus bpActionStatus) {
    LinearLayout statusLL = new LinearLayout(getContext());
    statusLL.setOrientation(LinearLayout.HORIZONTAL);
    statusLL.setGravity(Gravity.CENTER_VERTICAL);
    // Gives 8dp of inner padding left and right and 4dp top and bottom around the icon and label
    // inside the pill.
    statusLL.setPadding(
      (int) DimensionsUtils.convertDpToPx(getContext(), 8f),
      (int) DimensionsUtils.convertDpToPx(getContext(), 4f),
      (int) DimensionsUtils.convertDpToPx(getContext(), 8f),
      (int) DimensionsUtils.convertDpToPx(getContext(), 4f)
    );
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    );
    statusLL.addView(createBPStatusIcon(bpActionStatus));
    statusLL.addView(createBPStatusNameTv(bpActionStatus));
    // The background is tinted from the status data, so each pill takes its own color.
    statusLL.setBackground(createBPStatusBackground(bpActionStatus));
    statusLL.setLayoutParams(params);
    return statusLL;
  }

  private Drawable createBPStatusBackground(@NonNull BusinessProcessActionStatus bpActionStatus) {
    // The cast requires bg_bp_action_chat to be a GradientDrawable resource, otherwise it throws
    // ClassCastException.
    GradientDrawable bgDrawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_bp_action_chat);
    // getColor must return a string that Color.parseColor accepts, such as "#RRGGBB" or
    // "#AARRGGBB", or parseColor throws IllegalArgumentException. SRC_ATOP paints that color only
    // where the drawable is opaque, so the rounded shape is kept.
    bgDrawable.setColorFilter(Color.parseColor(bpActionStatus.getColor()), PorterDuff.Mode.SRC_ATOP);
    return bgDrawable;
  }

  private View createBPStatusNameTv(BusinessProcessActionStatus bpActionStatus) {
    TextView statusNameTv = new TextView(getContext());
    statusNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
    // The 8dp left padding leaves a gap between the icon and the name.
    statusNameTv.setPadding((int) DimensionsUtils.convertDpToPx(getContext(), 8f), 0, 0, 0);
    statusNameTv.setTextColor(getContext().getResources().getColor(R.color.text_grey));
    statusNameTv.setText(bpActionStatus.getName());
    return statusNameTv;
  }

  private View createBPStatusIcon(BusinessProcessActionStatus bpActionStatus) {
    ImageView statusIcon = new ImageView(getContext());
    statusIcon.setLayoutParams(
      new LinearLayout.LayoutParams(
        (int) DimensionsUtils.convertDpToPx(getContext(), 24f),
        (int) DimensionsUtils.convertDpToPx(getContext(), 24f)
      )
    );
    // The icon is tinted text_grey, the same color as the name, whatever the pill's background
    // color.
    statusIcon.setColorFilter(getContext().getResources().getColor(R.color.text_grey));
    // The drawable id is looked up from the status type. This helper is reached only through
    // createStatusLL, which is called only when the type is non-null.
    int imageId = BusinessProcessOption.getImageIdByType(bpActionStatus.getType());
    statusIcon.setImageResource(imageId);
    return statusIcon;
  }
}
