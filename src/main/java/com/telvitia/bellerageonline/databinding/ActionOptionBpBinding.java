/*
 * Binds the action_option_bp layout: inflate creates the view tree, and bind finds the option name
 * text and the option type image in it by id, with the root required to be a LinearLayout.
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

public final class ActionOptionBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionNameTv;

  @NonNull
  public final ImageView optionTypeIv;

  private ActionOptionBpBinding(@NonNull LinearLayout rootView, @NonNull TextView optionNameTv,
      @NonNull ImageView optionTypeIv) {
    this.rootView = rootView;
    this.optionNameTv = optionNameTv;
    this.optionTypeIv = optionTypeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOptionBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionOptionBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the new root and not the parent; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.action_option_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionOptionBpBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Leaving the block early means a lookup failed, and id holds that view's id for the error
    // below.
    missingId: {
      id = R.id.option_name_tv;
      TextView optionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (optionNameTv == null) {
        break missingId;
      }

      id = R.id.option_type_iv;
      ImageView optionTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (optionTypeIv == null) {
        break missingId;
      }

      return new ActionOptionBpBinding((LinearLayout) rootView, optionNameTv, optionTypeIv);
    }
    // getResourceName gives the full name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
