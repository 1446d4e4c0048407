/*
 * Wraps ScheduleSettingsFragmentModule.provideQuarterlySettingsFragmentPresenter as a Dagger
 * Factory for QuarterlySettingsFragmentPresenter. Control runs from get() to the static proxy,
 * then to the module method, and the result is null-checked on the way back. The factory holds no
 * presenter of its own, so repeated get() calls each produce a new instance.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory implements Factory<QuarterlySettingsFragmentPresenter> {
    /**
     * The factory's only state is the module that builds the presenter.
     */
    private final ScheduleSettingsFragmentModule module;

    public ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory(
            ScheduleSettingsFragmentModule module) {
        this.module = module;
    }

    @Override
    public QuarterlySettingsFragmentPresenter get() {
        return proxyProvideQuarterlySettingsFragmentPresenter(module);
    }

    public static ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory create(
            ScheduleSettingsFragmentModule module) {
        return new ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory(module);
    }

    /**
     * The proxy is static so it can be called with any module instance, and it throws
     * NullPointerException if the module returns null.
     */
    public static QuarterlySettingsFragmentPresenter proxyProvideQuarterlySettingsFragmentPresenter(
            ScheduleSettingsFragmentModule instance) {
        return Preconditions.checkNotNull(
                instance.provideQuarterlySettingsFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
