/*
 * Adds the toolbar_with_search layout's views into a required parent and binds that parent,
 * exposing a back button, an end-side menu LinearLayout, a ToolbarSearchView and a title TextView.
 * The parent is mandatory, and bind must find all four children before a binding is returned.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.searching.ToolbarSearchView;

public final class ToolbarWithSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final LinearLayout endToolbarMenuLl;

  @NonNull
  public final ToolbarSearchView searchView;

  @NonNull
  public final TextView titleTv;

  private ToolbarWithSearchBinding(@NonNull View rootView, @NonNull ImageButton backIb,
      @NonNull LinearLayout endToolbarMenuLl, @NonNull ToolbarSearchView searchView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIb = backIb;
    this.endToolbarMenuLl = endToolbarMenuLl;
    this.searchView = searchView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would reach the inflater. Here it fails early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views into parent, so parent, not a separately inflated view, is
    // what getRoot later returns.
    inflater.inflate(R.layout.toolbar_with_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarWithSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is back_ib, end_toolbar_menu_ll, search_view, title_tv. If search_view and title_tv
    // are both absent, the error names search_view.
    missingId: {
      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.end_toolbar_menu_ll;
      LinearLayout endToolbarMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (endToolbarMenuLl == null) {
        break missingId;
      }

      id = R.id.search_view;
      // search_view must be a ToolbarSearchView. A plain view with that id makes this assignment
      // throw ClassCastException.
      ToolbarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ToolbarWithSearchBinding(rootView, backIb, endToolbarMenuLl, searchView, titleTv);
    }
    // id here is the first view that was not found, and it is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
