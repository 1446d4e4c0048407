/*
 * Produces the IDatabase by calling AppModule.provideDatabase on each get(), with no caching of
 * its own, so every call builds a new AppRoomDatabase unless the caller wraps this factory.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.db.IDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDatabaseFactory implements Factory<IDatabase> {
  private final AppModule module;

  public AppModule_ProvideDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IDatabase get() {
    return proxyProvideDatabase(module);
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseFactory(module);
  }

  public static IDatabase proxyProvideDatabase(AppModule instance) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
