/*
 * Produces the Retrofit instance by passing a Retrofit.Builder from its Provider to
 * NetworkModule's provideRetrofit. Each get fetches the builder anew and keeps nothing. A null
 * result is rejected with a NullPointerException carrying the message below.
 */
package com.telvitia.bellerageonline.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, builderProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, builderProvider);
  }

  /**
   * Static and public: a caller that already holds a builder goes through here and gets the same
   * null check as get.
   */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
