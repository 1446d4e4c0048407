/*
 * Exposes the views of the filter_field_select layout: an arrow ImageView, clear and title
 * TextViews, two FontAwesomeTextView buttons and an AppCompatSpinner. The LinearLayout root is
 * held twice, as rootView behind getRoot() and as the public filterFieldSelect, so both refer to
 * the same object. Inflation flows through bind, which resolves the six children in a fixed order
 * and throws on the first one that is absent.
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
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class FilterFieldSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView clearBtnTv;

  @NonNull
  public final FontAwesomeTextView deletePresetBtn;

  /**
   * Same object as getRoot(); it is taken from the root itself rather than found by ID.
   */
  @NonNull
  public final LinearLayout filterFieldSelect;

  @NonNull
  public final FontAwesomeTextView savePresetBtn;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView titleTv;

  /**
   * Private. bind is the only caller and passes rootView both as the root and as
   * filterFieldSelect.
   */
  private FilterFieldSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView clearBtnTv, @NonNull FontAwesomeTextView deletePresetBtn,
      @NonNull LinearLayout filterFieldSelect, @NonNull FontAwesomeTextView savePresetBtn,
      @NonNull AppCompatSpinner spinner, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clearBtnTv = clearBtnTv;
    this.deletePresetBtn = deletePresetBtn;
    this.filterFieldSelect = filterFieldSelect;
    this.savePresetBtn = savePresetBtn;
    this.spinner = spinner;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_field_select, parent, false);
    // Attaching is done here rather than by the inflater, so with attachToParent true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup writes its ID to id first, so the throw below can name whichever lookup broke
      // out of the block.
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

      id = R.id.delete_preset_btn;
      FontAwesomeTextView deletePresetBtn = ViewBindings.findChildViewById(rootView, id);
      if (deletePresetBtn == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so id is not updated here. A root that is not a
      // LinearLayout throws ClassCastException at this cast, before the remaining lookups run.
      LinearLayout filterFieldSelect = (LinearLayout) rootView;

      id = R.id.save_preset_btn;
      FontAwesomeTextView savePresetBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePresetBtn == null) {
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

      return new FilterFieldSelectBinding((LinearLayout) rootView, arrowIv, clearBtnTv,
          deletePresetBtn, filterFieldSelect, savePresetBtn, spinner, titleTv);
    }
    // E.g. if spinner is missing, id is R.id.spinner when the block exits, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
