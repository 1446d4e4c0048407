/*
 * Builds the OkHttp Authenticator by handing NetworkModule the IPrefs it needs. The prefs come
 * from a Provider and are fetched on every get. Whether each call sees the same prefs instance
 * therefore depends on how that provider is scoped.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<IPrefs> prefsProvider;

  public NetworkModule_ProvideAuthenticatorFactory(
      NetworkModule module, Provider<IPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Authenticator get() {
    return proxyProvideAuthenticator(module, prefsProvider.get());
  }

  public static NetworkModule_ProvideAuthenticatorFactory create(
      NetworkModule module, Provider<IPrefs> prefsProvider) {
    return new NetworkModule_ProvideAuthenticatorFactory(module, prefsProvider);
  }

  public static Authenticator proxyProvideAuthenticator(NetworkModule instance, IPrefs prefs) {
    // A null from the module becomes a NullPointerException at once, so a null authenticator never
    // leaves this factory.
    return Preconditions.checkNotNull(
        instance.provideAuthenticator(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
