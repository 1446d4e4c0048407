/*
 * Binds the CheckBox and two TextViews of the field_check_box layout to final fields of one holder
 * whose root is a LinearLayout. The inflate overloads create a detached copy of the layout,
 * optionally add it to a parent, and always finish in bind. bind resolves field_cb, label_tv and
 * required in that order and fails with the name of the first id that is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FieldCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fieldCb;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView required;

  private FieldCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox fieldCb,
      @NonNull TextView labelTv, @NonNull TextView required) {
    this.rootView = rootView;
    this.fieldCb = fieldCb;
    this.labelTv = labelTv;
    this.required = required;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout parameters and attaching is left to
    // the flag below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.field_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_cb;
      CheckBox fieldCb = ViewBindings.findChildViewById(rootView, id);
      if (fieldCb == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here even when every child was found.
      return new FieldCheckBoxBinding((LinearLayout) rootView, fieldCb, labelTv, required);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
