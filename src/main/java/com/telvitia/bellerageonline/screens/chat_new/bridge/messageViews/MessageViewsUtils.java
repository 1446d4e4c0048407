/*
 * Holds a package-private helper that builds the thin grey vertical bar MessageReplyMessageView
 * places beside a quoted reply.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

class MessageViewsUtils {

  /**
   * Returns a bar 2dp wide that fills its parent's height. Its params are LinearLayout ones, so
   * the parent should be a LinearLayout.
   */
  static View createBorderFrameLayout(Context context) {
    FrameLayout borderLayout = new FrameLayout(context);
    borderLayout.setLayoutParams(
      new LinearLayout.LayoutParams((int) DimensionsUtils.convertDpToPx(context, 2f), LinearLayout.LayoutParams.MATCH_PARENT)
    );
    borderLayout.setBackgroundColor(context.getResources().getColor(R.color.text_grey));
    return borderLayout;
  }

}
