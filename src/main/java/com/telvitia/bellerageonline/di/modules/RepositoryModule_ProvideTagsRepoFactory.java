/*
 * Supplies Repository<RequestTags> by wrapping RepositoryModule.provideTagsRepo, which builds the
 * tags repository on ISuspendApiBO rather than IApi. get resolves the API from the stored provider
 * and forwards it with the module to the static proxy, which calls the module and rejects a null
 * result.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTagsRepoFactory implements Factory<Repository<RequestTags>> {
  private final RepositoryModule module;

  private final Provider<ISuspendApiBO> apiProvider;

  public RepositoryModule_ProvideTagsRepoFactory(RepositoryModule module,
      Provider<ISuspendApiBO> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Repository<RequestTags> get() {
    // Each call asks the provider for an ISuspendApiBO again, and no repository is kept here.
    return proxyProvideTagsRepo(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideTagsRepoFactory create(RepositoryModule module,
      Provider<ISuspendApiBO> apiProvider) {
    return new RepositoryModule_ProvideTagsRepoFactory(module, apiProvider);
  }

  public static Repository<RequestTags> proxyProvideTagsRepo(RepositoryModule instance,
      ISuspendApiBO api) {
    // A null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTagsRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
