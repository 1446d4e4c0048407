/*
 * Binds the filter_field_number layout: a LinearLayout root holding an editable number field, a
 * title, a clear text view and a required marker. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds all four children before building the object and throws on the
 * first one it cannot find. numberEt is typed as EditText, unlike the text views of the other
 * fields.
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

public final class FilterFieldNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView titleTv;

  private FilterFieldNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView clearBtnTv,
      @NonNull EditText numberEt, @NonNull TextView required, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.numberEt = numberEt;
    this.required = required;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is done by
    // addView when attachToParent is true, which requires a parent.
    View root = inflater.inflate(R.layout.filter_field_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups follow clear_btn_tv, number_et, required, title_tv. A break keeps id at the first
    // null, so a missing number_et is the one reported even if required is also absent.
    missingId: {
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.number_et;
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or the cast throws ClassCastException.
      return new FilterFieldNumberBinding((LinearLayout) rootView, clearBtnTv, numberEt, required,
          titleTv);
    }
    // Entered only on a break. It names the missing view by resource name, in the
    // package:type/entry form, in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
