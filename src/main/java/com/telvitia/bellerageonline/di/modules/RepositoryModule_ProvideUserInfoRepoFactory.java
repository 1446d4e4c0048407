/*
 * Supplies a Repository<UserInfo> to the Dagger graph by fetching an IApi from its provider and
 * passing it to RepositoryModule.provideUserInfoRepo. Each get() performs a fresh IApi lookup and
 * calls the module method again, because this class caches no repository.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserInfoRepoFactory implements Factory<Repository<UserInfo>> {
    private final RepositoryModule module;
    /**
     * The IApi is looked up only when get() runs, not when the factory is constructed.
     */
    private final Provider<IApi> apiProvider;

    public RepositoryModule_ProvideUserInfoRepoFactory(
            RepositoryModule module, Provider<IApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Repository<UserInfo> get() {
        return proxyProvideUserInfoRepo(module, apiProvider.get());
    }

    public static RepositoryModule_ProvideUserInfoRepoFactory create(
            RepositoryModule module, Provider<IApi> apiProvider) {
        return new RepositoryModule_ProvideUserInfoRepoFactory(module, apiProvider);
    }

    /**
     * A null from provideUserInfoRepo is turned into a NullPointerException with the message
     * below, so no null repository enters the graph.
     */
    public static Repository<UserInfo> proxyProvideUserInfoRepo(RepositoryModule instance, IApi api) {
        return Preconditions.checkNotNull(
                instance.provideUserInfoRepo(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
