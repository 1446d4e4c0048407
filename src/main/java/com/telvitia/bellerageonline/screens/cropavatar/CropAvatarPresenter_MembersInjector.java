/*
 * Sets the presenter's user-info repository from its provider, calling get once per injected
 * presenter. The static helper writes the field directly, so userInfoRepository must stay
 * non-private and in the same package.
 */
package com.telvitia.bellerageonline.screens.cropavatar;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropAvatarPresenter_MembersInjector
    implements MembersInjector<CropAvatarPresenter> {
  private final Provider<Repository<UserInfo>> userInfoRepositoryProvider;

  public CropAvatarPresenter_MembersInjector(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  public static MembersInjector<CropAvatarPresenter> create(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    return new CropAvatarPresenter_MembersInjector(userInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(CropAvatarPresenter instance) {
    // Only this field is injected here; the view and windowId are set later through start.
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }

  public static void injectUserInfoRepository(CropAvatarPresenter instance,
      Repository<UserInfo> userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }
}
