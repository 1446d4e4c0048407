/*
 * Fills a DocumentsFragment's injected fields from three Dagger providers. The HTTP client and the
 * database go through MainFragment_MembersInjector's shared setters, and the presenter is written
 * directly into the fragment's presenter field. Each injectMembers call asks every provider for a
 * fresh value, so whether instances are shared depends on how those providers are scoped.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.screens.main.MainFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<IDatabase> dbProvider;

  private final Provider<DocumentsFragmentPresenter> presenterProvider;

  public DocumentsFragment_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<DocumentsFragmentPresenter> presenterProvider) {
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsFragment> create(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<DocumentsFragmentPresenter> presenterProvider) {
    return new DocumentsFragment_MembersInjector(clientProvider, dbProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsFragment instance) {
    MainFragment_MembersInjector.injectClient(instance, clientProvider.get());
    MainFragment_MembersInjector.injectDb(instance, dbProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter assignment can be used without an injector instance. It writes the
   * field directly, so that field must be visible within this package.
   */
  public static void injectPresenter(DocumentsFragment instance,
      DocumentsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
