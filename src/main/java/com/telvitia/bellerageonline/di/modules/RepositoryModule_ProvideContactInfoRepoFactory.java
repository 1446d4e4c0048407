/*
 * Adapts RepositoryModule.provideContactInfoRepo to the Factory interface so the graph can obtain
 * a Repository<ContactInfo>. It keeps the module and a provider of IApiNew. get resolves the API
 * and passes both to the static proxy, which builds the repository through the module and rejects
 * null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideContactInfoRepoFactory implements Factory<Repository<ContactInfo>> {
  private final RepositoryModule module;

  private final Provider<IApiNew> apiNewProvider;

  public RepositoryModule_ProvideContactInfoRepoFactory(RepositoryModule module,
      Provider<IApiNew> apiNewProvider) {
    this.module = module;
    this.apiNewProvider = apiNewProvider;
  }

  @Override
  public Repository<ContactInfo> get() {
    // The IApiNew provider is queried on every call, and no repository is cached here.
    return proxyProvideContactInfoRepo(module, apiNewProvider.get());
  }

  public static RepositoryModule_ProvideContactInfoRepoFactory create(RepositoryModule module,
      Provider<IApiNew> apiNewProvider) {
    return new RepositoryModule_ProvideContactInfoRepoFactory(module, apiNewProvider);
  }

  public static Repository<ContactInfo> proxyProvideContactInfoRepo(RepositoryModule instance,
      IApiNew apiNew) {
    // Null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactInfoRepo(apiNew), "Cannot return null from a non-@Nullable @Provides method");
  }
}
