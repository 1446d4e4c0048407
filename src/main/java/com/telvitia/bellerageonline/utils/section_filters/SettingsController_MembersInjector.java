/*
 * Sets the api field of a SettingsController from the Provider given at construction, as a Dagger
 * MembersInjector. Each injectMembers call asks the provider again, and the static injectApi lets
 * callers assign an instance they already hold.
 */
package com.telvitia.bellerageonline.utils.section_filters;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsController_MembersInjector implements MembersInjector<SettingsController> {
  private final Provider<ISuspendApiBO> apiProvider;

  public SettingsController_MembersInjector(Provider<ISuspendApiBO> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SettingsController> create(Provider<ISuspendApiBO> apiProvider) {
    return new SettingsController_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SettingsController instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(SettingsController instance, ISuspendApiBO api) {
    instance.api = api;
  }
}
