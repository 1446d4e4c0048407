/*
 * Binds the table screen's layout: a back button, a message text, a custom header view, the table
 * name and a RecyclerView for the rows, all found under a CoordinatorLayout root. inflate loads
 * the layout and hands its root to bind. bind checks the five ids in a fixed order and either
 * builds the binding or throws naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.table.DynamicTableHeaderView;

public final class ActivityTableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final DynamicTableHeaderView tableHeader;

  @NonNull
  public final TextView tableName;

  @NonNull
  public final RecyclerView tableRecycler;

  /**
   * Private, and reached only from bind once all five references are non-null.
   */
  private ActivityTableBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView messageTV, @NonNull DynamicTableHeaderView tableHeader,
      @NonNull TextView tableName, @NonNull RecyclerView tableRecycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.messageTV = messageTV;
    this.tableHeader = tableHeader;
    this.tableName = tableName;
    this.tableRecycler = tableRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here. When asked to, it is added to the parent on the next line,
    // after inflation.
    View root = inflater.inflate(R.layout.activity_table, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go from back_btn to table_recycler. For example, if message_TV is absent, the block
    // exits with id set to R.id.message_TV, and table_header is never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.message_TV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.table_header;
      DynamicTableHeaderView tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.table_name;
      TextView tableName = ViewBindings.findChildViewById(rootView, id);
      if (tableName == null) {
        break missingId;
      }

      id = R.id.table_recycler;
      RecyclerView tableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tableRecycler == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException if the layout's
      // top-level view has another type.
      return new ActivityTableBinding((CoordinatorLayout) rootView, backBtn, messageTV,
          tableHeader, tableName, tableRecycler);
    }
    // The error is a NullPointerException whose message carries the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
