/*
 * Lets the injection graph obtain an ISuspendApiEdo by wrapping
 * NetworkModule.provideSuspendApiEdo. It holds the module plus providers for the HTTP client and
 * the Gson converter factory. get resolves both and forwards them through the static proxy, which
 * invokes the module method and checks that it returned a value.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.ISuspendApiEdo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideSuspendApiEdoFactory implements Factory<ISuspendApiEdo> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public NetworkModule_ProvideSuspendApiEdoFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ISuspendApiEdo get() {
    // The client provider is read before the converter provider, and nothing is cached between
    // calls.
    return proxyProvideSuspendApiEdo(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static NetworkModule_ProvideSuspendApiEdoFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> factoryProvider) {
    return new NetworkModule_ProvideSuspendApiEdoFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static ISuspendApiEdo proxyProvideSuspendApiEdo(NetworkModule instance,
      OkHttpClient okHttpClient, GsonConverterFactory factory) {
    // A null from the module method ends in a NullPointerException with this message instead of a
    // null injection.
    return Preconditions.checkNotNull(instance.provideSuspendApiEdo(okHttpClient, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
