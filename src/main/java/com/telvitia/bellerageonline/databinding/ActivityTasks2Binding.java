/*
 * Binds the second tasks layout: an add-task card, a loader view, an empty-list view, a
 * RecyclerView and a section toolbar, all found under a FrameLayout root. inflate produces the
 * tree and passes the root to bind. bind looks up each id in turn and builds the binding only if
 * all five exist; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbar;
import com.telvitia.bellerageonline.utils.views.EmptyListView;
import com.telvitia.bellerageonline.utils.views.LoaderView;

public final class ActivityTasks2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView addTaskBtn;

  @NonNull
  public final LoaderView contentLoaderView;

  @NonNull
  public final EmptyListView emptyListView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed directly as a SectionToolbar view, not as a nested layout binding, so the view found
   * under the toolbar id must be that class.
   */
  @NonNull
  public final SectionToolbar toolbar;

  /**
   * Private, so callers obtain instances through bind or inflate only.
   */
  private ActivityTasks2Binding(@NonNull FrameLayout rootView, @NonNull CardView addTaskBtn,
      @NonNull LoaderView contentLoaderView, @NonNull EmptyListView emptyListView,
      @NonNull RecyclerView recycler, @NonNull SectionToolbar toolbar) {
    this.rootView = rootView;
    this.addTaskBtn = addTaskBtn;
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
  public static ActivityTasks2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasks2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added to it separately, below.
    View root = inflater.inflate(R.layout.activity_tasks2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasks2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out with id already set to that lookup. For example, a missing
    // recycler leaves id as R.id.recycler, and the toolbar is never looked up.
    missingId: {
      id = R.id.add_task_btn;
      CardView addTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTaskBtn == null) {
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

      id = R.id.toolbar;
      // The lookup returns the view typed as SectionToolbar, so a view of another class under this
      // id fails with ClassCastException rather than a null.
      SectionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a FrameLayout for the cast.
      return new ActivityTasks2Binding((FrameLayout) rootView, addTaskBtn, contentLoaderView,
          emptyListView, recycler, toolbar);
    }
    // Reached only through a break. The resource name of the failed id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
