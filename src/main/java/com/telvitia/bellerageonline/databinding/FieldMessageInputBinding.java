/*
 * Gives direct access to the message_et EditText and the two ImageViews, attachments_iv and
 * send_iv, inside the field_message_input layout, rooted at a LinearLayout. Every inflate path
 * reaches bind, which checks the ids in that order and throws a NullPointerException naming the
 * first one not found. As a result, a returned holder never has a null field.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FieldMessageInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentsIv;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final ImageView sendIv;

  private FieldMessageInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentsIv, @NonNull EditText messageEt, @NonNull ImageView sendIv) {
    this.rootView = rootView;
    this.attachmentsIv = attachmentsIv;
    this.messageEt = messageEt;
    this.sendIv = sendIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent: the root gets no layout parameters from a
    // parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_message_input, parent, false);
    // Adding after inflation keeps one code path for both flag values; with attachToParent true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMessageInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachments_iv;
      ImageView attachmentsIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsIv == null) {
        break missingId;
      }

      id = R.id.message_et;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.send_iv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a LinearLayout even though its
      // parameter is any View.
      return new FieldMessageInputBinding((LinearLayout) rootView, attachmentsIv, messageEt,
          sendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
