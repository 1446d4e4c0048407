/*
 * Binds the author text, clear icon and message text of the reply-preview layout, inflated into a
 * parent supplied by the caller. inflate appends the layout into that parent and binds the parent
 * itself, so getRoot returns the parent. bind requires all three ids and throws on the first
 * absent one.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewChatReplyMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView textTv;

  private ViewChatReplyMessageBinding(@NonNull View rootView, @NonNull TextView authorTv,
      @NonNull ImageView clearIv, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.clearIv = clearIv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory, because it is both the container for the layout's children and the root
   * of the holder.
   */
  @NonNull
  public static ViewChatReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chat_reply_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatReplyMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order author_tv, clear_iv, text_tv decides which id the error reports when
      // several are missing.
      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is made and any view containing the three ids
      // is accepted.
      return new ViewChatReplyMessageBinding(rootView, authorTv, clearIv, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
