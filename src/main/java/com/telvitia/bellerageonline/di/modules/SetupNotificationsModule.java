/*
 * Binds SetupNotificationsPresenter for injection, building it with its no-argument constructor.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Provides;

@dagger.Module
public class SetupNotificationsModule {
    @Provides
    @PerActivity
    SetupNotificationsPresenter provideSetupNotificationsPresenter(){
        return new SetupNotificationsPresenter();
    }
    
}
