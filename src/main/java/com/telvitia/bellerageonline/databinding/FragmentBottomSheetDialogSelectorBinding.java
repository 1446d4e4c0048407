/*
 * Binds the bottom-sheet selector layout, a LinearLayoutCompat, to its RecyclerView list and its
 * SearchView. The inflate overloads build the view tree and hand it to bind, which resolves
 * recycler and then search_view. If either one is absent it throws with that view's resource name,
 * and otherwise it wraps the root and both children in one immutable object.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentBottomSheetDialogSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is the androidx.appcompat SearchView rather than android.widget.SearchView, so listeners
   * and query calls go through the appcompat API.
   */
  @NonNull
  public final SearchView searchView;

  private FragmentBottomSheetDialogSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recycler, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogSelectorBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.recycler;
      // recycler is looked up before search_view, so a layout missing both names recycler in the
      // exception.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat.
      return new FragmentBottomSheetDialogSelectorBinding((LinearLayoutCompat) rootView, recycler,
          searchView);
    }
    // Reached only through a break, with id holding the first child not found; a found recycler
    // and no search view give a message naming search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
