/*
 * Binds the menu_sort layout, a FrameLayout holding a FloatingActionButton, two Spinners and a
 * background FrameLayout. inflate builds the tree, optionally attaches it to a parent, and hands
 * the root to bind. bind resolves the four children by id in a fixed order and throws for the
 * first one it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding class for the layout resource `R.layout.menu_sort`.
 */
public final class MenuSortBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton applySortFab;

  /**
   * sortBySpinner and sortDirectionSpinner share the Spinner type, so only their ids tell them
   * apart in bind.
   */
  public final Spinner sortBySpinner;

  public final Spinner sortDirectionSpinner;

  public final FrameLayout sortMenuBg;

  private MenuSortBinding(FrameLayout rootView, FloatingActionButton applySortFab,
      Spinner sortBySpinner, Spinner sortDirectionSpinner, FrameLayout sortMenuBg) {
    this.rootView = rootView;
    this.applySortFab = applySortFab;
    this.sortBySpinner = sortBySpinner;
    this.sortDirectionSpinner = sortDirectionSpinner;
    this.sortMenuBg = sortMenuBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent contributes layout parameters only. The addView below attaches
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSortBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block names whichever of
    // apply_sort_fab, sort_by_spinner, sort_direction_spinner or sort_menu_bg failed first.
    missingId: {
      id = R.id.apply_sort_fab;
      FloatingActionButton applySortFab = ViewBindings.findChildViewById(rootView, id);
      if (applySortFab == null) {
        break missingId;
      }

      id = R.id.sort_by_spinner;
      Spinner sortBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortBySpinner == null) {
        break missingId;
      }

      id = R.id.sort_direction_spinner;
      Spinner sortDirectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortDirectionSpinner == null) {
        break missingId;
      }

      id = R.id.sort_menu_bg;
      FrameLayout sortMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuBg == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all four lookups succeed.
      return new MenuSortBinding((FrameLayout) rootView, applySortFab, sortBySpinner,
          sortDirectionSpinner, sortMenuBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
