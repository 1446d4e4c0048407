/*
 * Binds the quarterly settings layout: a LinearLayout holding a month-days selector, a period
 * value container with its title, a month spinner and a suffix text. inflate creates the view tree
 * and delegates to bind. bind resolves the five children by id in a fixed order. It either returns
 * a holder with every reference filled in or throws, naming the first one it could not find. The
 * fields are final, so a holder always refers to the one view tree it was bound to.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.days.month.MonthDaysView;

public final class FragmentQuarterlySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthDaysView monthDaysView;

  @NonNull
  public final ConstraintLayout periodValueContainer;

  @NonNull
  public final TextView periodValueTitleTv;

  @NonNull
  public final Spinner quarterMonthSpinner;

  @NonNull
  public final TextView quarterMonthSuffixTv;

  private FragmentQuarterlySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MonthDaysView monthDaysView, @NonNull ConstraintLayout periodValueContainer,
      @NonNull TextView periodValueTitleTv, @NonNull Spinner quarterMonthSpinner,
      @NonNull TextView quarterMonthSuffixTv) {
    this.rootView = rootView;
    this.monthDaysView = monthDaysView;
    this.periodValueContainer = periodValueContainer;
    this.periodValueTitleTv = periodValueTitleTv;
    this.quarterMonthSpinner = quarterMonthSpinner;
    this.quarterMonthSuffixTv = quarterMonthSuffixTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuarterlySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the returned root
    // has no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuarterlySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quarterly_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuarterlySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.month_days_view;
      MonthDaysView monthDaysView = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysView == null) {
        break missingId;
      }

      id = R.id.period_value_container;
      ConstraintLayout periodValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodValueContainer == null) {
        break missingId;
      }

      id = R.id.period_value_title_tv;
      TextView periodValueTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (periodValueTitleTv == null) {
        break missingId;
      }

      id = R.id.quarter_month_spinner;
      Spinner quarterMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (quarterMonthSpinner == null) {
        break missingId;
      }

      id = R.id.quarter_month_suffix_tv;
      TextView quarterMonthSuffixTv = ViewBindings.findChildViewById(rootView, id);
      if (quarterMonthSuffixTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; a root produced by
      // inflate from this layout meets that requirement.
      return new FragmentQuarterlySettingsBinding((LinearLayout) rootView, monthDaysView,
          periodValueContainer, periodValueTitleTv, quarterMonthSpinner, quarterMonthSuffixTv);
    }
    // Reached only through a break out of the block above. getResourceName turns the numeric id
    // into its full resource name, and the failure is reported as a NullPointerException carrying
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
