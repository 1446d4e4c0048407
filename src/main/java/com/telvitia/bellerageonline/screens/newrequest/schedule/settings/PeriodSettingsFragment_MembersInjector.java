/*
 * Sets a PeriodSettingsFragment's presenter from its provider and then runs the fragment's
 * injected setup method. The presenter must be injected first, since
 * initializePeriodSettingsFragment calls it right away; the static helpers let subclass injectors
 * reuse both steps in the same order.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodSettingsFragment_MembersInjector<P extends PeriodSettingsFragmentPresenter> implements MembersInjector<PeriodSettingsFragment<P>> {
  private final Provider<P> presenterProvider;

  public PeriodSettingsFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends PeriodSettingsFragmentPresenter> MembersInjector<PeriodSettingsFragment<P>> create(
      Provider<P> presenterProvider) {
    return new PeriodSettingsFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(PeriodSettingsFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
    injectInitializePeriodSettingsFragment(instance);
  }

  public static <P extends PeriodSettingsFragmentPresenter> void injectPresenter(
      PeriodSettingsFragment<P> instance, P presenter) {
    // Writes the protected field directly, so this class must stay in the fragment's package.
    instance.presenter = presenter;
  }

  public static <P extends PeriodSettingsFragmentPresenter> void injectInitializePeriodSettingsFragment(
      PeriodSettingsFragment<P> instance) {
    instance.initializePeriodSettingsFragment();
  }
}
