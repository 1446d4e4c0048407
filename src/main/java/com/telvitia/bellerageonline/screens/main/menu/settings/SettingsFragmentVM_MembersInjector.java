/*
 * Dagger members injector for SettingsFragmentVM that fills two repository fields from providers
 * captured at construction: the user-info repository and the contact-info repository, stored as
 * newContactInfo. injectMembers fetches both values on each call and assigns them in that order,
 * with no setup hook afterwards, so the view model cannot rely on either field before injection
 * finishes.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings;

import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragmentVM_MembersInjector
    implements MembersInjector<SettingsFragmentVM> {
  private final Provider<Repository<UserInfo>> userRepoProvider;

  private final Provider<Repository<ContactInfo>> newContactInfoProvider;

  public SettingsFragmentVM_MembersInjector(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<ContactInfo>> newContactInfoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.newContactInfoProvider = newContactInfoProvider;
  }

  public static MembersInjector<SettingsFragmentVM> create(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<ContactInfo>> newContactInfoProvider) {
    return new SettingsFragmentVM_MembersInjector(userRepoProvider, newContactInfoProvider);
  }

  @Override
  public void injectMembers(SettingsFragmentVM instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectNewContactInfo(instance, newContactInfoProvider.get());
  }

  public static void injectUserRepo(SettingsFragmentVM instance,
      Repository<UserInfo> userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * Static and tied to one field, so a caller can set the contact repository on its own; the
   * target field must stay non-private in this package.
   */
  public static void injectNewContactInfo(SettingsFragmentVM instance,
      Repository<ContactInfo> newContactInfo) {
    instance.newContactInfo = newContactInfo;
  }
}
