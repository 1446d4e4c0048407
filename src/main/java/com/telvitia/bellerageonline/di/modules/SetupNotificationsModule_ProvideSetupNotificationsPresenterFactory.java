/*
 * Makes SetupNotificationsModule.provideSetupNotificationsPresenter available as a Dagger Factory
 * for SetupNotificationsPresenter. get() calls the module through the static proxy every time and
 * null-checks the result. The factory itself does no caching, so the @PerActivity reuse declared
 * on the module method has to come from how the component holds this factory.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory implements Factory<SetupNotificationsPresenter> {
    /**
     * This module builds the presenter on each get().
     */
    private final SetupNotificationsModule module;

    public SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory(
            SetupNotificationsModule module) {
        this.module = module;
    }

    @Override
    public SetupNotificationsPresenter get() {
        return proxyProvideSetupNotificationsPresenter(module);
    }

    public static SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory create(
            SetupNotificationsModule module) {
        return new SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory(module);
    }

    /**
     * A null from the module becomes a NullPointerException with the message below.
     */
    public static SetupNotificationsPresenter proxyProvideSetupNotificationsPresenter(
            SetupNotificationsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSetupNotificationsPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
