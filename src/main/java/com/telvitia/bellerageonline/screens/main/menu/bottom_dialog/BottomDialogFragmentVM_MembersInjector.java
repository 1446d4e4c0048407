/*
 * Dagger members injector that sets the single mainRepo field of BottomDialogFragmentVM from a
 * provider captured at construction; each injectMembers call asks that provider again.
 */
package com.telvitia.bellerageonline.screens.main.menu.bottom_dialog;

import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomDialogFragmentVM_MembersInjector
    implements MembersInjector<BottomDialogFragmentVM> {
  private final Provider<Repository<MainInfo>> mainRepoProvider;

  public BottomDialogFragmentVM_MembersInjector(
      Provider<Repository<MainInfo>> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  public static MembersInjector<BottomDialogFragmentVM> create(
      Provider<Repository<MainInfo>> mainRepoProvider) {
    return new BottomDialogFragmentVM_MembersInjector(mainRepoProvider);
  }

  @Override
  public void injectMembers(BottomDialogFragmentVM instance) {
    injectMainRepo(instance, mainRepoProvider.get());
  }

  /**
   * Being static, this lets a component inject a repository it already holds without going through
   * the provider; it writes the field directly, so mainRepo must stay non-private in this package.
   */
  public static void injectMainRepo(BottomDialogFragmentVM instance,
      Repository<MainInfo> mainRepo) {
    instance.mainRepo = mainRepo;
  }
}
