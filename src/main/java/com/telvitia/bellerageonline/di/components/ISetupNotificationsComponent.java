/*
 * Declares an activity-scoped subcomponent of the app component that fills the notification setup
 * activity's @Inject members from SetupNotificationsModule and the app-level bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.SetupNotificationsModule;
import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = SetupNotificationsModule.class)
public interface ISetupNotificationsComponent {
    void inject(SetupNotificationsActivity setupNotificationsActivity);
}
