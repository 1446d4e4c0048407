/*
 * Supplies Picasso by taking the Application and the OkHttpClient from their providers on every
 * get and handing them to NetworkModule.providePicasso. The constructor and create only store
 * references, so the client is not built until get runs. A null result from the module throws a
 * NullPointerException with the message shown rather than reaching the caller.
 */
package com.telvitia.bellerageonline.di.modules;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<Application> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePicassoFactory(
      NetworkModule module,
      Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // The Application is resolved before the client, in parameter order.
    return proxyProvidePicasso(module, appProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(
      NetworkModule module,
      Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, appProvider, clientProvider);
  }

  public static Picasso proxyProvidePicasso(
      NetworkModule instance, Application app, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.providePicasso(app, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
