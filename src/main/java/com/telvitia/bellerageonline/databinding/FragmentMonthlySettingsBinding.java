/*
 * Binds the monthly settings layout, a LinearLayout root holding month-day and week-day selectors,
 * a units spinner, and several container, title and error text groups. Both inflate overloads
 * funnel into bind. bind checks the twelve children in a fixed sequence and returns a populated
 * binding only if every one exists. Otherwise it throws a NullPointerException naming the first
 * absent id, so callers never see a partly filled instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.days.month.MonthDaysView;
import com.telvitia.bellerageonline.utils.views.selectors.days.week.WeekDaysView;

public final class FragmentMonthlySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthDaysView monthDaysView;

  @NonNull
  public final LinearLayout monthWeeksContainerLl;

  @NonNull
  public final TextView monthlyUnitsByDaysTv;

  @NonNull
  public final LinearLayout monthlyUnitsContainerLl;

  @NonNull
  public final Spinner monthlyUnitsSpinner;

  @NonNull
  public final LinearLayout monthsContainerLl;

  /**
   * Held only as a reference; its text and visibility are not set in this class.
   */
  @NonNull
  public final TextView monthsErrorTv;

  @NonNull
  public final TextView monthsTitleTv;

  @NonNull
  public final WeekDaysView weekDaysView;

  @NonNull
  public final LinearLayout weekNumberContainerLl;

  @NonNull
  public final TextView weekNumberErrorTv;

  @NonNull
  public final TextView weekNumberTitleTv;

  /**
   * Private; only bind creates instances, after all twelve lookups succeed.
   */
  private FragmentMonthlySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MonthDaysView monthDaysView, @NonNull LinearLayout monthWeeksContainerLl,
      @NonNull TextView monthlyUnitsByDaysTv, @NonNull LinearLayout monthlyUnitsContainerLl,
      @NonNull Spinner monthlyUnitsSpinner, @NonNull LinearLayout monthsContainerLl,
      @NonNull TextView monthsErrorTv, @NonNull TextView monthsTitleTv,
      @NonNull WeekDaysView weekDaysView, @NonNull LinearLayout weekNumberContainerLl,
      @NonNull TextView weekNumberErrorTv, @NonNull TextView weekNumberTitleTv) {
    this.rootView = rootView;
    this.monthDaysView = monthDaysView;
    this.monthWeeksContainerLl = monthWeeksContainerLl;
    this.monthlyUnitsByDaysTv = monthlyUnitsByDaysTv;
    this.monthlyUnitsContainerLl = monthlyUnitsContainerLl;
    this.monthlyUnitsSpinner = monthlyUnitsSpinner;
    this.monthsContainerLl = monthsContainerLl;
    this.monthsErrorTv = monthsErrorTv;
    this.monthsTitleTv = monthsTitleTv;
    this.weekDaysView = weekDaysView;
    this.weekNumberContainerLl = weekNumberContainerLl;
    this.weekNumberErrorTv = weekNumberErrorTv;
    this.weekNumberTitleTv = weekNumberTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for LayoutParams but never attaches there; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monthly_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.month_days_view;
      // The generic lookup casts to MonthDaysView on assignment, so a view of a different class at
      // this id throws ClassCastException.
      MonthDaysView monthDaysView = ViewBindings.findChildViewById(rootView, id);
      if (monthDaysView == null) {
        break missingId;
      }

      id = R.id.month_weeks_container_ll;
      LinearLayout monthWeeksContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (monthWeeksContainerLl == null) {
        break missingId;
      }

      id = R.id.monthly_units_by_days_tv;
      TextView monthlyUnitsByDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (monthlyUnitsByDaysTv == null) {
        break missingId;
      }

      id = R.id.monthly_units_container_ll;
      LinearLayout monthlyUnitsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (monthlyUnitsContainerLl == null) {
        break missingId;
      }

      id = R.id.monthly_units_spinner;
      // The spinner is found but given no adapter here, so its entries must be supplied by the
      // caller.
      Spinner monthlyUnitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthlyUnitsSpinner == null) {
        break missingId;
      }

      id = R.id.months_container_ll;
      LinearLayout monthsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (monthsContainerLl == null) {
        break missingId;
      }

      id = R.id.months_error_tv;
      TextView monthsErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (monthsErrorTv == null) {
        break missingId;
      }

      id = R.id.months_title_tv;
      TextView monthsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (monthsTitleTv == null) {
        break missingId;
      }

      id = R.id.week_days_view;
      // Like monthDaysView, a mismatched class at this id throws ClassCastException instead of
      // reaching the break.
      WeekDaysView weekDaysView = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysView == null) {
        break missingId;
      }

      id = R.id.week_number_container_ll;
      LinearLayout weekNumberContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberContainerLl == null) {
        break missingId;
      }

      id = R.id.week_number_error_tv;
      TextView weekNumberErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberErrorTv == null) {
        break missingId;
      }

      id = R.id.week_number_title_tv;
      // This is the last lookup, so reaching the constructor call means every earlier check
      // passed.
      TextView weekNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new FragmentMonthlySettingsBinding((LinearLayout) rootView, monthDaysView,
          monthWeeksContainerLl, monthlyUnitsByDaysTv, monthlyUnitsContainerLl, monthlyUnitsSpinner,
          monthsContainerLl, monthsErrorTv, monthsTitleTv, weekDaysView, weekNumberContainerLl,
          weekNumberErrorTv, weekNumberTitleTv);
    }
    // For example, a layout without months_error_tv and week_number_title_tv reports only
    // months_error_tv, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
