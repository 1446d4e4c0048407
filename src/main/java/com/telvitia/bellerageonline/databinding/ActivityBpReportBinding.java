/*
 * Gives typed references to the views of the activity_bp_report layout, whose root is a
 * LinearLayout. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind finds each required child in order and constructs the
 * instance, or throws NullPointerException naming the first missing id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBpReportBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout by bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView bpReportSectionsRv;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as ProgressBar here. The type must match the view the layout places under loader, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout loadingErrorView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppBarLayout toolbar;

  private ActivityBpReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull RecyclerView bpReportSectionsRv, @NonNull ImageView imageView,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout loadingErrorView,
      @NonNull TextView titleTv, @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bpReportSectionsRv = bpReportSectionsRv;
    this.imageView = imageView;
    this.loader = loader;
    this.loadingErrorView = loadingErrorView;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attach false keeps root as
   * the layout's own top view, and addView attaches it afterwards.
   */
  @NonNull
  public static ActivityBpReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order written: if both loader and toolbar were absent, the block breaks
   * at loader first, so the message names loader.
   */
  @NonNull
  public static ActivityBpReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bp_report_sections_rv;
      RecyclerView bpReportSectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (bpReportSectionsRv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      ConstraintLayout loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBpReportBinding((LinearLayout) rootView, backIv, bpReportSectionsRv,
          imageView, loader, loadingErrorView, titleTv, toolbar);
    }
    // id still holds the resource id of the failed lookup, resolved to its full package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
