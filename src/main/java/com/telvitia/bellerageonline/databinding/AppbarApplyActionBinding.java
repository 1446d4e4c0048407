/*
 * Binds an app bar layout whose root is itself the AppBarLayout. bind casts the root, then finds a
 * title text view and three image buttons by id and stores them in final fields. inflate builds
 * the tree from R.layout.appbar_apply_action, optionally adds it to a parent, and then defers to
 * bind.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarApplyActionBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, since bind fills both from one cast. This field is public, while
   * rootView is reached only through getRoot.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTitleTv;

  @NonNull
  public final AppCompatImageButton applyIb;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final AppCompatImageButton deleteIb;

  private AppbarApplyActionBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView appbarTitleTv, @NonNull AppCompatImageButton applyIb,
      @NonNull ImageButton backIb, @NonNull AppCompatImageButton deleteIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTitleTv = appbarTitleTv;
    this.applyIb = applyIb;
    this.backIb = backIb;
    this.deleteIb = deleteIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarApplyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, parent
   * must be non-null for addView to succeed.
   */
  @NonNull
  public static AppbarApplyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_apply_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarApplyActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because the bar is the layout root. A root that is
      // not an AppBarLayout throws ClassCastException before any child lookup runs.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.appbar_title_tv;
      TextView appbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTv == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so if apply_ib is absent,
      // back_ib and delete_ib are never checked.
      id = R.id.apply_ib;
      AppCompatImageButton applyIb = ViewBindings.findChildViewById(rootView, id);
      if (applyIb == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.delete_ib;
      AppCompatImageButton deleteIb = ViewBindings.findChildViewById(rootView, id);
      if (deleteIb == null) {
        break missingId;
      }

      return new AppbarApplyActionBinding((AppBarLayout) rootView, appbar, appbarTitleTv, applyIb,
          backIb, deleteIb);
    }
    // id still holds the child lookup that returned null; it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
