/*
 * Gives typed, direct access to the views of the notification settings screen: back and search
 * buttons, an error text, a loader, a list and a search view, all under a CoordinatorLayout root.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each child by
 * id and constructs the holder only if all six are present. Callers then read the public fields
 * and use getRoot as the content view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.SearchView;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FontAwesomeTextView searchBtn;

  @NonNull
  public final SearchView searchView;

  private FragmentNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontAwesomeTextView backBtn, @NonNull TextView errorView,
      @NonNull ProgressBar loader, @NonNull RecyclerView recycler,
      @NonNull FontAwesomeTextView searchBtn, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorView = errorView;
    this.loader = loader;
    this.recycler = recycler;
    this.searchBtn = searchBtn;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching on, it would return the parent
    // rather than the layout's own root, and bind would then search the wrong view. The parent is
    // still passed so that matching layout params are created.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when the block is left, id names the first view that
    // came back null. For example, with back_btn found but error_view absent, id ends as
    // R.id.error_view and the remaining lookups are skipped.
    missingId: {
      id = R.id.back_btn;
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      FontAwesomeTextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentNotificationSettingsBinding((CoordinatorLayout) rootView, backBtn,
          errorView, loader, recycler, searchBtn, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
