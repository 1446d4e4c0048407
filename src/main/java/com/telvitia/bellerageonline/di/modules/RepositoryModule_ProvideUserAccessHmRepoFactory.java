/*
 * Provides the user-access repository, typed Repository<HashMap<String, List<String>>>, by
 * delegating to RepositoryModule.provideUserAccessHmRepo. It stores the module and an IApi
 * provider. get resolves the API and sends both to the static proxy, which builds the repository
 * and checks it is not null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserAccessHmRepoFactory implements Factory<Repository<HashMap<String, List<String>>>> {
  private final RepositoryModule module;

  private final Provider<IApi> apiProvider;

  public RepositoryModule_ProvideUserAccessHmRepoFactory(RepositoryModule module,
      Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Repository<HashMap<String, List<String>>> get() {
    // Nothing is cached, so every call reaches the provider and the module again.
    return proxyProvideUserAccessHmRepo(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideUserAccessHmRepoFactory create(RepositoryModule module,
      Provider<IApi> apiProvider) {
    return new RepositoryModule_ProvideUserAccessHmRepoFactory(module, apiProvider);
  }

  public static Repository<HashMap<String, List<String>>> proxyProvideUserAccessHmRepo(
      RepositoryModule instance, IApi api) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideUserAccessHmRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
