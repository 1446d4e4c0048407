/*
 * Supplies IApi by asking the Retrofit provider on every get and passing that instance to
 * NetworkModule.provideApi. The constructor and create only store the module and provider. The
 * result is checked, so a null from the module throws a NullPointerException with the message
 * shown.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiFactory implements Factory<IApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IApi get() {
    // The Retrofit is resolved here, so building it waits until IApi is first needed.
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static IApi proxyProvideApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
