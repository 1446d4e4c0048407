/*
 * Binds the requests screen: a FrameLayout root holding an add-button card, a loader view, an
 * empty-list view, a list inside a swipe-to-refresh wrapper, and a section toolbar. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds all six children by id in a
 * fixed order. The holder is created only when all of them are found; otherwise an exception names
 * the first absent id. Callers keep the holder and reach each view through its public fields.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbar;
import com.telvitia.bellerageonline.utils.views.EmptyListView;
import com.telvitia.bellerageonline.utils.views.LoaderView;

public final class FragmentRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView addRequestBtn;

  @NonNull
  public final LoaderView contentLoaderView;

  @NonNull
  public final EmptyListView emptyListView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SectionToolbar toolbar;

  private FragmentRequestsBinding(@NonNull FrameLayout rootView, @NonNull CardView addRequestBtn,
      @NonNull LoaderView contentLoaderView, @NonNull EmptyListView emptyListView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SectionToolbar toolbar) {
    this.rootView = rootView;
    this.addRequestBtn = addRequestBtn;
    this.contentLoaderView = contentLoaderView;
    this.emptyListView = emptyListView;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false for attachToRoot keeps the return value as the layout's own root. The parent
    // is still supplied so that the root's layout params match the parent type.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_request_btn;
      CardView addRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRequestBtn == null) {
        break missingId;
      }

      id = R.id.content_loader_view;
      LoaderView contentLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoaderView == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      EmptyListView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar can appear in other layouts, but only a view under rootView is returned here.
      // That view must be a SectionToolbar, or the assignment throws ClassCastException.
      SectionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRequestsBinding((FrameLayout) rootView, addRequestBtn,
          contentLoaderView, emptyListView, recycler, swipeRefreshLayout, toolbar);
    }
    // Only reached through a break; the resource name of the failing id, not its number, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
