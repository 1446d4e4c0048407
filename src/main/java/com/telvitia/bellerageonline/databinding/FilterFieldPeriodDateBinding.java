/*
 * Binds the filter_field_period_date layout. Its LinearLayout root holds a title, a clear text
 * view, and a from/to pair of date text views, each with its own image view. Neither this layout
 * nor filter_field_period_date_bp has a required marker. Either inflate overload creates the view
 * and hands it to bind. bind resolves all six children in a fixed order and throws on the first
 * one it cannot find, so every field is final and non-null once the object exists.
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

public final class FilterFieldPeriodDateBinding implements ViewBinding {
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

  private FilterFieldPeriodDateBinding(@NonNull LinearLayout rootView,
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
  public static FilterFieldPeriodDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldPeriodDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The later addView does, so attachToParent true only works
    // with a non-null parent.
    View root = inflater.inflate(R.layout.filter_field_period_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldPeriodDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookup order is clear_btn_tv, date_from_iv, date_from_tv, date_to_iv, date_to_tv, title_tv.
    // A break exits with id at the first null, so if date_to_iv and date_to_tv were both missing,
    // only date_to_iv is named.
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

      // The cast throws ClassCastException for any root that is not a LinearLayout, before the
      // fields are assigned.
      return new FilterFieldPeriodDateBinding((LinearLayout) rootView, clearBtnTv, dateFromIv,
          dateFromTv, dateToIv, dateToTv, titleTv);
    }
    // Runs only after a break. The failing ID becomes its package:type/entry resource name, for
    // example ending in ":id/date_from_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
