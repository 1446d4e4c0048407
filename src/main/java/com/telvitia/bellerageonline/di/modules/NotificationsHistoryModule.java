/*
 * Binds the notifications-history presenter, created through its no-argument constructor and
 * marked @PerActivity.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationsHistoryModule {

    @Provides
    @PerActivity
    NotificationsHistoryPresenter provideNotificationsHistoryPresenter() {
        // Each call of this method constructs a new instance.
        return new NotificationsHistoryPresenter();
    }
}
