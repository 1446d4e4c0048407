/*
 * Binds the placeholder_empty_din_widget layout, whose LinearLayoutCompat root is also exposed as
 * chartPlaceholderLayout and which contains a report_icon_iv image view. inflate builds and
 * optionally attaches the tree. bind then casts the root and finds the one child by id, throwing
 * if it is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.placeholder_empty_din_widget`.
 */
public final class PlaceholderEmptyDinWidgetBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView.
   */
  public final LinearLayoutCompat chartPlaceholderLayout;

  public final AppCompatImageView reportIconIv;

  private PlaceholderEmptyDinWidgetBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat chartPlaceholderLayout, AppCompatImageView reportIconIv) {
    this.rootView = rootView;
    this.chartPlaceholderLayout = chartPlaceholderLayout;
    this.reportIconIv = reportIconIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderEmptyDinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderEmptyDinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.placeholder_empty_din_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderEmptyDinWidgetBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException even
    // if report_icon_iv is present.
    LinearLayoutCompat chartPlaceholderLayout = (LinearLayoutCompat) rootView;

    int id;
    // With a single lookup, id can only hold report_icon_iv's id when the break reaches the
    // exception.
    missingId: {
      id = R.id.report_icon_iv;
      AppCompatImageView reportIconIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIconIv == null) {
        break missingId;
      }

      return new PlaceholderEmptyDinWidgetBinding((LinearLayoutCompat) rootView,
          chartPlaceholderLayout, reportIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
