/*
 * Holds references to the filter_field_select_bp layout's LinearLayout root and to its arrow
 * ImageView, three TextViews and AppCompatSpinner. Callers obtain an instance from inflate or
 * bind. bind looks the five children up by ID in order and yields either a complete binding or a
 * NullPointerException naming the absent view.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FilterFieldSelectBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView titleTv;

  private FilterFieldSelectBpBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView clearBtnTv, @NonNull TextView required, @NonNull AppCompatSpinner spinner,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clearBtnTv = clearBtnTv;
    this.required = required;
    this.spinner = spinner;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldSelectBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldSelectBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent still shapes the root's layout params, and
    // the explicit addView below runs only when requested.
    View root = inflater.inflate(R.layout.filter_field_select_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldSelectBpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after the block,
    // bypassing the constructor call.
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

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached with all five views present; the cast requires a LinearLayout root.
      return new FilterFieldSelectBpBinding((LinearLayout) rootView, arrowIv, clearBtnTv, required,
          spinner, titleTv);
    }
    // id holds the last ID tried, which is the one that came back null. E.g. a layout without
    // required stops at the third lookup, and the message gives the name of R.id.required.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
