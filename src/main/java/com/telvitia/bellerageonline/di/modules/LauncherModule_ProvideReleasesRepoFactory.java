/*
 * Builds the release-features repository by fetching IApi from its provider and handing it to
 * LauncherModule.provideReleasesRepo. The API is looked up anew on each get(), and the repository
 * is never cached here, so each call returns a separate ReleasesRepositoryImpl. Whether those
 * share one IApi depends on how that provider is scoped.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherModule_ProvideReleasesRepoFactory implements Factory<Repository<ReleaseFeaturesResponse>> {
  private final LauncherModule module;

  /**
   * Read only inside get(), so no IApi is obtained when this factory is constructed.
   */
  private final Provider<IApi> apiProvider;

  public LauncherModule_ProvideReleasesRepoFactory(LauncherModule module,
      Provider<IApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Repository<ReleaseFeaturesResponse> get() {
    return proxyProvideReleasesRepo(module, apiProvider.get());
  }

  public static LauncherModule_ProvideReleasesRepoFactory create(LauncherModule module,
      Provider<IApi> apiProvider) {
    return new LauncherModule_ProvideReleasesRepoFactory(module, apiProvider);
  }

  public static Repository<ReleaseFeaturesResponse> proxyProvideReleasesRepo(LauncherModule instance,
      IApi api) {
    return Preconditions.checkNotNull(instance.provideReleasesRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
