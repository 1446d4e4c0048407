/*
 * Binds the main tasks layout, which has a RelativeLayout root and fifteen child references. These
 * include calendar containers, tag and autofill views, a floating button, and two included menu
 * layouts held as nested bindings. inflate creates the tree and delegates to bind. bind looks up
 * the ids in a fixed order, wraps the two menu views in their own bindings as they are found, and
 * either constructs the binding or throws naming the first id that is missing.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityTasksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout calendarContainer;

  @NonNull
  public final FrameLayout calendarLoaderContainer;

  @NonNull
  public final FrameLayout dividerTags;

  @NonNull
  public final TextView extendFilterTv;

  /**
   * Nested binding for the included presets menu. Its inner views are reached through this field.
   */
  @NonNull
  public final MenuPresetsBinding filtersPresetsMenu;

  @NonNull
  public final FloatingActionButton newTaskFab;

  @NonNull
  public final TextView notFoundAutofill;

  @NonNull
  public final FrameLayout recyclerWrapper;

  @NonNull
  public final FrameLayout searchAutofill;

  @NonNull
  public final ProgressBar searchAutofillLoader;

  /**
   * Nested binding for the included sort menu, built from the view under the sort_menu_fl id.
   */
  @NonNull
  public final MenuSortBinding sortMenuFl;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final LinearLayout tagsView;

  @NonNull
  public final TagsChipGroupView tagsViewAutofill;

  /**
   * A RelativeLayout found by id beneath the root, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout wrapper;

  /**
   * Private constructor taking the root plus fifteen references. Only bind calls it, after every
   * lookup has succeeded.
   */
  private ActivityTasksBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout calendarContainer, @NonNull FrameLayout calendarLoaderContainer,
      @NonNull FrameLayout dividerTags, @NonNull TextView extendFilterTv,
      @NonNull MenuPresetsBinding filtersPresetsMenu, @NonNull FloatingActionButton newTaskFab,
      @NonNull TextView notFoundAutofill, @NonNull FrameLayout recyclerWrapper,
      @NonNull FrameLayout searchAutofill, @NonNull ProgressBar searchAutofillLoader,
      @NonNull MenuSortBinding sortMenuFl, @NonNull LinearLayout tagsContainer,
      @NonNull LinearLayout tagsView, @NonNull TagsChipGroupView tagsViewAutofill,
      @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarLoaderContainer = calendarLoaderContainer;
    this.dividerTags = dividerTags;
    this.extendFilterTv = extendFilterTv;
    this.filtersPresetsMenu = filtersPresetsMenu;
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
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the RelativeLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A single labeled block covers all fifteen lookups. The first null breaks out with id still
    // naming that view, and every later lookup is skipped.
    missingId: {
      id = R.id.calendar_container;
      FrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_loader_container;
      FrameLayout calendarLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarLoaderContainer == null) {
        break missingId;
      }

      id = R.id.divider_tags;
      FrameLayout dividerTags = ViewBindings.findChildViewById(rootView, id);
      if (dividerTags == null) {
        break missingId;
      }

      id = R.id.extend_filter_tv;
      TextView extendFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (extendFilterTv == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout that gets its own
      // binding.
      id = R.id.filters_presets_menu;
      View filtersPresetsMenu = ViewBindings.findChildViewById(rootView, id);
      if (filtersPresetsMenu == null) {
        break missingId;
      }
      // The nested bind runs only after the view is confirmed non-null, and it throws if the
      // presets menu lacks its own required views.
      MenuPresetsBinding binding_filtersPresetsMenu = MenuPresetsBinding.bind(filtersPresetsMenu);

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

      // Also looked up as a plain View, for the same reason as the presets menu.
      id = R.id.sort_menu_fl;
      View sortMenuFl = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuFl == null) {
        break missingId;
      }
      // The sort menu binding is created only when its view was found. Failures inside the nested
      // bind propagate from here.
      MenuSortBinding binding_sortMenuFl = MenuSortBinding.bind(sortMenuFl);

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_view;
      LinearLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_view_autofill;
      TagsChipGroupView tagsViewAutofill = ViewBindings.findChildViewById(rootView, id);
      if (tagsViewAutofill == null) {
        break missingId;
      }

      // The last lookup. If wrapper is missing, every earlier view was found, and the error names
      // only wrapper.
      id = R.id.wrapper;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The root must be a
      // RelativeLayout for the cast to succeed.
      return new ActivityTasksBinding((RelativeLayout) rootView, calendarContainer,
          calendarLoaderContainer, dividerTags, extendFilterTv, binding_filtersPresetsMenu,
          newTaskFab, notFoundAutofill, recyclerWrapper, searchAutofill, searchAutofillLoader,
          binding_sortMenuFl, tagsContainer, tagsView, tagsViewAutofill, wrapper);
    }
    // Turns the id of the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
