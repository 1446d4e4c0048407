/*
 * Supplies a MonthlySettingsFragment with its presenter, then runs its setup methods in a fixed
 * order: the presenter first, then the base fragment setup, the bundle arguments, the month-days
 * setup, and finally the fragment's own init.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlySettingsFragment_MembersInjector implements MembersInjector<MonthlySettingsFragment> {
  private final Provider<MonthlySettingsFragmentPresenter> presenterProvider;

  public MonthlySettingsFragment_MembersInjector(
      Provider<MonthlySettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MonthlySettingsFragment> create(
      Provider<MonthlySettingsFragmentPresenter> presenterProvider) {
    return new MonthlySettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MonthlySettingsFragment instance) {
    // The presenter goes in first because each later step reads it.
    PeriodSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
    MonthDaysFragment_MembersInjector.injectSetArgumentsFromBundle(instance);
    MonthDaysFragment_MembersInjector.injectInitializeMonthDays(instance);
    // init runs last, so the presenter and inherited month-days state are already in place when it
    // builds the views.
    injectInit(instance);
  }

  public static void injectInit(MonthlySettingsFragment instance) {
    instance.init();
  }
}
