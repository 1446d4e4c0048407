/*
 * Gives typed access to the views of the scheduler app bar layout, so callers can reach them
 * without repeating id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind casts the root to AppBarLayout, looks up each required child by id in a fixed order,
 * and builds the instance through the private constructor. A missing child stops binding with a
 * NullPointerException that names the resource, so every field of a returned binding is set.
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

public final class AppbarSchedulerBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind passes the same cast root object here and to appbar, so both
   * fields refer to one view.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTittleTv;

  @NonNull
  public final ImageButton backIb;

  /**
   * Wraps the included badge view in its own binding type; bind builds it only after the badge
   * view is found.
   */
  @NonNull
  public final StandardBadgeBinding filtersBadge;

  @NonNull
  public final ImageButton filtersIb;

  @NonNull
  public final ImageButton sortIb;

  private AppbarSchedulerBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView appbarTittleTv, @NonNull ImageButton backIb,
      @NonNull StandardBadgeBinding filtersBadge, @NonNull ImageButton filtersIb,
      @NonNull ImageButton sortIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTittleTv = appbarTittleTv;
    this.backIb = backIb;
    this.filtersBadge = filtersBadge;
    this.filtersIb = filtersIb;
    this.sortIb = sortIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation take layout params from it, and false keeps the root detached
    // until the next step. When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.appbar_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarSchedulerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // The cast just above runs first, so a root that is not an AppBarLayout fails with
    // ClassCastException before any lookup.
    int id;
    // Lookups run in the order title, back, badge, filters, sort, and the first null breaks out
    // while id still holds that lookup's id. For example, if back_ib and sort_ib are both absent,
    // id is R.id.back_ib at the break, so only that view is reported.
    missingId: {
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

      id = R.id.sort_ib;
      ImageButton sortIb = ViewBindings.findChildViewById(rootView, id);
      if (sortIb == null) {
        break missingId;
      }

      return new AppbarSchedulerBinding((AppBarLayout) rootView, appbar, appbarTittleTv, backIb,
          binding_filtersBadge, filtersIb, sortIb);
    }
    // Reached only through a break; it turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
