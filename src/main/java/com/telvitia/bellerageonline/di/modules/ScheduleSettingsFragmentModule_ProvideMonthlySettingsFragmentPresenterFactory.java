/*
 * Lets a component obtain a MonthlySettingsFragmentPresenter by wrapping
 * ScheduleSettingsFragmentModule.provideMonthlySettingsFragmentPresenter in a Dagger Factory.
 * get() goes through the static proxy, which invokes the module method and fails on null. Nothing
 * is cached, so each get() returns a new presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory implements Factory<MonthlySettingsFragmentPresenter> {
    /**
     * The get() method reads this module on every call, so it must be non-null before the first
     * call.
     */
    private final ScheduleSettingsFragmentModule module;

    public ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory(
            ScheduleSettingsFragmentModule module) {
        this.module = module;
    }

    @Override
    public MonthlySettingsFragmentPresenter get() {
        return proxyProvideMonthlySettingsFragmentPresenter(module);
    }

    public static ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory create(
            ScheduleSettingsFragmentModule module) {
        return new ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory(module);
    }

    /**
     * A null from the module raises a NullPointerException with the message below, instead of
     * being handed on to the injected fragment.
     */
    public static MonthlySettingsFragmentPresenter proxyProvideMonthlySettingsFragmentPresenter(
            ScheduleSettingsFragmentModule instance) {
        return Preconditions.checkNotNull(
                instance.provideMonthlySettingsFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
