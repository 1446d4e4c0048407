/*
 * Dagger members injector for ChangeLanguageVM. It stores providers for five repositories: user
 * info, main info, the user access map, contact info and request tags. injectMembers takes one
 * value from each provider, assigns it to the matching view model field, and then calls the view
 * model's init method. Because init runs last, it can read every injected repository, and any
 * change to the injection order must keep that call at the end.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language;

import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class ChangeLanguageVM_MembersInjector
    implements MembersInjector<ChangeLanguageVM> {
  private final Provider<Repository<UserInfo>> userRepoProvider;

  private final Provider<Repository<MainInfo>> mainRepoProvider;

  private final Provider<Repository<HashMap<String, List<String>>>> userAccessProvider;

  private final Provider<Repository<ContactInfo>> contactRepoProvider;

  private final Provider<Repository<RequestTags>> tagsRepoProvider;

  public ChangeLanguageVM_MembersInjector(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<MainInfo>> mainRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider,
      Provider<Repository<ContactInfo>> contactRepoProvider,
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.mainRepoProvider = mainRepoProvider;
    this.userAccessProvider = userAccessProvider;
    this.contactRepoProvider = contactRepoProvider;
    this.tagsRepoProvider = tagsRepoProvider;
  }

  public static MembersInjector<ChangeLanguageVM> create(
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<MainInfo>> mainRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessProvider,
      Provider<Repository<ContactInfo>> contactRepoProvider,
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    return new ChangeLanguageVM_MembersInjector(userRepoProvider, mainRepoProvider, userAccessProvider, contactRepoProvider, tagsRepoProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageVM instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectMainRepo(instance, mainRepoProvider.get());
    injectUserAccess(instance, userAccessProvider.get());
    injectContactRepo(instance, contactRepoProvider.get());
    injectTagsRepo(instance, tagsRepoProvider.get());
    // init() runs only after all five fields are assigned; moving it above any inject call would
    // let init see a null repository. If a provider throws before this point, init is never
    // called.
    injectInit(instance);
  }

  /**
   * Each static injector writes one field directly, so every target field must stay visible to
   * this package.
   */
  public static void injectUserRepo(ChangeLanguageVM instance,
      Repository<UserInfo> userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectMainRepo(ChangeLanguageVM instance,
      Repository<MainInfo> mainRepo) {
    instance.mainRepo = mainRepo;
  }

  public static void injectUserAccess(ChangeLanguageVM instance,
      Repository<HashMap<String, List<String>>> userAccess) {
    instance.userAccess = userAccess;
  }

  public static void injectContactRepo(ChangeLanguageVM instance,
      Repository<ContactInfo> contactRepo) {
    instance.contactRepo = contactRepo;
  }

  public static void injectTagsRepo(ChangeLanguageVM instance,
      Repository<RequestTags> tagsRepo) {
    instance.tagsRepo = tagsRepo;
  }

  /**
   * Static hook for the post-injection method; code that injects the fields one by one must call
   * this after the field injectors, as injectMembers does.
   */
  public static void injectInit(ChangeLanguageVM instance) {
    instance.init();
  }
}
