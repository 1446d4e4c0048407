/*
 * Injects a RequestsFragment's dependencies. It holds providers for an OkHttpClient, an IDatabase
 * and the presenter. On each injectMembers call it asks every provider for an instance, passes the
 * client and db to MainFragment's injector, and assigns the presenter directly. create is a static
 * factory equal to the constructor.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.screens.main.MainFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsFragment_MembersInjector implements MembersInjector<RequestsFragment> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<IDatabase> dbProvider;

  private final Provider<RequestsFragmentPresenter> presenterProvider;

  public RequestsFragment_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<RequestsFragmentPresenter> presenterProvider) {
    this.clientProvider = clientProvider;
    this.dbProvider = dbProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequestsFragment> create(Provider<OkHttpClient> clientProvider,
      Provider<IDatabase> dbProvider, Provider<RequestsFragmentPresenter> presenterProvider) {
    return new RequestsFragment_MembersInjector(clientProvider, dbProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RequestsFragment instance) {
    MainFragment_MembersInjector.injectClient(instance, clientProvider.get());
    MainFragment_MembersInjector.injectDb(instance, dbProvider.get());
    // The presenter is taken from its provider on every call, so whether fragments share one
    // presenter depends on that provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RequestsFragment instance,
      RequestsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
