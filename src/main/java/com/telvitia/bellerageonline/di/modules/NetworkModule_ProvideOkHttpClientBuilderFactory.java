/*
 * Supplies the OkHttpClient.Builder by resolving the prefs, cookie manager, App and Authenticator
 * providers on every get and passing them, in that order, to
 * NetworkModule.provideOkHttpClientBuilder. The constructor and create only keep the module and
 * the four providers, so no dependency is built until get runs. The static proxy takes ready
 * values, runs the module method and rejects a null result with a NullPointerException.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<IPrefs> prefsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<App> appProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(
      NetworkModule module,
      Provider<IPrefs> prefsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<App> appProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.appProvider = appProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The four providers are resolved in parameter order right before the module call, so each get
    // sees whatever those providers return at that moment.
    return proxyProvideOkHttpClientBuilder(
        module,
        prefsProvider.get(),
        cookieManagerProvider.get(),
        appProvider.get(),
        authenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(
      NetworkModule module,
      Provider<IPrefs> prefsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<App> appProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(
        module, prefsProvider, cookieManagerProvider, appProvider, authenticatorProvider);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(
      NetworkModule instance,
      IPrefs prefs,
      CookieManager cookieManager,
      App app,
      Authenticator authenticator) {
    // The interceptors and Authenticator are set up inside this call, using the values passed
    // here.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientBuilder(prefs, cookieManager, app, authenticator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
