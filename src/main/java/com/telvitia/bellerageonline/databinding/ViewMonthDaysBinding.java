/*
 * Holds typed references to the loader frame, the error and title text views and the flow layout
 * of the month-days layout, so callers avoid repeated ID lookups. inflate adds the layout's views
 * into a caller-supplied parent, then passes that same parent to bind, so the binding's root is
 * the parent and not a new view. bind checks every required view and either returns a binding with
 * all fields set or throws, naming the first ID it could not find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.nex3z.flowlayout.FlowLayout;

public final class ViewMonthDaysBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate this is the caller's parent, so getRoot hands back
   * a view the caller already owns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout centerLoader;

  @NonNull
  public final TextView monthDaysErrorTv;

  @NonNull
  public final FlowLayout monthDaysFlowLayout;

  @NonNull
  public final TextView monthDaysTitleTv;

  private ViewMonthDaysBinding(@NonNull View rootView, @NonNull FrameLayout centerLoader,
      @NonNull TextView monthDaysErrorTv, @NonNull FlowLayout monthDaysFlowLayout,
      @NonNull TextView monthDaysTitleTv) {
    this.rootView = rootView;
    this.centerLoader = centerLoader;
    this.monthDaysErrorTv = monthDaysErrorTv;
    this.monthDaysFlowLayout = monthDaysFlowLayout;
    this.monthDaysTitleTv = monthDaysTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthDaysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because inflating with a null root would leave the new views attached to
    // nothing, and bind(parent) would have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_month_days, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMonthDaysBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id pointing at the missing
    // view. For example, if the loader is found but the error text view is absent, id holds
    // month_days_error_tv and the exception names that resource.
    missingId: {
      id = R.id.center_loader;
      FrameLayout centerLoader = ViewBindings.findChildViewById(rootView, id);
      if (centerLoader == null) {
        break missingId;
      }

      id = R.id.month_days_error_tv;
      TextView monthDaysErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysErrorTv == null) {
        break missingId;
      }

      id = R.id.month_days_flow_layout;
      FlowLayout monthDaysFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysFlowLayout == null) {
        break missingId;
      }

      id = R.id.month_days_title_tv;
      TextView monthDaysTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no field of the returned binding is null.
      return new ViewMonthDaysBinding(rootView, centerLoader, monthDaysErrorTv,
          monthDaysFlowLayout, monthDaysTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
