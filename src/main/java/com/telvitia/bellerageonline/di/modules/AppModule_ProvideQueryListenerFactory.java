/*
 * Yields IQueryListener objects by passing each get() to AppModule.provideQueryListener through
 * the static proxy, which also serves callers that hold a module but no factory; each call
 * constructs a new QueryListener.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQueryListenerFactory implements Factory<IQueryListener> {
  private final AppModule module;

  public AppModule_ProvideQueryListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IQueryListener get() {
    return proxyProvideQueryListener(module);
  }

  public static AppModule_ProvideQueryListenerFactory create(AppModule module) {
    return new AppModule_ProvideQueryListenerFactory(module);
  }

  public static IQueryListener proxyProvideQueryListener(AppModule instance) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideQueryListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
