/*
 * Holds the six required child views of the fragment_contacts layout under a CoordinatorLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * each id in order and builds the binding only if all are present, and otherwise it throws with
 * the first missing id. SearchView is the class from this project's views package, not the
 * platform widget.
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

public final class FragmentContactsBinding implements ViewBinding {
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

  /**
   * Only bind calls this, with arguments in the same order as the parameters.
   */
  private FragmentContactsBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below, and only when requested,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the first view that was not
    // found.
    missingId: {
      // The ids back_btn and error_view differ in spelling from the fields backBtn and errorView,
      // so search the layout by the id names.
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

      // The cast fails with a ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentContactsBinding((CoordinatorLayout) rootView, backBtn, errorView, loader,
          recycler, searchBtn, searchView);
    }
    // The message carries the full resource name, for example one ending in ":id/loader" when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
