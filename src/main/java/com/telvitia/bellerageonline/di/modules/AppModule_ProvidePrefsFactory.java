/*
 * Creates IPrefs by resolving an Application and a CookieManager from their providers and passing
 * both to AppModule.providePrefs. The two providers are read in order, Application first, each
 * time get() runs. Nothing is cached here, so each call yields a new Prefs object.
 */
package com.telvitia.bellerageonline.di.modules;

import android.app.Application;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class AppModule_ProvidePrefsFactory implements Factory<IPrefs> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  /**
   * Neither provider is called in the constructor, so building the factory never triggers creation
   * of an Application or a CookieManager.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  public AppModule_ProvidePrefsFactory(AppModule module, Provider<Application> appProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public IPrefs get() {
    return proxyProvidePrefs(module, appProvider.get(), cookieManagerProvider.get());
  }

  public static AppModule_ProvidePrefsFactory create(AppModule module,
      Provider<Application> appProvider, Provider<CookieManager> cookieManagerProvider) {
    return new AppModule_ProvidePrefsFactory(module, appProvider, cookieManagerProvider);
  }

  public static IPrefs proxyProvidePrefs(AppModule instance, Application app,
      CookieManager cookieManager) {
    return Preconditions.checkNotNull(instance.providePrefs(app, cookieManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
