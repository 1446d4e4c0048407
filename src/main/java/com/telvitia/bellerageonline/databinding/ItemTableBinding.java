/*
 * Binds the item_table layout, exposing a card container, a title text view and a
 * TableDashboardView under a LinearLayoutCompat root. A binding is made either by inflate or by
 * bind called directly on an existing view. inflate inflates the layout, optionally adds it to the
 * parent, and calls bind. bind finds each child by id in a fixed order and throws naming the first
 * one missing, so a returned binding always has all three fields non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.extraViews.TableDashboardView;

public final class ItemTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView chartContainer;

  @NonNull
  public final TextView chartTitleTv;

  /**
   * The lookup result is assigned to this app-defined view type. If a view with this id belongs to
   * another class, the assignment throws ClassCastException at runtime.
   */
  @NonNull
  public final TableDashboardView tableDashboard;

  private ItemTableBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView chartContainer, @NonNull TextView chartTitleTv,
      @NonNull TableDashboardView tableDashboard) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.chartTitleTv = chartTitleTv;
    this.tableDashboard = tableDashboard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the throw below, reporting its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves the failing id for the
      // message below.
      id = R.id.chart_container;
      CardView chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chart_title_tv;
      TextView chartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chartTitleTv == null) {
        break missingId;
      }

      id = R.id.table_dashboard;
      TableDashboardView tableDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tableDashboard == null) {
        break missingId;
      }

      return new ItemTableBinding((LinearLayoutCompat) rootView, chartContainer, chartTitleTv,
          tableDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
