/*
 * Binds the item_notification layout, a LinearLayout row holding a date label, an icon, a message
 * label and a horizontal divider. inflate inflates the layout and passes its root to bind. bind
 * looks up the four children by id, in the order their fields are declared. It returns a binding
 * only when all are found; otherwise it throws with the first missing id's resource name.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNotificationDateTv;

  @NonNull
  public final ImageView itemNotificationIconIv;

  @NonNull
  public final TextView itemNotificationMessageTv;

  /**
   * The divider is looked up under request_notification_horizontal_divider, an id without the
   * item_notification prefix of the other three.
   */
  @NonNull
  public final FrameLayout requestNotificationHorizontalDivider;

  /**
   * Private, so every instance comes from bind and holds four non-null views plus the root.
   */
  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemNotificationDateTv, @NonNull ImageView itemNotificationIconIv,
      @NonNull TextView itemNotificationMessageTv,
      @NonNull FrameLayout requestNotificationHorizontalDivider) {
    this.rootView = rootView;
    this.itemNotificationDateTv = itemNotificationDateTv;
    this.itemNotificationIconIv = itemNotificationIconIv;
    this.itemNotificationMessageTv = itemNotificationMessageTv;
    this.requestNotificationHorizontalDivider = requestNotificationHorizontalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only provides layout params, and the addView
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, so the first absent view is the only one
    // reported. If item_notification_icon_iv is missing, the message and divider lookups never
    // run.
    missingId: {
      id = R.id.item_notification_date_tv;
      TextView itemNotificationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationDateTv == null) {
        break missingId;
      }

      id = R.id.item_notification_icon_iv;
      ImageView itemNotificationIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationIconIv == null) {
        break missingId;
      }

      id = R.id.item_notification_message_tv;
      TextView itemNotificationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationMessageTv == null) {
        break missingId;
      }

      id = R.id.request_notification_horizontal_divider;
      FrameLayout requestNotificationHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (requestNotificationHorizontalDivider == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, itemNotificationDateTv,
          itemNotificationIconIv, itemNotificationMessageTv, requestNotificationHorizontalDivider);
    }
    // id still holds the id whose lookup returned null, so the exception names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
