/*
 * Provides NotificationsHistoryPresenter through the Factory interface by delegating to
 * NotificationsHistoryModule. The constructor and create both store the module. get passes it to
 * the static proxy, which calls the module method and guards against a null result.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory implements Factory<NotificationsHistoryPresenter> {
  private final NotificationsHistoryModule module;

  public NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory(
      NotificationsHistoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationsHistoryPresenter get() {
    // There is no caching, so each call reaches the module, which constructs a new presenter.
    return proxyProvideNotificationsHistoryPresenter(module);
  }

  public static NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory create(
      NotificationsHistoryModule module) {
    return new NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory(module);
  }

  public static NotificationsHistoryPresenter proxyProvideNotificationsHistoryPresenter(
      NotificationsHistoryModule instance) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.provideNotificationsHistoryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
