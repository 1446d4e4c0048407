/*
 * Wraps the item_notification_type_channel_settings layout, rooted in a ConstraintLayout. It
 * exposes a channel name text view and a period selector made of a LinearLayoutCompat container
 * and a text view. Both inflate overloads delegate to bind, which requires all three children by
 * id. Bind fails with a NullPointerException naming the first one missing, so every public field
 * of a returned binding is non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * Fields are set once in the private constructor and keep pointing at the views bind found.
 */
public final class ItemNotificationTypeChannelSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelNameTv;

  @NonNull
  public final LinearLayoutCompat periodSelectorContainer;

  @NonNull
  public final TextView periodsSelectorTv;

  private ItemNotificationTypeChannelSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelNameTv, @NonNull LinearLayoutCompat periodSelectorContainer,
      @NonNull TextView periodsSelectorTv) {
    this.rootView = rootView;
    this.channelNameTv = channelNameTv;
    this.periodSelectorContainer = periodSelectorContainer;
    this.periodsSelectorTv = periodsSelectorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTypeChannelSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTypeChannelSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent's layout params but not attached; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_notification_type_channel_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTypeChannelSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if channelNameTv and periodSelectorContainer resolve but periodsSelectorTv does
    // not, the break leaves id as R.id.periodsSelectorTv. The constructor below is then never
    // reached.
    missingId: {
      id = R.id.channelNameTv;
      TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTv == null) {
        break missingId;
      }

      id = R.id.periodSelectorContainer;
      LinearLayoutCompat periodSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodSelectorContainer == null) {
        break missingId;
      }

      id = R.id.periodsSelectorTv;
      TextView periodsSelectorTv = ViewBindings.findChildViewById(rootView, id);
      if (periodsSelectorTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemNotificationTypeChannelSettingsBinding((ConstraintLayout) rootView,
          channelNameTv, periodSelectorContainer, periodsSelectorTv);
    }
    // getResourceName converts the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
