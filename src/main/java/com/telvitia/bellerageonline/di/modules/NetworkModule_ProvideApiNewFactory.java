/*
 * Supplies IApiNew by taking an OkHttpClient and a GsonConverterFactory from their providers on
 * every get and passing them to NetworkModule.provideApiNew. The constructor and create only store
 * references, and nothing is resolved until get runs. The static proxy checks the result, so a
 * null from the module ends in a NullPointerException with the message shown.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApiNew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideApiNewFactory implements Factory<IApiNew> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public NetworkModule_ProvideApiNewFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IApiNew get() {
    // Providers are asked client first, then converter, on every call; any caching of their values
    // is up to them and the scope on provideApiNew.
    return proxyProvideApiNew(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static NetworkModule_ProvideApiNewFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    return new NetworkModule_ProvideApiNewFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static IApiNew proxyProvideApiNew(
      NetworkModule instance, OkHttpClient okHttpClient, GsonConverterFactory factory) {
    return Preconditions.checkNotNull(
        instance.provideApiNew(okHttpClient, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
