/*
 * Binds the simplest app bar: an AppBarLayout root with a title text view and a back image button.
 * bind looks both up by id and stores them in final fields. inflate builds the tree from
 * R.layout.appbar_no_actions and calls bind.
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

public final class AppbarNoActionsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTitleTv;

  @NonNull
  public final ImageButton backIb;

  /**
   * rootView and appbar receive the same object, the root cast in bind.
   */
  private AppbarNoActionsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView appbarTitleTv, @NonNull ImageButton backIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTitleTv = appbarTitleTv;
    this.backIb = backIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarNoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static AppbarNoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_no_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarNoActionsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup. For example, if appbar_title_tv is
    // missing, back_ib is never checked and the error names appbar_title_tv.
    missingId: {
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.appbar_title_tv;
      TextView appbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTv == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      return new AppbarNoActionsBinding((AppBarLayout) rootView, appbar, appbarTitleTv, backIb);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
