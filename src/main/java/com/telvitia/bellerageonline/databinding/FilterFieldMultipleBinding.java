/*
 * Binds the filter_field_multiple layout: a LinearLayout root with an arrow image, a clear text
 * view, a text view for the multiple value and a title. Unlike the other filter field bindings
 * that carry one, this layout has no required marker. The inflate overloads create the view and
 * pass it to bind, which checks all four children before constructing the object. Every field is
 * final and non-null after construction.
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

public final class FilterFieldMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView multipleTv;

  @NonNull
  public final TextView titleTv;

  private FilterFieldMultipleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView clearBtnTv, @NonNull TextView multipleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clearBtnTv = clearBtnTv;
    this.multipleTv = multipleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached by the inflater.
    // The addView call does the attaching, so a null parent with attachToParent true is not
    // usable.
    View root = inflater.inflate(R.layout.filter_field_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldMultipleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order of lookups is arrow_iv, clear_btn_tv, multiple_tv, title_tv. A break stops at the
    // first null, so the error names only that view; for example, a missing multiple_tv is
    // reported even when title_tv is also missing.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FilterFieldMultipleBinding((LinearLayout) rootView, arrowIv, clearBtnTv,
          multipleTv, titleTv);
    }
    // Runs only after a break, turning the failing ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
