/*
 * Supplies the Retrofit.Builder by taking the OkHttpClient and GsonConverterFactory from their
 * providers on every get and passing them to NetworkModule.provideRetrofitBuilder. The constructor
 * and create only store references, and nothing is resolved before get. The static proxy checks
 * the returned builder, so a null from the module throws a NullPointerException with the message
 * shown.
 */
package com.telvitia.bellerageonline.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call resolves the client, then the converter, so the builder is configured with
    // whatever those providers return at that moment.
    return proxyProvideRetrofitBuilder(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(
        module, okHttpClientProvider, factoryProvider);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(
      NetworkModule instance, OkHttpClient okHttpClient, GsonConverterFactory factory) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(okHttpClient, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
