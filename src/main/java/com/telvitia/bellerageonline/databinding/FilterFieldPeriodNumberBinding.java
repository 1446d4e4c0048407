/*
 * Gives typed access to the views of the filter_field_period_number layout: a LinearLayout root,
 * two TextViews and two EditTexts. Both inflate overloads end in bind, which looks up every child
 * by ID and either returns a complete instance or throws, so a caller never holds a partly bound
 * object.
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

public final class FilterFieldPeriodNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final EditText numberFromEt;

  @NonNull
  public final EditText numberToEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private FilterFieldPeriodNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView clearBtnTv,
      @NonNull EditText numberFromEt, @NonNull EditText numberToEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.numberFromEt = numberFromEt;
    this.numberToEt = numberToEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldPeriodNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldPeriodNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies the root's layout params here. Attaching happens below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_field_period_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldPeriodNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.clear_btn_tv;
      TextView clearBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnTv == null) {
        break missingId;
      }

      id = R.id.number_from_et;
      EditText numberFromEt = ViewBindings.findChildViewById(rootView, id);
      if (numberFromEt == null) {
        break missingId;
      }

      id = R.id.number_to_et;
      EditText numberToEt = ViewBindings.findChildViewById(rootView, id);
      if (numberToEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FilterFieldPeriodNumberBinding((LinearLayout) rootView, clearBtnTv, numberFromEt,
          numberToEt, titleTv);
    }
    // E.g. with number_to_et absent, two lookups succeed and the third breaks with id equal to
    // R.id.number_to_et, so that entry's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
