/*
 * Builds the LockController by first pulling IPrefs from its provider and then passing it to
 * AppModule.provideLockController. The prefs provider is resolved on every get(), so whatever
 * scoping that provider applies decides whether controllers share one prefs object.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLockControllerFactory implements Factory<LockController> {
  private final AppModule module;

  /**
   * Supplies the prefs argument; it is read lazily inside get(), not at construction.
   */
  private final Provider<IPrefs> prefsProvider;

  public AppModule_ProvideLockControllerFactory(AppModule module, Provider<IPrefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LockController get() {
    return proxyProvideLockController(module, prefsProvider.get());
  }

  public static AppModule_ProvideLockControllerFactory create(AppModule module,
      Provider<IPrefs> prefsProvider) {
    return new AppModule_ProvideLockControllerFactory(module, prefsProvider);
  }

  public static LockController proxyProvideLockController(AppModule instance, IPrefs prefs) {
    return Preconditions.checkNotNull(instance.provideLockController(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
