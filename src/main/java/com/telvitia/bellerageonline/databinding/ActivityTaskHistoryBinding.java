/*
 * Binds the task-history layout: a loader sub-layout, a RecyclerView for tasks, an app bar
 * sub-layout, and the FrameLayout root. The root also serves as the timeline wrapper. inflate
 * creates the tree and passes it to bind. bind resolves the ids in order and wraps the loader and
 * toolbar views in their own bindings before constructing this one.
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

public final class ActivityTaskHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentLoaderBinding loader;

  @NonNull
  public final RecyclerView tasksRv;

  /**
   * Holds the same object as rootView, because bind assigns the root to it instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout timelineWrapper;

  @NonNull
  public final AppbarTaskHistoryBinding toolbar;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private ActivityTaskHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentLoaderBinding loader, @NonNull RecyclerView tasksRv,
      @NonNull FrameLayout timelineWrapper, @NonNull AppbarTaskHistoryBinding toolbar) {
    this.rootView = rootView;
    this.loader = loader;
    this.tasksRv = tasksRv;
    this.timelineWrapper = timelineWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_task_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block skips construction and reports the id of the lookup that failed.
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader view is wrapped in its own binding only after it is confirmed non-null.
      FragmentLoaderBinding binding_loader = FragmentLoaderBinding.bind(loader);

      id = R.id.tasks_rv;
      RecyclerView tasksRv = ViewBindings.findChildViewById(rootView, id);
      if (tasksRv == null) {
        break missingId;
      }

      // The timeline wrapper is the root view itself.
      FrameLayout timelineWrapper = (FrameLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind may throw if the app bar layout is missing its own required views.
      AppbarTaskHistoryBinding binding_toolbar = AppbarTaskHistoryBinding.bind(toolbar);

      // rootView is passed twice, once as the root and once as timelineWrapper. Both casts require
      // a FrameLayout root.
      return new ActivityTaskHistoryBinding((FrameLayout) rootView, binding_loader, tasksRv,
          timelineWrapper, binding_toolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
