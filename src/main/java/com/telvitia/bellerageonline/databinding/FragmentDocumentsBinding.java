/*
 * Wraps the documents screen layout, whose root is a FrameLayout, and keeps direct references to
 * its loader, empty-list view, recycler and section toolbar so callers skip repeated id lookups.
 * Both inflate overloads end in bind, which resolves every child once. It either returns a
 * complete binding or throws, so no field of a returned instance is null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbar;
import com.telvitia.bellerageonline.utils.views.EmptyListView;
import com.telvitia.bellerageonline.utils.views.LoaderView;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderView contentLoaderView;

  @NonNull
  public final EmptyListView emptyListView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SectionToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all four
   * lookups have succeeded.
   */
  private FragmentDocumentsBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderView contentLoaderView, @NonNull EmptyListView emptyListView,
      @NonNull RecyclerView recycler, @NonNull SectionToolbar toolbar) {
    this.rootView = rootView;
    this.contentLoaderView = contentLoaderView;
    this.emptyListView = emptyListView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching LayoutParams, but false stops the inflater
    // from attaching it. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.toolbar;
      SectionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a FrameLayout.
      return new FragmentDocumentsBinding((FrameLayout) rootView, contentLoaderView,
          emptyListView, recycler, toolbar);
    }
    // Reached only through a break, so id is the first lookup that failed in order. For example,
    // if both recycler and toolbar are absent, id is R.id.recycler and the name reads
    // "com.telvitia.bellerageonline:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
