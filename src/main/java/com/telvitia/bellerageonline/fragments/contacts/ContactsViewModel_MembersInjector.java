/*
 * Fills a ContactsViewModel's picasso and api fields from two providers and then calls its
 * onInject hook, following Dagger's MembersInjector contract. The constructor and create only
 * store the providers. Each injectMembers call asks both providers for a value again, so reuse of
 * instances is up to the providers.
 */
package com.telvitia.bellerageonline.fragments.contacts;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsViewModel_MembersInjector implements MembersInjector<ContactsViewModel> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ISuspendApiBO> apiProvider;

  public ContactsViewModel_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ISuspendApiBO> apiProvider) {
    this.picassoProvider = picassoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ContactsViewModel> create(Provider<Picasso> picassoProvider,
      Provider<ISuspendApiBO> apiProvider) {
    return new ContactsViewModel_MembersInjector(picassoProvider, apiProvider);
  }

  @Override
  public void injectMembers(ContactsViewModel instance) {
    injectPicasso(instance, picassoProvider.get());
    injectApi(instance, apiProvider.get());
    // onInject runs after both assignments, so both fields are already set when it runs. Moving it
    // earlier would give onInject fields that are not yet set.
    injectOnInject(instance);
  }

  public static void injectPicasso(ContactsViewModel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectApi(ContactsViewModel instance, ISuspendApiBO api) {
    instance.api = api;
  }

  public static void injectOnInject(ContactsViewModel instance) {
    instance.onInject();
  }
}
