/*
 * Binds the item_highcharts layout, a LinearLayout root, to a CardView, two ImageViews, a TextView
 * and two LinearLayouts, one of which is the root itself. inflate builds the tree and bind
 * resolves five children by id. The sixth field, itemContainer, is the root cast to LinearLayout,
 * so it needs no lookup and can never be reported missing. Any missing child among the five stops
 * bind with a NullPointerException naming its id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemHighchartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView chartContainer;

  @NonNull
  public final LinearLayout chartPlaceholderLayout;

  @NonNull
  public final TextView chartTitleTv;

  /**
   * Holds the same object as rootView, so getRoot and itemContainer give the same view.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView reportIconIv;

  @NonNull
  public final ImageView resetFilterButton;

  private ItemHighchartsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView chartContainer, @NonNull LinearLayout chartPlaceholderLayout,
      @NonNull TextView chartTitleTv, @NonNull LinearLayout itemContainer,
      @NonNull ImageView reportIconIv, @NonNull ImageView resetFilterButton) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.chartPlaceholderLayout = chartPlaceholderLayout;
    this.chartTitleTv = chartTitleTv;
    this.itemContainer = itemContainer;
    this.reportIconIv = reportIconIv;
    this.resetFilterButton = resetFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighchartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighchartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate addView
    // call that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_highcharts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighchartsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.chart_container;
      CardView chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chart_placeholder_layout;
      LinearLayout chartPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.chart_title_tv;
      TextView chartTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chartTitleTv == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so id is not updated and no null check is
      // needed. A missing report_icon_iv is still named correctly, because id is set again just
      // below.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.report_icon_iv;
      ImageView reportIconIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIconIv == null) {
        break missingId;
      }

      id = R.id.reset_filter_button;
      ImageView resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      // The root is cast a second time here. A root that is not a LinearLayout has already thrown
      // ClassCastException at the itemContainer cast.
      return new ItemHighchartsBinding((LinearLayout) rootView, chartContainer,
          chartPlaceholderLayout, chartTitleTv, itemContainer, reportIconIv, resetFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
