/*
 * Supplies Repository<MainInfo> to the graph by wrapping RepositoryModule.provideMainInfoRepo. get
 * takes an IApi from the stored provider and forwards it with the module to the static proxy,
 * which calls the module and checks the result for null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMainInfoRepoFactory implements Factory<Repository<MainInfo>> {
  private final RepositoryModule module;

  private final Provider<IApi> apiProvider;

  public RepositoryModule_ProvideMainInfoRepoFactory(RepositoryModule module,
      Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Repository<MainInfo> get() {
    // Nothing is cached, so each call asks the provider for an IApi and the module for a
    // repository.
    return proxyProvideMainInfoRepo(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideMainInfoRepoFactory create(RepositoryModule module,
      Provider<IApi> apiProvider) {
    return new RepositoryModule_ProvideMainInfoRepoFactory(module, apiProvider);
  }

  public static Repository<MainInfo> proxyProvideMainInfoRepo(RepositoryModule instance, IApi api) {
    // Throws NullPointerException with this message if null comes back.
    return Preconditions.checkNotNull(instance.provideMainInfoRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
