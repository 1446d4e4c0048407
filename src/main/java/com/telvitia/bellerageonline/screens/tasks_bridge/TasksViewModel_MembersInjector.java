/*
 * Dagger members injector that sets the api field of a TasksViewModel. injectMembers takes a value
 * from the Provider on each call and hands it to the static injectApi, which can also be called
 * directly with a ready instance.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksViewModel_MembersInjector implements MembersInjector<TasksViewModel> {
  private final Provider<ISuspendApiBO> apiProvider;

  public TasksViewModel_MembersInjector(Provider<ISuspendApiBO> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TasksViewModel> create(Provider<ISuspendApiBO> apiProvider) {
    return new TasksViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TasksViewModel instance) {
    // Each injection asks the provider again; whether the same api object comes back depends on
    // the provider's binding.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(TasksViewModel instance, ISuspendApiBO api) {
    instance.api = api;
  }
}
