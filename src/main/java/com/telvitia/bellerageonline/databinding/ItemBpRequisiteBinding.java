/*
 * Binds the item_bp_requisite layout to typed fields: inflate creates the views and hands the root
 * to bind, or callers give bind a root they already have. An instance exists only when the
 * container and both text views are found, so every field is non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemBpRequisiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView requisiteKeyTv;

  @NonNull
  public final TextView requisiteValTv;

  /**
   * Private, so instances come only from bind.
   */
  private ItemBpRequisiteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView requisiteKeyTv, @NonNull TextView requisiteValTv) {
    this.rootView = rootView;
    this.container = container;
    this.requisiteKeyTv = requisiteKeyTv;
    this.requisiteValTv = requisiteValTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBpRequisiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBpRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters. Attaching is done below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bp_requisite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBpRequisiteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, the message names requisite_key_tv when container exists but requisite_key_tv does
    // not.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.requisite_key_tv;
      TextView requisiteKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (requisiteKeyTv == null) {
        break missingId;
      }

      id = R.id.requisite_val_tv;
      TextView requisiteValTv = ViewBindings.findChildViewById(rootView, id);
      if (requisiteValTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemBpRequisiteBinding((FrameLayout) rootView, container, requisiteKeyTv,
          requisiteValTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
