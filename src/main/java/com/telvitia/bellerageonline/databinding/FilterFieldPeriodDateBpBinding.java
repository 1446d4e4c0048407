/*
 * Binds the filter_field_period_date_bp layout. It exposes the same set of seven views as the
 * filter_field_period_date binding but is tied to its own layout resource. A title, a clear text
 * view and from/to date text and image pairs sit under a LinearLayout root. The inflate overloads
 * create the view and pass it to bind. bind checks all six children in a fixed order before
 * constructing the object, so none of its final fields is ever null.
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

public final class FilterFieldPeriodDateBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final ImageView dateFromIv;

  @NonNull
  public final TextView dateFromTv;

  @NonNull
  public final ImageView dateToIv;

  @NonNull
  public final TextView dateToTv;

  @NonNull
  public final TextView titleTv;

  private FilterFieldPeriodDateBpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearBtnTv, @NonNull ImageView dateFromIv, @NonNull TextView dateFromTv,
      @NonNull ImageView dateToIv, @NonNull TextView dateToTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.dateFromIv = dateFromIv;
    this.dateFromTv = dateFromTv;
    this.dateToIv = dateToIv;
    this.dateToTv = dateToTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldPeriodDateBpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldPeriodDateBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params during inflation. Attaching goes through
    // addView, so attachToParent true requires that parent is not null.
    View root = inflater.inflate(R.layout.filter_field_period_date_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldPeriodDateBpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The six lookups run in the same order as for the plain period-date layout. The first one
    // that returns null ends the block, so with title_tv missing alone the message names title_tv,
    // after the five earlier views were found.
    missingId: {
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.date_from_iv;
      ImageView dateFromIv = ViewBindings.findChildViewById(rootView, id);
      if (dateFromIv == null) {
        break missingId;
      }

      id = R.id.date_from_tv;
      TextView dateFromTv = ViewBindings.findChildViewById(rootView, id);
      if (dateFromTv == null) {
        break missingId;
      }

      id = R.id.date_to_iv;
      ImageView dateToIv = ViewBindings.findChildViewById(rootView, id);
      if (dateToIv == null) {
        break missingId;
      }

      id = R.id.date_to_tv;
      TextView dateToTv = ViewBindings.findChildViewById(rootView, id);
      if (dateToTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException here.
      return new FilterFieldPeriodDateBpBinding((LinearLayout) rootView, clearBtnTv, dateFromIv,
          dateFromTv, dateToIv, dateToTv, titleTv);
    }
    // Reached only by a break. id still holds the failing ID, which is resolved to its resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
