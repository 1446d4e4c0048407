/*
 * Dagger members injector for MenuFragmentVM. It keeps one provider for each repository field and,
 * in injectMembers, takes a value from each provider and writes it straight into the view model.
 * The user-info, main-info and user-access repositories are set one after another, with no setup
 * call afterwards. Each injectMembers call asks the providers again, so whether instances are
 * shared depends on how the providers are scoped.
 */
package com.telvitia.bellerageonline.screens.main.menu;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class MenuFragmentVM_MembersInjector
    implements MembersInjector<MenuFragmentVM> {
  private final Provider<Repository<UserInfo>> userRepoProvider;

  private final Provider<Repository<MainInfo>> mainRepoProvider;

  private final Provider<Repository<HashMap<String, List<String>>>> userAccessProvider;

  public MenuFragmentVM_MembersInjector(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<MainInfo>> mainRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider) {
    this.userRepoProvider = userRepoProvider;
    this.mainRepoProvider = mainRepoProvider;
    this.userAccessProvider = userAccessProvider;
  }

  public static MembersInjector<MenuFragmentVM> create(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<MainInfo>> mainRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider) {
    return new MenuFragmentVM_MembersInjector(userRepoProvider, mainRepoProvider, userAccessProvider);
  }

  /**
   * Fields are assigned in the order user, main, then access; if a provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(MenuFragmentVM instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectMainRepo(instance, mainRepoProvider.get());
    injectUserAccess(instance, userAccessProvider.get());
  }

  public static void injectUserRepo(MenuFragmentVM instance,
      Repository<UserInfo> userRepo) {
    // Assigns the field directly, so userRepo in MenuFragmentVM must stay non-private and in this
    // package.
    instance.userRepo = userRepo;
  }

  public static void injectMainRepo(MenuFragmentVM instance,
      Repository<MainInfo> mainRepo) {
    instance.mainRepo = mainRepo;
  }

  public static void injectUserAccess(MenuFragmentVM instance,
      Repository<HashMap<String, List<String>>> userAccess) {
    instance.userAccess = userAccess;
  }
}
