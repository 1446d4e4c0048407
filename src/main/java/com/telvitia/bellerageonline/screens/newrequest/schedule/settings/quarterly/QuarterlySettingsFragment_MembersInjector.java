/*
 * Dagger members injector for the quarterly fragment. It sets the presenter from its provider,
 * then calls the fragment's injected setup methods.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuarterlySettingsFragment_MembersInjector implements MembersInjector<QuarterlySettingsFragment> {
  private final Provider<QuarterlySettingsFragmentPresenter> presenterProvider;

  public QuarterlySettingsFragment_MembersInjector(Provider<QuarterlySettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuarterlySettingsFragment> create(Provider<QuarterlySettingsFragmentPresenter> presenterProvider) {
    return new QuarterlySettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuarterlySettingsFragment instance) {
    // Order matters: the presenter goes in first, then the period-settings and month-days base
    // setup, and the fragment's own init last. init calls the presenter, so it must not run before
    // the presenter is set.
    PeriodSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
    MonthDaysFragment_MembersInjector.injectSetArgumentsFromBundle(instance);
    MonthDaysFragment_MembersInjector.injectInitializeMonthDays(instance);
    injectInit(instance);
  }

  public static void injectInit(QuarterlySettingsFragment instance) {
    instance.init();
  }
}
