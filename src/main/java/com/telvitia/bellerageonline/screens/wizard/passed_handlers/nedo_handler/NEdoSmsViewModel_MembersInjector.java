/*
 * Dagger members injector that sets the api field of an NEdoSmsViewModel. injectMembers takes a
 * value from the Provider on each call and hands it to the static injectApi, so a direct call with
 * an api object has the same effect.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler;

import com.telvitia.bellerageonline.data.api.ISuspendApiEdo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NEdoSmsViewModel_MembersInjector implements MembersInjector<NEdoSmsViewModel> {
  private final Provider<ISuspendApiEdo> apiProvider;

  public NEdoSmsViewModel_MembersInjector(Provider<ISuspendApiEdo> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NEdoSmsViewModel> create(Provider<ISuspendApiEdo> apiProvider) {
    return new NEdoSmsViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(NEdoSmsViewModel instance) {
    // Each injection asks the provider again; whether the same api object comes back depends on
    // the provider's binding.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(NEdoSmsViewModel instance, ISuspendApiEdo api) {
    instance.api = api;
  }
}
