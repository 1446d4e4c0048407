/*
 * Supplies ITactGenerator values: get() forwards to the static proxy, which calls
 * AppModule.provideTactGenerator on the stored module and null-checks the result. Nothing is
 * memoised, so repeated get() calls return distinct TactGenerator objects.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTactGeneratorFactory implements Factory<ITactGenerator> {
  /**
   * Module whose provider method is invoked on every request.
   */
  private final AppModule module;

  public AppModule_ProvideTactGeneratorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ITactGenerator get() {
    return proxyProvideTactGenerator(module);
  }

  public static AppModule_ProvideTactGeneratorFactory create(AppModule module) {
    return new AppModule_ProvideTactGeneratorFactory(module);
  }

  public static ITactGenerator proxyProvideTactGenerator(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideTactGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
