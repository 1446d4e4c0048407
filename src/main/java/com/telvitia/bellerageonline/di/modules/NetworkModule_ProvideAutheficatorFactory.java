package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvideAutheficatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<IPrefs> prefsProvider;

  public NetworkModule_ProvideAutheficatorFactory(
      NetworkModule module, Provider<IPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Authenticator get() {
    return proxyProvideAutheficator(module, prefsProvider.get());
  }

  public static NetworkModule_ProvideAutheficatorFactory create(
      NetworkModule module, Provider<IPrefs> prefsProvider) {
    return new NetworkModule_ProvideAutheficatorFactory(module, prefsProvider);
  }

  public static Authenticator proxyProvideAutheficator(NetworkModule instance, IPrefs prefs) {
    return Preconditions.checkNotNull(
        instance.provideAutheficator(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
