/*
 * Fills DailySettingsFragment's members in a fixed order: the presenter from the provider, then
 * the base fragment's initializer, then the fragment's own init. The order matters because init
 * reads presenter.getPeriodSettings right away.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailySettingsFragment_MembersInjector
        implements MembersInjector<DailySettingsFragment> {
    /**
     * Asked for a presenter once per injectMembers call.
     */
    private final Provider<DailySettingsFragmentPresenter> presenterProvider;

    public DailySettingsFragment_MembersInjector(
            Provider<DailySettingsFragmentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DailySettingsFragment> create(
            Provider<DailySettingsFragmentPresenter> presenterProvider) {
        return new DailySettingsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DailySettingsFragment instance) {
        PeriodSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
        injectInit(instance);
    }

    public static void injectInit(DailySettingsFragment instance) {
        instance.init();
    }
}
