/*
 * Gives typed references to the three custom views of the activity_business_process_protocol
 * layout, which has a LinearLayout root. The inflate overloads build the tree without attaching it
 * and attach it only when asked. bind then checks the overlapping_loader, recycler and toolbar ids
 * in that order, throwing NullPointerException with the name of the first one missing.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.loader.OverlappingLoader;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.ConcreteRecycler;
import com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars.StandardToolbar;

public final class ActivityBusinessProcessProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OverlappingLoader overlappingLoader;

  @NonNull
  public final ConcreteRecycler recycler;

  @NonNull
  public final StandardToolbar toolbar;

  private ActivityBusinessProcessProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull OverlappingLoader overlappingLoader, @NonNull ConcreteRecycler recycler,
      @NonNull StandardToolbar toolbar) {
    this.rootView = rootView;
    this.overlappingLoader = overlappingLoader;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProcessProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProcessProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view rather than the parent,
    // which bind needs; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_process_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProcessProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.overlapping_loader;
      OverlappingLoader overlappingLoader = ViewBindings.findChildViewById(rootView, id);
      if (overlappingLoader == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The custom class must match the view type the layout declares for recycler, or assigning
      // the lookup result throws ClassCastException.
      ConcreteRecycler recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      StandardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root.
      return new ActivityBusinessProcessProtocolBinding((LinearLayout) rootView, overlappingLoader,
          recycler, toolbar);
    }
    // For example, a layout without toolbar reaches here with id equal to R.id.toolbar and reports
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
