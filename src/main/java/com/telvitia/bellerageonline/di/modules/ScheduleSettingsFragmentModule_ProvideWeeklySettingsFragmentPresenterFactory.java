/*
 * Exposes ScheduleSettingsFragmentModule.provideWeeklySettingsFragmentPresenter to a component as
 * a Factory for WeeklySettingsFragmentPresenter. get() delegates to the static proxy, which calls
 * the module and refuses a null result. No instance is stored here, so each call yields the new
 * presenter the module constructs.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory implements Factory<WeeklySettingsFragmentPresenter> {
    /**
     * Every get() calls this module, so its provider method runs once per request.
     */
    private final ScheduleSettingsFragmentModule module;

    public ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory(
            ScheduleSettingsFragmentModule module) {
        this.module = module;
    }

    @Override
    public WeeklySettingsFragmentPresenter get() {
        return proxyProvideWeeklySettingsFragmentPresenter(module);
    }

    public static ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory create(
            ScheduleSettingsFragmentModule module) {
        return new ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory(module);
    }

    /**
     * If the module returns null, the proxy throws a NullPointerException carrying the message
     * below rather than returning it.
     */
    public static WeeklySettingsFragmentPresenter proxyProvideWeeklySettingsFragmentPresenter(
            ScheduleSettingsFragmentModule instance) {
        return Preconditions.checkNotNull(
                instance.provideWeeklySettingsFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
