/*
 * Binds the filter_field_employee_select layout, a LinearLayout holding a title, a value text
 * view, a selected-employee container, a clear text view and a required marker. Both inflate
 * overloads funnel into bind, which resolves the five children in a fixed order. It returns a
 * binding only when all five children are found and throws otherwise. The result exposes each
 * child as a final, non-null field and getRoot returns the LinearLayout that was bound.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FilterFieldEmployeeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final LinearLayout selectedEmployeeContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  private FilterFieldEmployeeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearBtnTv, @NonNull TextView required,
      @NonNull LinearLayout selectedEmployeeContainer, @NonNull TextView titleTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.required = required;
    this.selectedEmployeeContainer = selectedEmployeeContainer;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldEmployeeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldEmployeeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is left to the explicit
    // addView call. Calling with attachToParent true and a null parent therefore cannot work.
    View root = inflater.inflate(R.layout.filter_field_employee_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldEmployeeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run clear_btn_tv, required, selected_employee_container, title_tv, value_tv. A break
    // leaves id at the first missing one, so with both title_tv and value_tv absent the error
    // names title_tv.
    missingId: {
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

      id = R.id.selected_employee_container;
      LinearLayout selectedEmployeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedEmployeeContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new FilterFieldEmployeeSelectBinding((LinearLayout) rootView, clearBtnTv, required,
          selectedEmployeeContainer, titleTv, valueTv);
    }
    // Only a failed lookup gets here. id still holds the ID that failed, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
