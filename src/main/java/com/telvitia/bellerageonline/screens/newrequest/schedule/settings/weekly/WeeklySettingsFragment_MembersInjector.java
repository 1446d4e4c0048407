/*
 * Dagger members injector for the weekly fragment. It sets the presenter from its provider, runs
 * the base period-settings setup, then calls the fragment's init.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklySettingsFragment_MembersInjector implements MembersInjector<WeeklySettingsFragment> {
  private final Provider<WeeklySettingsFragmentPresenter> presenterProvider;

  public WeeklySettingsFragment_MembersInjector(Provider<WeeklySettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeeklySettingsFragment> create(Provider<WeeklySettingsFragmentPresenter> presenterProvider) {
    return new WeeklySettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeeklySettingsFragment instance) {
    // The presenter must be set before init runs, since init reads the stored settings from it and
    // subscribes it to text changes. There are no month-days steps here.
    PeriodSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
    injectInit(instance);
  }

  public static void injectInit(WeeklySettingsFragment instance) {
    instance.init();
  }
}
