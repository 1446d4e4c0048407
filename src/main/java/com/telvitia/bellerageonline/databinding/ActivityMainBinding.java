/*
 * Holds the main screen's tab container and bottom navigation, each found once by id. Both inflate
 * overloads build the layout and defer to bind. bind looks the two views up in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.navigation.CustomBottomNavigation;

/**
 * Binds the activity_main layout: the tab fragment container and the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final CustomBottomNavigation mainNavigator;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFragment,
      @NonNull CustomBottomNavigation mainNavigator) {
    this.rootView = rootView;
    this.mainFragment = mainFragment;
    this.mainNavigator = mainNavigator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater: the parent only gives layout params and
    // attaching happens through addView, so bind always receives the layout's LinearLayout root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept, so the exception below names the first view missing.
    int id;
    // Break target for a missing view; id still holds that view's id when control reaches the
    // throw, so the message names the right one.
    missingId: {
      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_navigator;
      CustomBottomNavigation mainNavigator = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigator == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, the type this layout starts with;
      // any other root fails with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, mainFragment, mainNavigator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
