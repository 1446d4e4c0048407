/*
 * Binds the item_message_requests layout, a ConstraintLayout row with an author label, avatar,
 * divider and message text. inflate builds the view tree and forwards its root to bind. bind
 * fetches the four children by id in a fixed order and either wraps them in a new binding or
 * throws with the first missing id's resource name.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemMessageRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final CustomAvatarImageView avatar;

  /**
   * The divider is a FrameLayout; bind fails if no child with id bottom_divider exists.
   */
  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final TextView messageTv;

  /**
   * Private: instances come only from bind, so every field below is guaranteed non-null.
   */
  private ItemMessageRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorTv, @NonNull CustomAvatarImageView avatar,
      @NonNull FrameLayout bottomDivider, @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.avatar = avatar;
    this.bottomDivider = bottomDivider;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The optional parent only shapes layout params, and the
    // root is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRequestsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the remaining lookups and the return, landing on the
    // throw. For example, a missing avatar stops the search before bottom_divider and message_tv.
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.avatar;
      CustomAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMessageRequestsBinding((ConstraintLayout) rootView, authorTv, avatar,
          bottomDivider, messageTv);
    }
    // id is the one whose lookup just returned null; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
