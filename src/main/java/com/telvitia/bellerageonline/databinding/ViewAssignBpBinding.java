/*
 * Holds typed references to the assign and cancel buttons and the fields container of the assign
 * layout. inflate puts the layout's views into the given parent and passes that parent to bind.
 * bind checks the three ids in order and builds the holder, or throws naming the first absent one.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewAssignBpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView assignBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout fieldsContainer;

  private ViewAssignBpBinding(@NonNull View rootView, @NonNull TextView assignBtn,
      @NonNull TextView cancelBtn, @NonNull LinearLayout fieldsContainer) {
    this.rootView = rootView;
    this.assignBtn = assignBtn;
    this.cancelBtn = cancelBtn;
    this.fieldsContainer = fieldsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent becomes the root returned by getRoot, because the views are attached into it rather
   * than under a new top-level view.
   */
  @NonNull
  public static ViewAssignBpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_assign_bp, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAssignBpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is assign_btn, cancel_btn, fields_container. If both buttons are missing, the
      // message names only assign_btn.
      id = R.id.assign_btn;
      TextView assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      return new ViewAssignBpBinding(rootView, assignBtn, cancelBtn, fieldsContainer);
    }
    // Reached only after a break, so id is always the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
