/*
 * Gives typed access to the views of the task list app bar: title and menu text, back, filter,
 * search and sort buttons, a filter badge and a ToolbarSearchView. Both inflate overloads inflate
 * the layout and delegate to bind. bind casts the root to AppBarLayout, looks up ten required
 * children by id in a fixed order, and builds the instance through the private constructor. The
 * badge view is wrapped in its own nested binding before construction. The first missing child
 * ends binding with a NullPointerException naming its resource, so every public field of a
 * returned binding is set.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.searching.ToolbarSearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarTasksBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind passes the same cast root object here and to appbar, so the
   * two fields are one view.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView appbarMenuArrowIv;

  @NonNull
  public final TextView appbarMenuTv;

  @NonNull
  public final RelativeLayout appbarText;

  @NonNull
  public final TextView appbarTitleTv;

  @NonNull
  public final ImageButton backIb;

  /**
   * A nested binding for the included badge; callers reach the badge's own views through it rather
   * than through a plain View.
   */
  @NonNull
  public final StandardBadgeBinding filtersBadge;

  @NonNull
  public final ImageButton filtersIb;

  @NonNull
  public final ImageButton searchIb;

  /**
   * Typed as ToolbarSearchView, so the view under search_view must be that type, or its assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final ToolbarSearchView searchView;

  @NonNull
  public final ImageButton sortIb;

  private AppbarTasksBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView appbarMenuArrowIv, @NonNull TextView appbarMenuTv,
      @NonNull RelativeLayout appbarText, @NonNull TextView appbarTitleTv,
      @NonNull ImageButton backIb, @NonNull StandardBadgeBinding filtersBadge,
      @NonNull ImageButton filtersIb, @NonNull ImageButton searchIb,
      @NonNull ToolbarSearchView searchView, @NonNull ImageButton sortIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarMenuArrowIv = appbarMenuArrowIv;
    this.appbarMenuTv = appbarMenuTv;
    this.appbarText = appbarText;
    this.appbarTitleTv = appbarTitleTv;
    this.backIb = backIb;
    this.filtersBadge = filtersBadge;
    this.filtersIb = filtersIb;
    this.searchIb = searchIb;
    this.searchView = searchView;
    this.sortIb = sortIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while false keeps the root detached; it is added only when
    // attachToParent is true. That path calls addView on parent, so parent must be non-null there.
    View root = inflater.inflate(R.layout.appbar_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarTasksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // A root that is not an AppBarLayout has already failed at the cast above, before any lookup
    // runs.
    int id;
    // Ten lookups run in declaration order: arrow, menu text, text wrapper, title, back, badge,
    // filters, search button, search view, sort. The first null breaks out with id still holding
    // that lookup's id. For example, if search_ib and sort_ib are both absent, id is
    // R.id.search_ib at the break, so only that id is reported.
    missingId: {
      id = R.id.appbar_menu_arrow_iv;
      ImageView appbarMenuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (appbarMenuArrowIv == null) {
        break missingId;
      }

      id = R.id.appbar_menu_tv;
      TextView appbarMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarMenuTv == null) {
        break missingId;
      }

      id = R.id.appbar_text;
      RelativeLayout appbarText = ViewBindings.findChildViewById(rootView, id);
      if (appbarText == null) {
        break missingId;
      }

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

      id = R.id.filters_badge;
      View filtersBadge = ViewBindings.findChildViewById(rootView, id);
      if (filtersBadge == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding always receives a found view.
      StandardBadgeBinding binding_filtersBadge = StandardBadgeBinding.bind(filtersBadge);

      id = R.id.filters_ib;
      ImageButton filtersIb = ViewBindings.findChildViewById(rootView, id);
      if (filtersIb == null) {
        break missingId;
      }

      id = R.id.search_ib;
      ImageButton searchIb = ViewBindings.findChildViewById(rootView, id);
      if (searchIb == null) {
        break missingId;
      }

      id = R.id.search_view;
      ToolbarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort_ib;
      ImageButton sortIb = ViewBindings.findChildViewById(rootView, id);
      if (sortIb == null) {
        break missingId;
      }

      // The root is cast again here for the constructor; it is the same object already held in
      // appbar.
      return new AppbarTasksBinding((AppBarLayout) rootView, appbar, appbarMenuArrowIv,
          appbarMenuTv, appbarText, appbarTitleTv, backIb, binding_filtersBadge, filtersIb,
          searchIb, searchView, sortIb);
    }
    // Reached only through a break; it turns the last id tried into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
