/*
 * Dagger members injector for RequestViewHolder. The constructor or create stores a provider, and
 * injectMembers gets a Repository<UserInfo> from it and writes it into the holder's
 * userInfoRepository field. The static injectUserInfoRepository only does the assignment, for
 * callers that already have a repository.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestViewHolder_MembersInjector implements MembersInjector<RequestViewHolder> {
  private final Provider<Repository<UserInfo>> userInfoRepositoryProvider;

  public RequestViewHolder_MembersInjector(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  public static MembersInjector<RequestViewHolder> create(
      Provider<Repository<UserInfo>> userInfoRepositoryProvider) {
    return new RequestViewHolder_MembersInjector(userInfoRepositoryProvider);
  }

  @Override
  public void injectMembers(RequestViewHolder instance) {
    // Calls the provider on every injection; whether holders share one repository instance depends
    // on the provider's binding.
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
  }

  public static void injectUserInfoRepository(RequestViewHolder instance,
      Repository<UserInfo> userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }
}
