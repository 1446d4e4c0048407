/*
 * Binds the activity_report_preview layout, exposing its NestedWebView directly and three included
 * sub-layouts (loader, main menu and toolbar) as their own binding objects. inflate builds the
 * tree and delegates to bind. bind checks the IDs in a fixed order, wraps each included root by
 * calling that layout's own bind, and throws naming the first missing ID.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.nested_scroll.NestedWebView;

public final class ActivityReportPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding for the included loader layout rather than the view, so its root view is
   * reached through loaderFragment.getRoot().
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  @NonNull
  public final MainMenuBinding mainMenu;

  @NonNull
  public final NestedWebView reportPreviewWv;

  @NonNull
  public final AppbarMainBinding toolbar;

  private ActivityReportPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentLoaderBinding loaderFragment, @NonNull MainMenuBinding mainMenu,
      @NonNull NestedWebView reportPreviewWv, @NonNull AppbarMainBinding toolbar) {
    this.rootView = rootView;
    this.loaderFragment = loaderFragment;
    this.mainMenu = mainMenu;
    this.reportPreviewWv = reportPreviewWv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportPreviewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.loader_fragment;
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      // Because the include is wrapped right after its lookup, any exception from
      // FragmentLoaderBinding.bind surfaces before main_menu, report_preview_wv and toolbar are
      // looked up.
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      id = R.id.main_menu;
      View mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }
      MainMenuBinding binding_mainMenu = MainMenuBinding.bind(mainMenu);

      id = R.id.report_preview_wv;
      NestedWebView reportPreviewWv = ViewBindings.findChildViewById(rootView, id);
      if (reportPreviewWv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppbarMainBinding binding_toolbar = AppbarMainBinding.bind(toolbar);

      // Requires the layout's root element to be a CoordinatorLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityReportPreviewBinding((CoordinatorLayout) rootView,
          binding_loaderFragment, binding_mainMenu, reportPreviewWv, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
