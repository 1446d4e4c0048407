/*
 * Holds typed references to the views of the activity_business_processes layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up eleven child ids in a fixed order and builds an instance only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing id. The
 * constructor is private, so bind is the only way an instance is made, and every view field is
 * final and fixed for the life of the binding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fab.FAB;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.concrete_field.LinearTagsField;
import com.telvitia.bellerageonline.utils.views.filter_screen.concrete_filter_screens.FilterScreenWithTags;
import com.telvitia.bellerageonline.utils.views.loader.OverlappingLoader;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.ConcreteRecycler;
import com.telvitia.bellerageonline.utils.views.sort_screen.concrete_sort_screens.SortScreen;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabsLayout;
import com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars.StandardToolbar;

public final class ActivityBusinessProcessesBinding implements ViewBinding {
  /**
   * The root, typed as CoordinatorLayout, kept private and reached through getRoot. bind casts the
   * view it receives to this type, so a root of any other type fails with ClassCastException only
   * after all eleven lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView emptyContentView;

  @NonNull
  public final FAB fabBtn;

  @NonNull
  public final FilterScreenWithTags filterScreen;

  @NonNull
  public final LinearTagsField linearTagsField;

  @NonNull
  public final OverlappingLoader overlappingLoader;

  @NonNull
  public final ConcreteRecycler recycler;

  @NonNull
  public final ProgressBar recyclerCenterLoader;

  @NonNull
  public final SortScreen sortScreen;

  @NonNull
  public final TabsLayout tabs;

  @NonNull
  public final StandardToolbar toolbar;

  /**
   * Only stores the arguments and does no checks of its own, because bind has already confirmed
   * that each one is non-null before calling it.
   */
  private ActivityBusinessProcessesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView emptyContentView, @NonNull FAB fabBtn,
      @NonNull FilterScreenWithTags filterScreen, @NonNull LinearTagsField linearTagsField,
      @NonNull OverlappingLoader overlappingLoader, @NonNull ConcreteRecycler recycler,
      @NonNull ProgressBar recyclerCenterLoader, @NonNull SortScreen sortScreen,
      @NonNull TabsLayout tabs, @NonNull StandardToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.fabBtn = fabBtn;
    this.filterScreen = filterScreen;
    this.linearTagsField = linearTagsField;
    this.overlappingLoader = overlappingLoader;
    this.recycler = recycler;
    this.recyclerCenterLoader = recyclerCenterLoader;
    this.sortScreen = sortScreen;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBusinessProcessesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProcessesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is wanted, so the parent is used only to build the
    // root's layout params. The explicit addView below does the attaching, and bind then runs over
    // the same root either way.
    View root = inflater.inflate(R.layout.activity_business_processes, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere. The root must be a CoordinatorLayout with all
   * eleven ids beneath it.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityBusinessProcessesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the throw,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_content_view;
      TextView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.fab_btn;
      FAB fabBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabBtn == null) {
        break missingId;
      }

      id = R.id.filter_screen;
      FilterScreenWithTags filterScreen = ViewBindings.findChildViewById(rootView, id);
      if (filterScreen == null) {
        break missingId;
      }

      id = R.id.linear_tags_field;
      LinearTagsField linearTagsField = ViewBindings.findChildViewById(rootView, id);
      if (linearTagsField == null) {
        break missingId;
      }

      id = R.id.overlapping_loader;
      OverlappingLoader overlappingLoader = ViewBindings.findChildViewById(rootView, id);
      if (overlappingLoader == null) {
        break missingId;
      }

      id = R.id.recycler;
      ConcreteRecycler recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_center_loader;
      ProgressBar recyclerCenterLoader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCenterLoader == null) {
        break missingId;
      }

      id = R.id.sort_screen;
      SortScreen sortScreen = ViewBindings.findChildViewById(rootView, id);
      if (sortScreen == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabsLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      StandardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityBusinessProcessesBinding((CoordinatorLayout) rootView, content,
          emptyContentView, fabBtn, filterScreen, linearTagsField, overlappingLoader, recycler,
          recyclerCenterLoader, sortScreen, tabs, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if recycler
    // is the first missing view, the first six lookups passed, id holds R.id.recycler, and the
    // message ends with the name "id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
