/*
 * Dagger members injector for LauncherViewModel that sets its user-info repository and its
 * release-features repository. Each provider is read once per injectMembers call, user info first
 * and release features second. Each static helper assigns one package-visible field, so a caller
 * holding ready instances can use the helpers without any provider.
 */
package com.telvitia.bellerageonline.screens.launcher;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LauncherViewModel_MembersInjector implements MembersInjector<LauncherViewModel> {
  // The two providers differ only in the repository's element type, so the compiler keeps the
  // UserInfo and ReleaseFeaturesResponse repositories from being swapped.
  private final Provider<Repository<UserInfo>> userInfoRepositoryProvider;

  private final Provider<Repository<ReleaseFeaturesResponse>> releaseFeaturesRepositoryProvider;

  public LauncherViewModel_MembersInjector(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider,
      Provider<Repository<ReleaseFeaturesResponse>> releaseFeaturesRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.releaseFeaturesRepositoryProvider = releaseFeaturesRepositoryProvider;
  }

  public static MembersInjector<LauncherViewModel> create(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider,
      Provider<Repository<ReleaseFeaturesResponse>> releaseFeaturesRepositoryProvider) {
    return new LauncherViewModel_MembersInjector(userInfoRepositoryProvider, releaseFeaturesRepositoryProvider);
  }

  @Override
  public void injectMembers(LauncherViewModel instance) {
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    injectReleaseFeaturesRepository(instance, releaseFeaturesRepositoryProvider.get());
  }

  // Plain assignment with no null check; a null argument leaves the field null.
  public static void injectUserInfoRepository(LauncherViewModel instance,
      Repository<UserInfo> userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }

  public static void injectReleaseFeaturesRepository(LauncherViewModel instance,
      Repository<ReleaseFeaturesResponse> releaseFeaturesRepository) {
    instance.releaseFeaturesRepository = releaseFeaturesRepository;
  }
}
