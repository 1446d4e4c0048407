/*
 * Avatar view for a chat message. It hides itself when the previous message has the same author
 * and date, then loads the author's avatar through ImageUtils.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public class MessageCustomAIV extends CustomAvatarImageView {

  public MessageCustomAIV(Context context) {
    super(context);
  }

  public MessageCustomAIV(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void onBind(boolean appearedPrevMessageAuthor, boolean appearedPrevMessageDate, MessageItem messageItem) {
    // hide the avatar for consecutive messages of the same author on the same date
    if (getVisibility() == VISIBLE) {
      setVisibility(appearedPrevMessageAuthor && appearedPrevMessageDate ? INVISIBLE : VISIBLE);
    }
    // The avatar is loaded even when the view is hidden. getMessageAuthor() must not return null.
    ImageUtils.uploadAvatarToImageView(
      getContext(),
      this,
      messageItem.getMessageAuthor().getName(),
      messageItem.getMessageAuthor().getGuid(),
      messageItem.getMessageAuthor().getAvatar()
    );
  }
}
