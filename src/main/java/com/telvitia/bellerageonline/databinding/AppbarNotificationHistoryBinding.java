/*
 * Binds the notification history app bar: an AppBarLayout root, a title, back and filter image
 * buttons, and a badge held as a nested StandardBadgeBinding. bind finds the badge's view by id
 * and passes it to StandardBadgeBinding.bind before checking filters_ib. As a result, a missing
 * filters_ib is detected only after the badge binding has been built. inflate builds the tree from
 * R.layout.appbar_notification_history and then calls bind.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarNotificationHistoryBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTittleTv;

  @NonNull
  public final ImageButton backIb;

  /**
   * Holds a binding object rather than a View; it is built in bind from the view found at
   * R.id.filters_badge.
   */
  @NonNull
  public final StandardBadgeBinding filtersBadge;

  @NonNull
  public final ImageButton filtersIb;

  private AppbarNotificationHistoryBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView appbarTittleTv, @NonNull ImageButton backIb,
      @NonNull StandardBadgeBinding filtersBadge, @NonNull ImageButton filtersIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTittleTv = appbarTittleTv;
    this.backIb = backIb;
    this.filtersBadge = filtersBadge;
    this.filtersIb = filtersIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView. Otherwise the parent only
   * provides layout params during inflation.
   */
  @NonNull
  public static AppbarNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarNotificationHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException at once.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.appbar_tittle_tv;
      TextView appbarTittleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTittleTv == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.filters_badge;
      // Looked up as a plain View because its only use is as the argument to
      // StandardBadgeBinding.bind.
      View filtersBadge = ViewBindings.findChildViewById(rootView, id);
      if (filtersBadge == null) {
        break missingId;
      }
      StandardBadgeBinding binding_filtersBadge = StandardBadgeBinding.bind(filtersBadge);

      id = R.id.filters_ib;
      ImageButton filtersIb = ViewBindings.findChildViewById(rootView, id);
      if (filtersIb == null) {
        break missingId;
      }

      return new AppbarNotificationHistoryBinding((AppBarLayout) rootView, appbar, appbarTittleTv,
          backIb, binding_filtersBadge, filtersIb);
    }
    // id still holds the lookup that returned null, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
