/*
 * Binds a toolbar variant with an AppBarLayout root that holds a title, a back image, a search
 * button and a ToolbarSearchView. inflate turns R.layout.appbar_main_with_search into a view tree
 * and hands it to bind. bind either returns a fully filled binding or throws an exception naming
 * the first missing id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.searching.ToolbarSearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarMainWithSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; both are filled from the one cast in bind.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * bind fills this from R.id.appbar_tittle_tv, while other app bar bindings in this package read
   * R.id.appbar_title_tv, so the two ids are not interchangeable.
   */
  @NonNull
  public final TextView appbarTittleTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageButton searchIb;

  /**
   * The view at search_view must be a ToolbarSearchView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ToolbarSearchView searchView;

  private AppbarMainWithSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView appbarTittleTv, @NonNull ImageView backIv, @NonNull ImageButton searchIb,
      @NonNull ToolbarSearchView searchView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTittleTv = appbarTittleTv;
    this.backIv = backIv;
    this.searchIb = searchIb;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarMainWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params while attach stays false. When attachToParent is true, a
   * null parent makes addView throw.
   */
  @NonNull
  public static AppbarMainWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_main_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarMainWithSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not an AppBarLayout fails here with ClassCastException, before any child
      // lookup.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.appbar_tittle_tv;
      TextView appbarTittleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTittleTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.search_ib;
      ImageButton searchIb = ViewBindings.findChildViewById(rootView, id);
      if (searchIb == null) {
        break missingId;
      }

      // search_view is the last lookup, so reaching the constructor means all four children exist.
      id = R.id.search_view;
      ToolbarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new AppbarMainWithSearchBinding((AppBarLayout) rootView, appbar, appbarTittleTv, backIv,
          searchIb, searchView);
    }
    // id holds the lookup that returned null; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
