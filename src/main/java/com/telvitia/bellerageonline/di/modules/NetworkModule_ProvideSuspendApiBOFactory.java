/*
 * Adapts NetworkModule.provideSuspendApiBO to the Provider interface so the injection graph can
 * obtain an ISuspendApiBO. The factory stores the module and two upstream providers. get draws an
 * OkHttpClient and a GsonConverterFactory from them and hands all three to the static proxy, which
 * calls the module and refuses a null result.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideSuspendApiBOFactory implements Factory<ISuspendApiBO> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public NetworkModule_ProvideSuspendApiBOFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ISuspendApiBO get() {
    // No instance is kept here, so every get runs the module method again and asks both providers
    // anew.
    return proxyProvideSuspendApiBO(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static NetworkModule_ProvideSuspendApiBOFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> factoryProvider) {
    return new NetworkModule_ProvideSuspendApiBOFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static ISuspendApiBO proxyProvideSuspendApiBO(NetworkModule instance,
      OkHttpClient okHttpClient, GsonConverterFactory factory) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideSuspendApiBO(okHttpClient, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
