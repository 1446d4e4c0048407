/*
 * Holds the views of a list screen rooted in a RelativeLayout: a swipe-to-refresh wrapper, the
 * content list, a centered progress bar and a bottom loading strip. inflate builds the tree, and
 * bind collects the four children by id. bind fails on the first one that is absent, so a holder
 * is never created with a view missing.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentRecyclerBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout instead of the plain View that the
   * ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLoader;

  @NonNull
  public final ProgressBar centerLoader;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLoader, @NonNull ProgressBar centerLoader,
      @NonNull RecyclerView contentRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomLoader = bottomLoader;
    this.centerLoader = centerLoader;
    this.contentRecycler = contentRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. Attaching, when asked for, happens separately
    // below, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottom_loader, center_loader, content_recycler,
    // swipe_refresh_layout. If two are missing, the error names the earlier one, because the break
    // happens at the first null and id is not changed afterwards.
    missingId: {
      id = R.id.bottom_loader;
      LinearLayout bottomLoader = ViewBindings.findChildViewById(rootView, id);
      if (bottomLoader == null) {
        break missingId;
      }

      id = R.id.center_loader;
      ProgressBar centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentRecyclerBinding((RelativeLayout) rootView, bottomLoader, centerLoader,
          contentRecycler, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
