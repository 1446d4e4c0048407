/*
 * Dagger members injector that fills LauncherActivity's prefs field: injectMembers asks the
 * provider for an IPrefs and passes it to injectPrefs, which writes the package-visible field
 * directly.
 */
package com.telvitia.bellerageonline.screens.launcher;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<IPrefs> prefsProvider;

  public LauncherActivity_MembersInjector(Provider<IPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<IPrefs> prefsProvider) {
    return new LauncherActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // A new get happens on every call, so whether two injections share one IPrefs depends on the
    // provider's scope.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(LauncherActivity instance, IPrefs prefs) {
    instance.prefs = prefs;
  }
}
