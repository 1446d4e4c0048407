/*
 * Dagger members injector for LoginViewModel that sets its IPrefs and its user-info repository.
 * injectMembers gets one value from each provider, prefs first, and hands it to a static helper
 * that writes the matching package-visible field.
 */
package com.telvitia.bellerageonline.screens.login;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<IPrefs> prefsProvider;

  private final Provider<Repository<UserInfo>> userInfoRepositoryProvider;

  public LoginViewModel_MembersInjector(Provider<IPrefs> prefsProvider,
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  public static MembersInjector<LoginViewModel> create(Provider<IPrefs> prefsProvider,
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    return new LoginViewModel_MembersInjector(prefsProvider, userInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Each call pulls values from the providers again, so injecting the same instance twice may
    // replace its fields with other objects, depending on provider scope.
    injectPrefs(instance, prefsProvider.get());
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }

  public static void injectPrefs(LoginViewModel instance, IPrefs prefs) {
    instance.prefs = prefs;
  }

  // Plain assignment with no null check; a null argument leaves the field null.
  public static void injectUserInfoRepository(LoginViewModel instance,
      Repository<UserInfo> userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }
}
