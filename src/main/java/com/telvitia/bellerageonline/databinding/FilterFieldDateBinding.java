/*
 * Holds typed references to the views of the filter_field_date layout: a LinearLayout root with
 * title and date text views, a date image, an input container, a clear text view and a required
 * marker. Callers either use an inflate overload, which inflates the layout and hands the new view
 * to bind, or call bind on a view they already inflated. bind looks up each child by ID in a fixed
 * order and then either builds the binding or throws. Every public field is therefore set once and
 * is non-null for the life of the object.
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

public final class FilterFieldDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final ImageView dateIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView required;

  @NonNull
  public final TextView titleTv;

  private FilterFieldDateBinding(@NonNull LinearLayout rootView, @NonNull TextView clearBtnTv,
      @NonNull ImageView dateIv, @NonNull TextView dateTv, @NonNull LinearLayout inputContainer,
      @NonNull TextView required, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.dateIv = dateIv;
    this.dateTv = dateTv;
    this.inputContainer = inputContainer;
    this.required = required;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for that container, but
    // attach is always false here. Attaching happens through addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_field_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still holding that view's ID, so only
    // the earliest missing view in this order is reported. For example, a missing date_iv leaves
    // id at R.id.date_iv even if title_tv is also absent.
    missingId: {
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.date_iv;
      ImageView dateIv = ViewBindings.findChildViewById(rootView, id);
      if (dateIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with
      // ClassCastException instead of the missing-view message.
      return new FilterFieldDateBinding((LinearLayout) rootView, clearBtnTv, dateIv, dateTv,
          inputContainer, required, titleTv);
    }
    // This line is reached only through a break. getResourceName returns the package:type/entry
    // form, so the message ends in something like ":id/date_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
