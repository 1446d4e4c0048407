/*
 * Binds the item_custom_spinner_dropdown_tv layout, whose root is itself a TextView, so both
 * fields refer to that one view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;

public final class ItemCustomSpinnerDropdownTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; this layout has no child lookup.
   */
  @NonNull
  public final TextView text;

  private ItemCustomSpinnerDropdownTvBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSpinnerDropdownTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSpinnerDropdownTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_spinner_dropdown_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSpinnerDropdownTvBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, a binding with null fields
    // would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView; no search by id is done.
    TextView text = (TextView) rootView;

    return new ItemCustomSpinnerDropdownTvBinding((TextView) rootView, text);
  }
}
