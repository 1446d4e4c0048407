/*
 * Dagger members injector that sets the api field of an NEdoPassedVM. injectMembers takes a value
 * from the Provider on each call and hands it to the static injectApi, which can also be called
 * directly with a ready instance.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler;

import com.telvitia.bellerageonline.data.api.ISuspendApiEdo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NEdoPassedVM_MembersInjector implements MembersInjector<NEdoPassedVM> {
  private final Provider<ISuspendApiEdo> apiProvider;

  public NEdoPassedVM_MembersInjector(Provider<ISuspendApiEdo> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NEdoPassedVM> create(Provider<ISuspendApiEdo> apiProvider) {
    return new NEdoPassedVM_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(NEdoPassedVM instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(NEdoPassedVM instance, ISuspendApiEdo api) {
    instance.api = api;
  }
}
