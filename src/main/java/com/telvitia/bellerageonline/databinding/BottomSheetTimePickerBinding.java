/*
 * Gives typed access to a bottom sheet layout that holds a TimePicker with cancel and select
 * buttons. The inflate overloads create the layout and delegate to bind. bind finds the three
 * children by id in a fixed order, casts the root to FrameLayout, and builds the instance through
 * the private constructor. It throws a NullPointerException that names the first id it cannot
 * find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class BottomSheetTimePickerBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is cast to FrameLayout only after all three children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimePicker bottomSheetTimePicker;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSelect;

  private BottomSheetTimePickerBinding(@NonNull FrameLayout rootView,
      @NonNull TimePicker bottomSheetTimePicker, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSelect) {
    this.rootView = rootView;
    this.bottomSheetTimePicker = bottomSheetTimePicker;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachment happens on the next step when
    // requested. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Checks run picker, cancel, select, and only the first missing one is reported. If both
    // buttons are absent, id is R.id.btn_cancel at the break.
    missingId: {
      id = R.id.bottom_sheet_time_picker;
      TimePicker bottomSheetTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTimePicker == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all lookups
      // have succeeded.
      return new BottomSheetTimePickerBinding((FrameLayout) rootView, bottomSheetTimePicker,
          btnCancel, btnSelect);
    }
    // Reached only through a break; it turns the last id tried into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
