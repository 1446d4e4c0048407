/*
 * Returns the App stored inside AppModule. Every get() yields that same object, because
 * providesApp returns the module's field rather than building a new one.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvidesAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return proxyProvidesApp(module);
  }

  public static AppModule_ProvidesAppFactory create(AppModule module) {
    return new AppModule_ProvidesAppFactory(module);
  }

  public static App proxyProvidesApp(AppModule instance) {
    // Fails with NullPointerException if the module was built with a null App.
    return Preconditions.checkNotNull(instance.providesApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
