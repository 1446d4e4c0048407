/*
 * Fills a ContactViewModel's picasso and api fields from two providers and then calls its onInject
 * hook, following Dagger's MembersInjector contract. The constructor and create only store the
 * providers. Each injectMembers call asks both providers for a value again, so reuse of instances
 * is up to the providers.
 */
package com.telvitia.bellerageonline.fragments.contact;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactViewModel_MembersInjector implements MembersInjector<ContactViewModel> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ISuspendApiBO> apiProvider;

  public ContactViewModel_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ISuspendApiBO> apiProvider) {
    this.picassoProvider = picassoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ContactViewModel> create(Provider<Picasso> picassoProvider,
      Provider<ISuspendApiBO> apiProvider) {
    return new ContactViewModel_MembersInjector(picassoProvider, apiProvider);
  }

  @Override
  public void injectMembers(ContactViewModel instance) {
    injectPicasso(instance, picassoProvider.get());
    injectApi(instance, apiProvider.get());
    // onInject runs after both assignments, so both fields are already set when it runs. Moving it
    // earlier would give onInject fields that are not yet set.
    injectOnInject(instance);
  }

  public static void injectPicasso(ContactViewModel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectApi(ContactViewModel instance, ISuspendApiBO api) {
    instance.api = api;
  }

  public static void injectOnInject(ContactViewModel instance) {
    instance.onInject();
  }
}
