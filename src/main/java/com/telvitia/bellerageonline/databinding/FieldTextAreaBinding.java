/*
 * Collects the clear_btn_tv, label_tv and required TextViews and the value_et EditText of the
 * field_text_area layout into one holder rooted at a LinearLayout. Callers can inflate a detached
 * copy, optionally attached to a parent, or bind an existing tree. Both paths run the same ordered
 * lookups, and the first missing id aborts with a NullPointerException naming that resource.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FieldTextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final EditText valueEt;

  private FieldTextAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView clearBtnTv,
      @NonNull TextView labelTv, @NonNull TextView required, @NonNull EditText valueEt) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.labelTv = labelTv;
    this.required = required;
    this.valueEt = valueEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply layout parameters for the
    // root. The addView below then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.field_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The earliest absent id in this order is the one reported; for example, with both label_tv
      // and value_et missing, the message names label_tv.
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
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

      id = R.id.value_et;
      EditText valueEt = ViewBindings.findChildViewById(rootView, id);
      if (valueEt == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type; a root of any other type throws
      // ClassCastException.
      return new FieldTextAreaBinding((LinearLayout) rootView, clearBtnTv, labelTv, required,
          valueEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
