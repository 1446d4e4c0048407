/*
 * Binds the simple-table layout by looking up its back button, title text and table dashboard view
 * under the inflated root. These are kept as final fields on an instance that only bind creates.
 * inflate loads the layout and then delegates to bind, so both paths apply the same checks.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.extraViews.TableDashboardView;

public final class ActivitySimpleTableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView tableName;

  @NonNull
  public final TableDashboardView tableView;

  /**
   * Private constructor: instances exist only after bind has found all three views.
   */
  private ActivitySimpleTableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView tableName,
      @NonNull TableDashboardView tableView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.tableName = tableName;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind
    // expects. The optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_simple_table, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The three lookups run in order, and the first one that returns null ends the block early
    // with its id recorded.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.table_name;
      TextView tableName = ViewBindings.findChildViewById(rootView, id);
      if (tableName == null) {
        break missingId;
      }

      id = R.id.table_view;
      TableDashboardView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivitySimpleTableBinding((CoordinatorLayout) rootView, backBtn, tableName,
          tableView);
    }
    // Runs only after a break, so id is always the first lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
