/*
 * Wraps an inflated single-stat item layout and exposes its views as final fields. A binding is
 * made either by inflate or by bind called directly on an existing view. inflate inflates the
 * layout, optionally adds it to the parent, and then calls bind. bind resolves each required child
 * by id in a fixed order and throws naming the first one it cannot find; otherwise it builds the
 * binding through the private constructor. The root itself serves as itemContainer, and the
 * wrapper card is the only field that may be null.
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

public final class ItemSinglestatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartPlaceholderLayout;

  @NonNull
  public final TextView chartTitleTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView differenceIconIv;

  @NonNull
  public final TextView differenceTv;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView reportIconIv;

  /**
   * Null when the bound layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final CardView singlestatWrapper;

  @NonNull
  public final TextView valueTv;

  private ItemSinglestatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chartPlaceholderLayout, @NonNull TextView chartTitleTv,
      @NonNull LinearLayout container, @NonNull ImageView differenceIconIv,
      @NonNull TextView differenceTv, @NonNull LinearLayout itemContainer,
      @NonNull ImageView reportIconIv, @Nullable CardView singlestatWrapper,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.chartPlaceholderLayout = chartPlaceholderLayout;
    this.chartTitleTv = chartTitleTv;
    this.container = container;
    this.differenceIconIv = differenceIconIv;
    this.differenceTv = differenceTv;
    this.itemContainer = itemContainer;
    this.reportIconIv = reportIconIv;
    this.singlestatWrapper = singlestatWrapper;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinglestatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglestatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_singlestat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglestatBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the throw below, reporting its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, the throw names the view that
      // failed. If chart_placeholder_layout and chart_title_tv are both missing, only
      // chart_placeholder_layout is reported.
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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.difference_icon_iv;
      ImageView differenceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (differenceIconIv == null) {
        break missingId;
      }

      id = R.id.difference_tv;
      TextView differenceTv = ViewBindings.findChildViewById(rootView, id);
      if (differenceTv == null) {
        break missingId;
      }

      // The root itself is the item container, so this field and getRoot return the same view. The
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.report_icon_iv;
      ImageView reportIconIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIconIv == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      CardView singlestatWrapper = ViewBindings.findChildViewById(rootView, R.id.singlestat_wrapper);

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Reached only when every required view was found; singlestatWrapper may still be null here.
      return new ItemSinglestatBinding((LinearLayout) rootView, chartPlaceholderLayout,
          chartTitleTv, container, differenceIconIv, differenceTv, itemContainer, reportIconIv,
          singlestatWrapper, valueTv);
    }
    // Labels and variables live in separate namespaces, so this local may share the name
    // missingId. The variable id holds the last value set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
