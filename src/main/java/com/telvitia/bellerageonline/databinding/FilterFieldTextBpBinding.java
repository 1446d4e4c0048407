/*
 * Gives typed handles to the filter_field_text_bp layout: its LinearLayout root, clear, required
 * and title TextViews, and one EditText. Every path to an instance goes through bind. bind
 * resolves the four children by ID in order and either returns them together or throws for the
 * first absent one.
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

public final class FilterFieldTextBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final EditText textEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Private constructor. bind is the sole caller and has checked each view for null.
   */
  private FilterFieldTextBpBinding(@NonNull LinearLayout rootView, @NonNull TextView clearBtnTv,
      @NonNull TextView required, @NonNull EditText textEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.required = required;
    this.textEt = textEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldTextBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldTextBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The addView below is the only attach step and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_field_text_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldTextBpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and lands on the error path, with id set to the
    // failing lookup's ID.
    missingId: {
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.text_et;
      EditText textEt = ViewBindings.findChildViewById(rootView, id);
      if (textEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FilterFieldTextBpBinding((LinearLayout) rootView, clearBtnTv, required, textEt,
          titleTv);
    }
    // E.g. a layout lacking text_et passes the first two lookups and breaks at the third, so the
    // message carries the resource name of R.id.text_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
