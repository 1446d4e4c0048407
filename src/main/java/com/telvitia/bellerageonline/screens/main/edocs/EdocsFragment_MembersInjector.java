/*
 * Fills an EdocsFragment's injected fields from three Dagger providers. The HTTP client and the
 * database are set through MainFragment_MembersInjector's shared setters, and the presenter is
 * written straight into the fragment's presenter field. Each injectMembers call asks every
 * provider for a value, so sharing depends on how those providers are scoped.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.screens.main.MainFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EdocsFragment_MembersInjector implements MembersInjector<EdocsFragment> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<IDatabase> dbProvider;

  private final Provider<EdocsFragmentPresenter> presenterProvider;

  public EdocsFragment_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<EdocsFragmentPresenter> presenterProvider) {
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EdocsFragment> create(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<EdocsFragmentPresenter> presenterProvider) {
    return new EdocsFragment_MembersInjector(clientProvider, dbProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EdocsFragment instance) {
    MainFragment_MembersInjector.injectClient(instance, clientProvider.get());
    MainFragment_MembersInjector.injectDb(instance, dbProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter assignment can be used without an injector instance; it writes the
   * package-visible field directly.
   */
  public static void injectPresenter(EdocsFragment instance, EdocsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
