/*
 * Injects a PinUIDelegate's prefs and lockController fields, implementing Dagger's
 * MembersInjector. create wraps the two providers. injectMembers takes one value from each
 * provider, prefs first and then the lock controller, and passes it to a static setter that writes
 * the field directly. The setters are public, so a caller that already holds a value can set a
 * single field.
 */
package com.telvitia.bellerageonline.screens.pin_new;

import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinUIDelegate_MembersInjector implements MembersInjector<PinUIDelegate> {
  private final Provider<IPrefs> prefsProvider;

  private final Provider<LockController> lockControllerProvider;

  public PinUIDelegate_MembersInjector(Provider<IPrefs> prefsProvider,
      Provider<LockController> lockControllerProvider) {
    this.prefsProvider = prefsProvider;
    this.lockControllerProvider = lockControllerProvider;
  }

  public static MembersInjector<PinUIDelegate> create(Provider<IPrefs> prefsProvider,
      Provider<LockController> lockControllerProvider) {
    return new PinUIDelegate_MembersInjector(prefsProvider, lockControllerProvider);
  }

  @Override
  public void injectMembers(PinUIDelegate instance) {
    // Each get() call asks the provider again, so whether instances are shared depends on how that
    // provider is bound.
    injectPrefs(instance, prefsProvider.get());
    injectLockController(instance, lockControllerProvider.get());
  }

  public static void injectPrefs(PinUIDelegate instance, IPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLockController(PinUIDelegate instance, LockController lockController) {
    instance.lockController = lockController;
  }
}
