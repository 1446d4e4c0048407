/*
 * Binds the activity_scheduler layout and exposes a floating action button, the autofill search
 * area with its loader and not-found text, a tag chip group, a container frame, and an included
 * sort menu held as a nested MenuSortBinding. inflate creates the tree and delegates to bind. bind
 * looks up each required ID in order and wraps the sort menu include with its own binding. It
 * either returns a populated object or throws, naming the first missing ID.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.tags.TagsChipGroupView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySchedulerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton newTaskFab;

  @NonNull
  public final TextView notFoundAutofill;

  /**
   * Only this container is bound; views added to it at runtime are not tracked by this binding.
   */
  @NonNull
  public final FrameLayout recyclerWrapper;

  @NonNull
  public final FrameLayout searchAutofill;

  @NonNull
  public final ProgressBar searchAutofillLoader;

  /**
   * A nested binding for the included sort menu, not a view; the included root is reached through
   * sortMenuFl.getRoot().
   */
  @NonNull
  public final MenuSortBinding sortMenuFl;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final HorizontalScrollView tagsView;

  /**
   * Typed as the app's TagsChipGroupView, so the layout element with this ID must be that class or
   * a subclass; otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TagsChipGroupView tagsViewAutofill;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Private, so the only way to build one is through bind, after every lookup has returned
   * non-null.
   */
  private ActivitySchedulerBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton newTaskFab, @NonNull TextView notFoundAutofill,
      @NonNull FrameLayout recyclerWrapper, @NonNull FrameLayout searchAutofill,
      @NonNull ProgressBar searchAutofillLoader, @NonNull MenuSortBinding sortMenuFl,
      @NonNull LinearLayout tagsContainer, @NonNull HorizontalScrollView tagsView,
      @NonNull TagsChipGroupView tagsViewAutofill, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.newTaskFab = newTaskFab;
    this.notFoundAutofill = notFoundAutofill;
    this.recyclerWrapper = recyclerWrapper;
    this.searchAutofill = searchAutofill;
    this.searchAutofillLoader = searchAutofillLoader;
    this.sortMenuFl = sortMenuFl;
    this.tagsContainer = tagsContainer;
    this.tagsView = tagsView;
    this.tagsViewAutofill = tagsViewAutofill;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.new_task_fab;
      FloatingActionButton newTaskFab = ViewBindings.findChildViewById(rootView, id);
      if (newTaskFab == null) {
        break missingId;
      }

      id = R.id.not_found_autofill;
      TextView notFoundAutofill = ViewBindings.findChildViewById(rootView, id);
      if (notFoundAutofill == null) {
        break missingId;
      }

      id = R.id.recycler_wrapper;
      FrameLayout recyclerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWrapper == null) {
        break missingId;
      }

      id = R.id.search_autofill;
      FrameLayout searchAutofill = ViewBindings.findChildViewById(rootView, id);
      if (searchAutofill == null) {
        break missingId;
      }

      id = R.id.search_autofill_loader;
      ProgressBar searchAutofillLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchAutofillLoader == null) {
        break missingId;
      }

      id = R.id.sort_menu_fl;
      View sortMenuFl = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuFl == null) {
        break missingId;
      }
      // Wrapping right away means any exception from MenuSortBinding.bind surfaces before
      // tags_container and the later IDs are checked.
      MenuSortBinding binding_sortMenuFl = MenuSortBinding.bind(sortMenuFl);

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_view;
      HorizontalScrollView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_view_autofill;
      TagsChipGroupView tagsViewAutofill = ViewBindings.findChildViewById(rootView, id);
      if (tagsViewAutofill == null) {
        break missingId;
      }

      // wrapper is a RelativeLayout found below the root, separate from rootView, which getRoot
      // returns.
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after all lookups pass.
      return new ActivitySchedulerBinding((RelativeLayout) rootView, newTaskFab, notFoundAutofill,
          recyclerWrapper, searchAutofill, searchAutofillLoader, binding_sortMenuFl, tagsContainer,
          tagsView, tagsViewAutofill, wrapper);
    }
    // For a missing search_autofill_loader, the message reads Missing required view with ID:
    // com.telvitia.bellerageonline:id/search_autofill_loader, using the package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
