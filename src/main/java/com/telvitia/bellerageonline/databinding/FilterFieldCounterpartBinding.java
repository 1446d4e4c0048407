/*
 * Binds four views of the filter_field_counterpart layout, clear_btn_tv, counterpart_iv,
 * counterpart_tv and title_tv, to public final fields on a holder whose root must be a
 * LinearLayout. Inflation always creates the layout detached, adds it to the parent only when
 * asked, and then runs bind. bind's ordered lookups either fill every field or throw a
 * NullPointerException naming the first absent id.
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

public final class FilterFieldCounterpartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final ImageView counterpartIv;

  @NonNull
  public final TextView counterpartTv;

  @NonNull
  public final TextView titleTv;

  private FilterFieldCounterpartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearBtnTv, @NonNull ImageView counterpartIv,
      @NonNull TextView counterpartTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.counterpartIv = counterpartIv;
    this.counterpartTv = counterpartTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldCounterpartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldCounterpartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_field_counterpart, parent, false);
    // Attaching separately keeps the returned root as the layout's own view in both cases; a null
    // parent with this flag set throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldCounterpartBinding bind(@NonNull View rootView) {
    int id;
    // Any absent id ends the block at once and later ids are not searched, so the message names
    // only one view even when several are missing.
    missingId: {
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.counterpart_iv;
      ImageView counterpartIv = ViewBindings.findChildViewById(rootView, id);
      if (counterpartIv == null) {
        break missingId;
      }

      id = R.id.counterpart_tv;
      TextView counterpartTv = ViewBindings.findChildViewById(rootView, id);
      if (counterpartTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FilterFieldCounterpartBinding((LinearLayout) rootView, clearBtnTv, counterpartIv,
          counterpartTv, titleTv);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
