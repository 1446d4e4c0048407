/*
 * Wraps an inflated activity_new_request2 layout, exposing as final fields, each found once by id,
 * its back, next and send controls, title, loader, scroll container and a custom
 * NewRequestStepsView. Both inflate overloads funnel into bind, which may also be called directly
 * on an existing view. getRoot returns the CoordinatorLayout at the top. Unlike the other fields,
 * contentCoordinator is not searched for by id: it is the root view itself, so it and getRoot
 * refer to the same object.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.new_request.steps_view.NewRequestStepsView;

public final class ActivityNewRequest2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Same object as rootView. bind assigns it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView newRequestBackBtn;

  @NonNull
  public final TextView newRequestNextBtn;

  @NonNull
  public final TextView newRequestSendBtn;

  @NonNull
  public final NestedScrollView newRequestStepsScrollView;

  @NonNull
  public final NewRequestStepsView newRequestStepsView;

  @NonNull
  public final TextView newRequestTitleTv;

  @NonNull
  public final LinearLayout scrollContainer;

  private ActivityNewRequest2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backBtn, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull FrameLayout loader, @NonNull TextView newRequestBackBtn,
      @NonNull TextView newRequestNextBtn, @NonNull TextView newRequestSendBtn,
      @NonNull NestedScrollView newRequestStepsScrollView,
      @NonNull NewRequestStepsView newRequestStepsView, @NonNull TextView newRequestTitleTv,
      @NonNull LinearLayout scrollContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentCoordinator = contentCoordinator;
    this.loader = loader;
    this.newRequestBackBtn = newRequestBackBtn;
    this.newRequestNextBtn = newRequestNextBtn;
    this.newRequestSendBtn = newRequestSendBtn;
    this.newRequestStepsScrollView = newRequestStepsScrollView;
    this.newRequestStepsView = newRequestStepsView;
    this.newRequestTitleTv = newRequestTitleTv;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRequest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the root gets default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRequest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate itself. addView below does that when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_new_request2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRequest2Binding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Lookups go in a fixed order and leave the block at the first null. For example, if back_btn
    // and loader exist but new_request_back_btn does not, id is R.id.new_request_back_btn on exit.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so no id is checked for it. A root of
      // any other type throws ClassCastException here, before the remaining lookups run.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.new_request_back_btn;
      TextView newRequestBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRequestBackBtn == null) {
        break missingId;
      }

      id = R.id.new_request_next_btn;
      TextView newRequestNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRequestNextBtn == null) {
        break missingId;
      }

      id = R.id.new_request_send_btn;
      TextView newRequestSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRequestSendBtn == null) {
        break missingId;
      }

      id = R.id.new_request_steps_scroll_view;
      NestedScrollView newRequestStepsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newRequestStepsScrollView == null) {
        break missingId;
      }

      id = R.id.new_request_steps_view;
      // Found by id like the stock views, so the layout must place this custom view under that id.
      NewRequestStepsView newRequestStepsView = ViewBindings.findChildViewById(rootView, id);
      if (newRequestStepsView == null) {
        break missingId;
      }

      id = R.id.new_request_title_tv;
      TextView newRequestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newRequestTitleTv == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice, once as rootView and
      // once as contentCoordinator.
      return new ActivityNewRequest2Binding((CoordinatorLayout) rootView, backBtn, contentCoordinator,
          loader, newRequestBackBtn, newRequestNextBtn, newRequestSendBtn, newRequestStepsScrollView,
          newRequestStepsView, newRequestTitleTv, scrollContainer);
    }
    // Converts the recorded id to its resource name for the message. The failure surfaces as a
    // NullPointerException rather than a lookup-specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
