/*
 * Adapts ScheduleSettingsFragmentModule.provideDailySettingsFragmentPresenter to Dagger's Factory
 * interface so a component can request a DailySettingsFragmentPresenter. get() forwards to the
 * static proxy, which calls the module and rejects a null result, so each call returns the new
 * instance the module builds.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory implements Factory<DailySettingsFragmentPresenter> {
    /**
     * This is the module instance whose provider method runs on every get().
     */
    private final ScheduleSettingsFragmentModule module;

    public ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory(
            ScheduleSettingsFragmentModule module) {
        this.module = module;
    }

    @Override
    public DailySettingsFragmentPresenter get() {
        return proxyProvideDailySettingsFragmentPresenter(module);
    }

    public static ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory create(
            ScheduleSettingsFragmentModule module) {
        return new ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory(module);
    }

    /**
     * This turns a null return from the module into a NullPointerException with the message below,
     * raised at the point of injection.
     */
    public static DailySettingsFragmentPresenter proxyProvideDailySettingsFragmentPresenter(
            ScheduleSettingsFragmentModule instance) {
        return Preconditions.checkNotNull(
                instance.provideDailySettingsFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
