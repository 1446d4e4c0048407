/*
 * Gives typed access to clear_btn_tv, counterpart_iv, counterpart_tv and title_tv in the
 * filter_field_counterpart_bp layout. It has the same field set and LinearLayout root as the
 * counterpart filter holder but is tied to a different layout resource. Each inflate overload ends
 * in bind, which searches those ids in order under the root and throws a NullPointerException
 * naming the first one that is missing.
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

public final class FilterFieldCounterpartBpBinding implements ViewBinding {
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

  private FilterFieldCounterpartBpBinding(@NonNull LinearLayout rootView,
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
  public static FilterFieldCounterpartBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldCounterpartBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so the parent only shapes the
    // root's layout parameters; attaching is done by the flag check below.
    View root = inflater.inflate(R.layout.filter_field_counterpart_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldCounterpartBpBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so that, on any break, it names the view whose search
    // returned null.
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

      // All four views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FilterFieldCounterpartBpBinding((LinearLayout) rootView, clearBtnTv,
          counterpartIv, counterpartTv, titleTv);
    }
    // The failing id is converted to its resource name so the exception identifies the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
