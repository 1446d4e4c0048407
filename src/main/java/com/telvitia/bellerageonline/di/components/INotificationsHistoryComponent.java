/*
 * Declares an activity-scoped subcomponent of the app component that fills the
 * notifications-history activity's @Inject members from NotificationsHistoryModule and the
 * app-level bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.NotificationsHistoryModule;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = NotificationsHistoryModule.class)
public interface INotificationsHistoryComponent {
    void inject(NotificationsHistoryActivity notificationsHistoryActivity);
}
