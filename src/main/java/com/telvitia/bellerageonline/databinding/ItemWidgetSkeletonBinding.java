/*
 * Wraps the item_widget_skeleton layout, whose root is a LinearLayout. No child views are looked
 * up by id, so the binding holds only that root.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.item_widget_skeleton`.
 */
public final class ItemWidgetSkeletonBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemWidgetSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attachment
    // happens only in the next step, and parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_widget_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless rootView is a LinearLayout.
    return new ItemWidgetSkeletonBinding((LinearLayout) rootView);
  }
}
