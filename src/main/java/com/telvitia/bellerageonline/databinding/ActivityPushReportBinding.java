/*
 * Binds the push-report layout's FrameLayout root and five required children into one object of
 * final fields. Two of the five children are included layouts, wrapped in their own binding types.
 * The view found under id toolbar is wrapped in AppbarNotificationHistoryBinding, the same type
 * ActivityNotificationsHistoryBinding uses for its appbar field. Both screens therefore expose
 * that bar through one type. bind checks ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActivityPushReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding object, not the loader view, so code reaches the loader's inner views through
   * FragmentLoaderBinding.
   */
  @NonNull
  public final FragmentLoaderBinding fragmentLoader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout loadingErrorView;

  @NonNull
  public final RecyclerView pushReportRv;

  /**
   * Named toolbar here, although its type is the one used for appbar in the notifications-history
   * binding.
   */
  @NonNull
  public final AppbarNotificationHistoryBinding toolbar;

  private ActivityPushReportBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentLoaderBinding fragmentLoader, @NonNull ImageView imageView,
      @NonNull ConstraintLayout loadingErrorView, @NonNull RecyclerView pushReportRv,
      @NonNull AppbarNotificationHistoryBinding toolbar) {
    this.rootView = rootView;
    this.fragmentLoader = fragmentLoader;
    this.imageView = imageView;
    this.loadingErrorView = loadingErrorView;
    this.pushReportRv = pushReportRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragmentLoader;
      View fragmentLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoader == null) {
        break missingId;
      }
      // The included loader's root is bound to its own binding class before imageView is looked
      // up.
      FragmentLoaderBinding binding_fragmentLoader = FragmentLoaderBinding.bind(fragmentLoader);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      ConstraintLayout loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.push_report_rv;
      RecyclerView pushReportRv = ViewBindings.findChildViewById(rootView, id);
      if (pushReportRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like fragmentLoader, the toolbar view is found as a plain View and then handed to its
      // binding class.
      AppbarNotificationHistoryBinding binding_toolbar = AppbarNotificationHistoryBinding.bind(toolbar);

      // The root is cast to FrameLayout only after all five lookups succeed.
      return new ActivityPushReportBinding((FrameLayout) rootView, binding_fragmentLoader, imageView,
          loadingErrorView, pushReportRv, binding_toolbar);
    }
    // Example: if push_report_rv is missing, id holds R.id.push_report_rv and the message ends
    // with ":id/push_report_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
