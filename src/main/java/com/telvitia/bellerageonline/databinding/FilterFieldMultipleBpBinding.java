/*
 * Binds the filter_field_multiple_bp layout. It has the same arrow, clear, multiple-value and
 * title views as filter_field_multiple, plus a required marker. Both inflate overloads end in
 * bind, which finds the five children in a fixed order. bind builds the binding only when none of
 * them is missing. getRoot hands back the LinearLayout root, and the child fields never change
 * after construction.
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

public final class FilterFieldMultipleBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView multipleTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView titleTv;

  private FilterFieldMultipleBpBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView clearBtnTv, @NonNull TextView multipleTv, @NonNull TextView required,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clearBtnTv = clearBtnTv;
    this.multipleTv = multipleTv;
    this.required = required;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldMultipleBpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldMultipleBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call. When attachToParent is true, the root is added
    // with addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.filter_field_multiple_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldMultipleBpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookups go arrow_iv, clear_btn_tv, multiple_tv, required, title_tv. The first null exits
    // with id naming it, so if required and title_tv were both missing the message would name
    // required.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.multiple_tv;
      TextView multipleTv = ViewBindings.findChildViewById(rootView, id);
      if (multipleTv == null) {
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

      // The cast makes a non-LinearLayout root fail with ClassCastException rather than with the
      // missing-view message.
      return new FilterFieldMultipleBpBinding((LinearLayout) rootView, arrowIv, clearBtnTv,
          multipleTv, required, titleTv);
    }
    // Only a break reaches this point. id is resolved to its resource name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
