/*
 * Dagger members injector for the ElementHolder view holder: it keeps a provider for the user-info
 * repository and, on each injectMembers call, takes a value from it and assigns it to the holder's
 * userRepo field.
 */
package com.telvitia.bellerageonline.screens.main.menu.holders;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementHolder_MembersInjector
    implements MembersInjector<ElementHolder> {
  private final Provider<Repository<UserInfo>> userRepoProvider;

  public ElementHolder_MembersInjector(Provider<Repository<UserInfo>> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<ElementHolder> create(
      Provider<Repository<UserInfo>> userRepoProvider) {
    return new ElementHolder_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(ElementHolder instance) {
    injectUserRepo(instance, userRepoProvider.get());
  }

  /**
   * This is a direct field write, so userRepo must stay reachable from this package or this line
   * stops compiling.
   */
  public static void injectUserRepo(ElementHolder instance, Repository<UserInfo> userRepo) {
    instance.userRepo = userRepo;
  }
}
