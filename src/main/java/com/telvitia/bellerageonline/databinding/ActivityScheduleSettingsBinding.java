/*
 * Binds the activity_schedule_settings screen and gives typed access to its spinners, switches,
 * the create-before edit field with its title, suffix and error texts, the expiration-date row,
 * the grouping containers and a scroll view. Two included layouts, the loader and the apply-action
 * toolbar, are held as nested bindings. inflate builds the tree without attaching it to the
 * inflater and then delegates to bind. bind checks every required ID in a fixed order and either
 * returns a fully populated binding or throws. Once bind has returned, every field is final and
 * non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActivityScheduleSettingsBinding implements ViewBinding {
  /**
   * The layout's root, narrowed to RelativeLayout by the cast in bind; getRoot returns it with
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout carryEventContainer;

  @NonNull
  public final Spinner carryEventSpinner;

  @NonNull
  public final TextView createBeforeErrorTv;

  /**
   * An EditText, so callers read its content through getText(). The nearby error, suffix and title
   * texts are separate TextViews found by their own IDs.
   */
  @NonNull
  public final EditText createBeforeEt;

  @NonNull
  public final TextView createBeforeEtSuffixTv;

  @NonNull
  public final TextView createBeforeTitleTv;

  @NonNull
  public final RelativeLayout createBeforeWrapperRl;

  @NonNull
  public final TextView daysCalendarTv;

  @NonNull
  public final RelativeLayout daysTypeContainer;

  /**
   * Both switches are AppCompat SwitchCompat widgets, not the platform Switch, so code that casts
   * or listens to them must use that type.
   */
  @NonNull
  public final SwitchCompat daysTypeSwitch;

  @NonNull
  public final TextView daysWorkingTv;

  @NonNull
  public final RelativeLayout defaultSideContainer;

  @NonNull
  public final SwitchCompat defaultSideSwitch;

  @NonNull
  public final TextView expirationDateErrorTv;

  @NonNull
  public final ImageButton expirationDateIb;

  @NonNull
  public final TextView expirationDateTitleTv;

  @NonNull
  public final TextView expirationDateTv;

  @NonNull
  public final FrameLayout expirationDateWrapperFl;

  /**
   * A nested binding of the included loader layout, not the included view itself; use
   * loaderFragment.getRoot() to reach the view.
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  @NonNull
  public final LinearLayout parametersContainer;

  @NonNull
  public final FrameLayout periodSettingsFragmentWrapper;

  @NonNull
  public final LinearLayout schedulePeriodContainer;

  @NonNull
  public final Spinner schedulePeriodSpinner;

  @NonNull
  public final LinearLayout scheduleSettingsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sideTelvitiaTv;

  @NonNull
  public final TextView sideClientTv;

  /**
   * A nested AppbarApplyActionBinding for the included toolbar rather than a view; the toolbar's
   * own children are reached through this binding.
   */
  @NonNull
  public final AppbarApplyActionBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must stay in step with the argument list at the return in bind: many
   * neighbouring parameters share a type, so a swap would still compile and silently bind the
   * wrong views.
   */
  private ActivityScheduleSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout carryEventContainer, @NonNull Spinner carryEventSpinner,
      @NonNull TextView createBeforeErrorTv, @NonNull EditText createBeforeEt,
      @NonNull TextView createBeforeEtSuffixTv, @NonNull TextView createBeforeTitleTv,
      @NonNull RelativeLayout createBeforeWrapperRl, @NonNull TextView daysCalendarTv,
      @NonNull RelativeLayout daysTypeContainer, @NonNull SwitchCompat daysTypeSwitch,
      @NonNull TextView daysWorkingTv, @NonNull RelativeLayout defaultSideContainer,
      @NonNull SwitchCompat defaultSideSwitch, @NonNull TextView expirationDateErrorTv,
      @NonNull ImageButton expirationDateIb, @NonNull TextView expirationDateTitleTv,
      @NonNull TextView expirationDateTv, @NonNull FrameLayout expirationDateWrapperFl,
      @NonNull FragmentLoaderBinding loaderFragment, @NonNull LinearLayout parametersContainer,
      @NonNull FrameLayout periodSettingsFragmentWrapper,
      @NonNull LinearLayout schedulePeriodContainer, @NonNull Spinner schedulePeriodSpinner,
      @NonNull LinearLayout scheduleSettingsContainer, @NonNull ScrollView scrollView,
      @NonNull TextView sideTelvitiaTv, @NonNull TextView sideClientTv,
      @NonNull AppbarApplyActionBinding toolbar) {
    // Each field is assigned exactly once here. Because the fields are final, the references stay
    // fixed for the binding's lifetime, even if views are later removed from the tree.
    this.rootView = rootView;
    this.carryEventContainer = carryEventContainer;
    this.carryEventSpinner = carryEventSpinner;
    this.createBeforeErrorTv = createBeforeErrorTv;
    this.createBeforeEt = createBeforeEt;
    this.createBeforeEtSuffixTv = createBeforeEtSuffixTv;
    this.createBeforeTitleTv = createBeforeTitleTv;
    this.createBeforeWrapperRl = createBeforeWrapperRl;
    this.daysCalendarTv = daysCalendarTv;
    this.daysTypeContainer = daysTypeContainer;
    this.daysTypeSwitch = daysTypeSwitch;
    this.daysWorkingTv = daysWorkingTv;
    this.defaultSideContainer = defaultSideContainer;
    this.defaultSideSwitch = defaultSideSwitch;
    this.expirationDateErrorTv = expirationDateErrorTv;
    this.expirationDateIb = expirationDateIb;
    this.expirationDateTitleTv = expirationDateTitleTv;
    this.expirationDateTv = expirationDateTv;
    this.expirationDateWrapperFl = expirationDateWrapperFl;
    this.loaderFragment = loaderFragment;
    this.parametersContainer = parametersContainer;
    this.periodSettingsFragmentWrapper = periodSettingsFragmentWrapper;
    this.schedulePeriodContainer = schedulePeriodContainer;
    this.schedulePeriodSpinner = schedulePeriodSpinner;
    this.scheduleSettingsContainer = scheduleSettingsContainer;
    this.scrollView = scrollView;
    this.sideTelvitiaTv = sideTelvitiaTv;
    this.sideClientTv = sideClientTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent, when given, only supplies layout
    // parameters. Attaching is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleSettingsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so when several IDs are missing the exception names the
      // earliest one. For example, with both create_before_et and scroll_view absent, the message
      // names create_before_et.
      id = R.id.carry_event_container;
      LinearLayout carryEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (carryEventContainer == null) {
        break missingId;
      }

      id = R.id.carry_event_spinner;
      Spinner carryEventSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carryEventSpinner == null) {
        break missingId;
      }

      id = R.id.create_before_error_tv;
      TextView createBeforeErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (createBeforeErrorTv == null) {
        break missingId;
      }

      id = R.id.create_before_et;
      EditText createBeforeEt = ViewBindings.findChildViewById(rootView, id);
      if (createBeforeEt == null) {
        break missingId;
      }

      id = R.id.create_before_et_suffix_tv;
      TextView createBeforeEtSuffixTv = ViewBindings.findChildViewById(rootView, id);
      if (createBeforeEtSuffixTv == null) {
        break missingId;
      }

      id = R.id.create_before_title_tv;
      TextView createBeforeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (createBeforeTitleTv == null) {
        break missingId;
      }

      id = R.id.create_before_wrapper_rl;
      RelativeLayout createBeforeWrapperRl = ViewBindings.findChildViewById(rootView, id);
      if (createBeforeWrapperRl == null) {
        break missingId;
      }

      id = R.id.days_calendar_tv;
      TextView daysCalendarTv = ViewBindings.findChildViewById(rootView, id);
      if (daysCalendarTv == null) {
        break missingId;
      }

      id = R.id.days_type_container;
      RelativeLayout daysTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysTypeContainer == null) {
        break missingId;
      }

      id = R.id.days_type_switch;
      // findChildViewById returns its match typed by the assignment target. A layout element with
      // this ID but a different widget class therefore fails here with ClassCastException rather
      // than through the missing-ID path.
      SwitchCompat daysTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (daysTypeSwitch == null) {
        break missingId;
      }

      id = R.id.days_working_tv;
      TextView daysWorkingTv = ViewBindings.findChildViewById(rootView, id);
      if (daysWorkingTv == null) {
        break missingId;
      }

      id = R.id.default_side_container;
      RelativeLayout defaultSideContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultSideContainer == null) {
        break missingId;
      }

      id = R.id.default_side_switch;
      SwitchCompat defaultSideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSideSwitch == null) {
        break missingId;
      }

      id = R.id.expiration_date_error_tv;
      TextView expirationDateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateErrorTv == null) {
        break missingId;
      }

      id = R.id.expiration_date_ib;
      ImageButton expirationDateIb = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateIb == null) {
        break missingId;
      }

      id = R.id.expiration_date_title_tv;
      TextView expirationDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTitleTv == null) {
        break missingId;
      }

      id = R.id.expiration_date_tv;
      TextView expirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTv == null) {
        break missingId;
      }

      id = R.id.expiration_date_wrapper_fl;
      FrameLayout expirationDateWrapperFl = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateWrapperFl == null) {
        break missingId;
      }

      id = R.id.loader_fragment;
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      // The included loader root is wrapped immediately, so any exception from
      // FragmentLoaderBinding.bind surfaces before parameters_container and the IDs after it are
      // checked.
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      id = R.id.parameters_container;
      LinearLayout parametersContainer = ViewBindings.findChildViewById(rootView, id);
      if (parametersContainer == null) {
        break missingId;
      }

      id = R.id.period_settings_fragment_wrapper;
      // Only the FrameLayout itself is bound; anything placed inside it later is not referenced by
      // this binding.
      FrameLayout periodSettingsFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (periodSettingsFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.schedule_period_container;
      LinearLayout schedulePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (schedulePeriodContainer == null) {
        break missingId;
      }

      id = R.id.schedule_period_spinner;
      Spinner schedulePeriodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (schedulePeriodSpinner == null) {
        break missingId;
      }

      id = R.id.schedule_settings_container;
      LinearLayout scheduleSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // side_telvitia_tv is checked before side_client_tv, matching the constructor's parameter
      // order rather than alphabetical order.
      id = R.id.side_telvitia_tv;
      TextView sideTelvitiaTv = ViewBindings.findChildViewById(rootView, id);
      if (sideTelvitiaTv == null) {
        break missingId;
      }

      id = R.id.side_client_tv;
      TextView sideClientTv = ViewBindings.findChildViewById(rootView, id);
      if (sideClientTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is checked last, so reaching it means every plain view was found; only
      // AppbarApplyActionBinding.bind and the root cast below can still fail.
      AppbarApplyActionBinding binding_toolbar = AppbarApplyActionBinding.bind(toolbar);

      // The cast needs the layout's root element to be a RelativeLayout; a different root type
      // throws ClassCastException only after all lookups have succeeded.
      return new ActivityScheduleSettingsBinding((RelativeLayout) rootView, carryEventContainer,
          carryEventSpinner, createBeforeErrorTv, createBeforeEt, createBeforeEtSuffixTv,
          createBeforeTitleTv, createBeforeWrapperRl, daysCalendarTv, daysTypeContainer,
          daysTypeSwitch, daysWorkingTv, defaultSideContainer, defaultSideSwitch,
          expirationDateErrorTv, expirationDateIb, expirationDateTitleTv, expirationDateTv,
          expirationDateWrapperFl, binding_loaderFragment, parametersContainer,
          periodSettingsFragmentWrapper, schedulePeriodContainer, schedulePeriodSpinner,
          scheduleSettingsContainer, scrollView, sideTelvitiaTv, sideClientTv,
          binding_toolbar);
    }
    // getResourceName turns the numeric ID into the package:type/entry form, for example
    // com.telvitia.bellerageonline:id/scroll_view, so the message names the layout ID rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a missing view ends the caller's inflate or bind call
    // unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
