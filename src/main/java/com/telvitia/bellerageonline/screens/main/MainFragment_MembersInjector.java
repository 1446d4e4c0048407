/*
 * Dagger members injector for the abstract MainFragment base, setting its OkHttpClient and then
 * its database from one provider get each per injectMembers call. The static helpers write the
 * protected fields directly, which works because they share the package.
 */
package com.telvitia.bellerageonline.screens.main;

import com.telvitia.bellerageonline.data.db.IDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<IDatabase> dbProvider;

  public MainFragment_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider) {
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider) {
    return new MainFragment_MembersInjector(clientProvider, dbProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectClient(instance, clientProvider.get());
    injectDb(instance, dbProvider.get());
  }

  // Any subclass instance can be passed, since the field is declared on MainFragment.
  public static void injectClient(MainFragment instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectDb(MainFragment instance, IDatabase db) {
    instance.db = db;
  }
}
