/*
 * Binds the field_bp_request_file_select layout: four TextViews (title, required marker, value and
 * clear button text) and a selected_files_container LinearLayout beneath a LinearLayout root. Both
 * inflate methods finish in bind, which resolves all five children before the private constructor
 * stores them. If a view is missing, bind throws naming the first one not found.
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

public final class FieldBpRequestFileSelectBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the five public fields lie beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final TextView required;

  @NonNull
  public final LinearLayout selectedFilesContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  private FieldBpRequestFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearBtnTv, @NonNull TextView required,
      @NonNull LinearLayout selectedFilesContainer, @NonNull TextView titleTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.clearBtnTv = clearBtnTv;
    this.required = required;
    this.selectedFilesContainer = selectedFilesContainer;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldBpRequestFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldBpRequestFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view this layout's root, as bind needs. parent, when given, still
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.field_bp_request_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldBpRequestFileSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. So when value_tv alone is missing, the error names
    // value_tv after the four earlier views were found.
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

      id = R.id.selected_files_container;
      LinearLayout selectedFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilesContainer == null) {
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

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new FieldBpRequestFileSelectBinding((LinearLayout) rootView, clearBtnTv, required,
          selectedFilesContainer, titleTv, valueTv);
    }
    // Turns the leftover id into its resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
