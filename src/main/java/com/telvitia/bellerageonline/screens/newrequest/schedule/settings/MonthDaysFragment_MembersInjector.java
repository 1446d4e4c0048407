/*
 * Fills a MonthDaysFragment's injected members in a fixed order: the presenter from its provider,
 * then the base fragment setup, then the working-days argument, then the month-day listener. The
 * order matters because the later steps call the presenter, and initializeMonthDays reads the
 * editable flag that the base setup takes from the arguments.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthDaysFragment_MembersInjector<P extends MonthDaysFragmentPresenter> implements MembersInjector<MonthDaysFragment<P>> {
  private final Provider<P> presenterProvider;

  public MonthDaysFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends MonthDaysFragmentPresenter> MembersInjector<MonthDaysFragment<P>> create(
      Provider<P> presenterProvider) {
    return new MonthDaysFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(MonthDaysFragment<P> instance) {
    PeriodSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
    injectSetArgumentsFromBundle(instance);
    injectInitializeMonthDays(instance);
  }

  public static <P extends MonthDaysFragmentPresenter> void injectSetArgumentsFromBundle(
      MonthDaysFragment<P> instance) {
    instance.setArgumentsFromBundle();
  }

  public static <P extends MonthDaysFragmentPresenter> void injectInitializeMonthDays(
      MonthDaysFragment<P> instance) {
    instance.initializeMonthDays();
  }
}
