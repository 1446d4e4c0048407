/*
 * Wraps the item_notification_settings_channel_cheap layout, rooted in a LinearLayoutCompat,
 * exposing its chip label text view and a FontAwesomeTextView delete control. The inflate
 * overloads build the view and pass it to bind. Bind requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class ItemNotificationSettingsChannelCheapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView chipTextTv;

  @NonNull
  public final FontAwesomeTextView deleteBtn;

  private ItemNotificationSettingsChannelCheapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView chipTextTv, @NonNull FontAwesomeTextView deleteBtn) {
    this.rootView = rootView;
    this.chipTextTv = chipTextTv;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingsChannelCheapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingsChannelCheapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params but never attached by the
    // inflater; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_notification_settings_channel_cheap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingsChannelCheapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if chipTextTv exists but deleteBtn does not, id is R.id.deleteBtn when the block
    // breaks, and the message carries that id's resource name.
    missingId: {
      id = R.id.chipTextTv;
      TextView chipTextTv = ViewBindings.findChildViewById(rootView, id);
      if (chipTextTv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      FontAwesomeTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemNotificationSettingsChannelCheapBinding((LinearLayoutCompat) rootView,
          chipTextTv, deleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
