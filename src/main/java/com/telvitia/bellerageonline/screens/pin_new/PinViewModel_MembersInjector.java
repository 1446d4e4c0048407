/*
 * Fills a PinViewModel's prefs and database fields through Dagger's MembersInjector contract.
 * create builds an injector around the two providers. injectMembers fetches one value from each,
 * prefs before database, and hands it to a static setter that assigns the field straight onto the
 * instance. Those setters are public, so code holding a value can set one field without a
 * provider.
 */
package com.telvitia.bellerageonline.screens.pin_new;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.prefs.IPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinViewModel_MembersInjector implements MembersInjector<PinViewModel> {
  private final Provider<IPrefs> prefsProvider;

  private final Provider<IDatabase> databaseProvider;

  public PinViewModel_MembersInjector(Provider<IPrefs> prefsProvider,
      Provider<IDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<PinViewModel> create(Provider<IPrefs> prefsProvider,
      Provider<IDatabase> databaseProvider) {
    return new PinViewModel_MembersInjector(prefsProvider, databaseProvider);
  }

  @Override
  public void injectMembers(PinViewModel instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectPrefs(PinViewModel instance, IPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectDatabase(PinViewModel instance, IDatabase database) {
    instance.database = database;
  }
}
