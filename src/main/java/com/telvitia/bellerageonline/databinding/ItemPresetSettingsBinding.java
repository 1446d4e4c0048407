/*
 * Wraps the item_preset_settings layout, rooted in a LinearLayout, exposing a name text view and
 * two image views for edit and make-default actions. Both inflate overloads feed bind, which
 * resolves the three children in order. Bind throws a NullPointerException naming the first
 * missing id, so callers can rely on every public field being non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemPresetSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionEditIv;

  @NonNull
  public final ImageView actionMakeDefaultIv;

  @NonNull
  public final TextView nameTv;

  private ItemPresetSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionEditIv, @NonNull ImageView actionMakeDefaultIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.actionEditIv = actionEditIv;
    this.actionMakeDefaultIv = actionMakeDefaultIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only through the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_preset_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if both action image views resolve but name_tv does not, id is R.id.name_tv at the
    // break and the message names that entry.
    missingId: {
      id = R.id.action_edit_iv;
      ImageView actionEditIv = ViewBindings.findChildViewById(rootView, id);
      if (actionEditIv == null) {
        break missingId;
      }

      id = R.id.action_make_default_iv;
      ImageView actionMakeDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (actionMakeDefaultIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPresetSettingsBinding((LinearLayout) rootView, actionEditIv,
          actionMakeDefaultIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
