/*
 * Wraps the inflated notifications-history layout in one object that holds typed references to its
 * views, so screen code reaches them through fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required view, turns
 * each included layout into its own binding object, and only then calls the private constructor. A
 * missing id stops binding with a NullPointerException, so no object ever exists with a field left
 * unset.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActivityNotificationsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the included layout's binding object rather than as a View, so code reaches into the
   * app bar through that object.
   */
  @NonNull
  public final AppbarNotificationHistoryBinding appbar;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final FilterScreenBinding filtersInclude;

  @NonNull
  public final FragmentLoaderBinding fragmentLoader;

  @NonNull
  public final FrameLayout recyclerViewWrapper;

  @NonNull
  public final TextView topLabelTv;

  /**
   * Arguments are matched by position; emptyMessageTv and topLabelTv share a type, so swapping
   * them in the call from bind would still compile and wire the wrong views.
   */
  private ActivityNotificationsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarNotificationHistoryBinding appbar, @NonNull TextView emptyMessageTv,
      @NonNull FilterScreenBinding filtersInclude, @NonNull FragmentLoaderBinding fragmentLoader,
      @NonNull FrameLayout recyclerViewWrapper, @NonNull TextView topLabelTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyMessageTv = emptyMessageTv;
    this.filtersInclude = filtersInclude;
    this.fragmentLoader = fragmentLoader;
    this.recyclerViewWrapper = recyclerViewWrapper;
    this.topLabelTv = topLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_notifications_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the error path with id still holding the id that was not found.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included layout's root is handed to its binding class before the next lookup starts.
      AppbarNotificationHistoryBinding binding_appbar = AppbarNotificationHistoryBinding.bind(appbar);

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.filtersInclude;
      View filtersInclude = ViewBindings.findChildViewById(rootView, id);
      if (filtersInclude == null) {
        break missingId;
      }
      FilterScreenBinding binding_filtersInclude = FilterScreenBinding.bind(filtersInclude);

      id = R.id.fragmentLoader;
      View fragmentLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoader == null) {
        break missingId;
      }
      FragmentLoaderBinding binding_fragmentLoader = FragmentLoaderBinding.bind(fragmentLoader);

      id = R.id.recycler_view_wrapper;
      FrameLayout recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }

      id = R.id.top_label_tv;
      TextView topLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (topLabelTv == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityNotificationsHistoryBinding((ConstraintLayout) rootView, binding_appbar,
          emptyMessageTv, binding_filtersInclude, binding_fragmentLoader, recyclerViewWrapper,
          topLabelTv);
    }
    // getResourceName returns a "package:type/entry" name, so a missing empty_message_tv yields a
    // message ending in ":id/empty_message_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
