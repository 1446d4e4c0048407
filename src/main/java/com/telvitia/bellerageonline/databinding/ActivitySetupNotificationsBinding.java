/*
 * Connects the setup-notifications screen's layout to typed references: inflate builds the view
 * tree, and bind resolves each required child by id and wraps the result. Two of the six children
 * are included sub-layouts, so they are held as nested bindings rather than plain views. An
 * instance can only be obtained through bind, directly or through inflate, and it keeps no state
 * beyond the final references taken at construction.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvitia.bellerageonline.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySetupNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout channelsListContainer;

  @NonNull
  public final NestedScrollView channelsListSV;

  @NonNull
  public final TabLayout channelsTabLayout;

  @NonNull
  public final ViewPager channelsViewPager;

  /**
   * Nested binding over the included loader layout, so that layout's own views are reached through
   * this object.
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  /**
   * Nested binding over the included app bar layout, built from the view found under the toolbar
   * id.
   */
  @NonNull
  public final AppbarSetupNotificationsBinding toolbar;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private ActivitySetupNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout channelsListContainer, @NonNull NestedScrollView channelsListSV,
      @NonNull TabLayout channelsTabLayout, @NonNull ViewPager channelsViewPager,
      @NonNull FragmentLoaderBinding loaderFragment,
      @NonNull AppbarSetupNotificationsBinding toolbar) {
    this.rootView = rootView;
    this.channelsListContainer = channelsListContainer;
    this.channelsListSV = channelsListSV;
    this.channelsTabLayout = channelsTabLayout;
    this.channelsViewPager = channelsViewPager;
    this.loaderFragment = loaderFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. The
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_setup_notifications, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, skips the
    // constructor, and falls through to the throw below.
    missingId: {
      id = R.id.channels_list_container;
      LinearLayout channelsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsListContainer == null) {
        break missingId;
      }

      id = R.id.channels_list_SV;
      NestedScrollView channelsListSV = ViewBindings.findChildViewById(rootView, id);
      if (channelsListSV == null) {
        break missingId;
      }

      id = R.id.channels_tab_layout;
      TabLayout channelsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelsTabLayout == null) {
        break missingId;
      }

      id = R.id.channels_view_pager;
      ViewPager channelsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (channelsViewPager == null) {
        break missingId;
      }

      id = R.id.loader_fragment;
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and may throw on its own if the included
      // layout lacks its required views.
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppbarSetupNotificationsBinding binding_toolbar = AppbarSetupNotificationsBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySetupNotificationsBinding((FrameLayout) rootView, channelsListContainer,
          channelsListSV, channelsTabLayout, channelsViewPager, binding_loaderFragment,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
