/*
 * Sets a DetailNotificationSettingsViewModel's api field from its provider and then calls the view
 * model's onInject hook, following Dagger's MembersInjector contract. The provider is queried
 * again on every injectMembers call.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.oneProject;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailNotificationSettingsViewModel_MembersInjector implements MembersInjector<DetailNotificationSettingsViewModel> {
  private final Provider<ISuspendApiBO> apiProvider;

  public DetailNotificationSettingsViewModel_MembersInjector(Provider<ISuspendApiBO> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DetailNotificationSettingsViewModel> create(
      Provider<ISuspendApiBO> apiProvider) {
    return new DetailNotificationSettingsViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DetailNotificationSettingsViewModel instance) {
    injectApi(instance, apiProvider.get());
    // onInject comes after the api assignment, so it can already use api. Swapping these two lines
    // would hand it an unset field.
    injectOnInject(instance);
  }

  public static void injectApi(DetailNotificationSettingsViewModel instance, ISuspendApiBO api) {
    instance.api = api;
  }

  public static void injectOnInject(DetailNotificationSettingsViewModel instance) {
    instance.onInject();
  }
}
