/*
 * Dagger members injector for ChangeStartScreenVM: it holds one provider for the user access
 * repository, whose value maps string keys to lists of strings, and on each injectMembers call
 * takes a value from it and assigns it to the view model's userAccess field.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen;

import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class ChangeStartScreenVM_MembersInjector
    implements MembersInjector<ChangeStartScreenVM> {
  private final Provider<Repository<HashMap<String, List<String>>>> userAccessProvider;

  public ChangeStartScreenVM_MembersInjector(
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider) {
    this.userAccessProvider = userAccessProvider;
  }

  public static MembersInjector<ChangeStartScreenVM> create(
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider) {
    return new ChangeStartScreenVM_MembersInjector(userAccessProvider);
  }

  @Override
  public void injectMembers(ChangeStartScreenVM instance) {
    injectUserAccess(instance, userAccessProvider.get());
  }

  /**
   * Plain field assignment with no setup call afterwards, so the view model gets no hook telling
   * it injection is done.
   */
  public static void injectUserAccess(ChangeStartScreenVM instance,
      Repository<HashMap<String, List<String>>> userAccess) {
    instance.userAccess = userAccess;
  }
}
