/*
 * Sets a NotificationSettingsViewModel's api field from its provider and then calls the view
 * model's onInject hook, following Dagger's MembersInjector contract. The provider is queried
 * again on every injectMembers call.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.allProjects;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_MembersInjector implements MembersInjector<NotificationSettingsViewModel> {
  private final Provider<ISuspendApiBO> apiProvider;

  public NotificationSettingsViewModel_MembersInjector(Provider<ISuspendApiBO> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NotificationSettingsViewModel> create(
      Provider<ISuspendApiBO> apiProvider) {
    return new NotificationSettingsViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsViewModel instance) {
    injectApi(instance, apiProvider.get());
    // onInject comes after the api assignment, so it can already use api. Swapping these two lines
    // would hand it an unset field.
    injectOnInject(instance);
  }

  public static void injectApi(NotificationSettingsViewModel instance, ISuspendApiBO api) {
    instance.api = api;
  }

  public static void injectOnInject(NotificationSettingsViewModel instance) {
    instance.onInject();
  }
}
