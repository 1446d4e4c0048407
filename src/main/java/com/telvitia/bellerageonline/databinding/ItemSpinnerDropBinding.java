/*
 * Binds the item_spinner_drop layout, whose root is a CheckedTextView exposed both by getRoot and
 * as text.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;

public final class ItemSpinnerDropBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text;

  private ItemSpinnerDropBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields matching layout params without attaching the view. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.item_spinner_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropBinding bind(@NonNull View rootView) {
    // Reports a null root with the parameter name rather than letting the cast fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because text is the root itself. A root of any other type throws
    // ClassCastException.
    CheckedTextView text = (CheckedTextView) rootView;

    return new ItemSpinnerDropBinding((CheckedTextView) rootView, text);
  }
}
