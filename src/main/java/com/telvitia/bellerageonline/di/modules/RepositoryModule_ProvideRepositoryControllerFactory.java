/*
 * Builds the RepositoryController for the graph from five repository providers and
 * RepositoryModule.provideRepositoryController. The factory stores the module and one provider per
 * repository type. get resolves all five in a fixed order and passes them to the static proxy,
 * which calls the module and rejects a null controller. The user-access repository is keyed by the
 * full type Repository<HashMap<String, List<String>>>, so its provider must be built for that
 * exact generic type.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.data.repositories.RepositoryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryControllerFactory implements Factory<RepositoryController> {
  private final RepositoryModule module;

  private final Provider<Repository<UserInfo>> userRepoProvider;

  /**
   * Keyed by the complete generic type, so a differently parameterized map repository would not
   * satisfy this dependency.
   */
  private final Provider<Repository<HashMap<String, List<String>>>> userAccessRepoProvider;

  private final Provider<Repository<MainInfo>> mainInfoRepoProvider;

  private final Provider<Repository<ContactInfo>> contactInfoRepoProvider;

  private final Provider<Repository<RequestTags>> tagsRepoProvider;

  /**
   * Parameters follow the module method's order, which is user, user access, main info, contact
   * info, tags, and create uses the same order.
   */
  public RepositoryModule_ProvideRepositoryControllerFactory(RepositoryModule module,
      Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessRepoProvider,
      Provider<Repository<MainInfo>> mainInfoRepoProvider,
      Provider<Repository<ContactInfo>> contactInfoRepoProvider,
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    this.module = module;
    this.userRepoProvider = userRepoProvider;
    this.userAccessRepoProvider = userAccessRepoProvider;
    this.mainInfoRepoProvider = mainInfoRepoProvider;
    this.contactInfoRepoProvider = contactInfoRepoProvider;
    this.tagsRepoProvider = tagsRepoProvider;
  }

  @Override
  public RepositoryController get() {
    // Java evaluates these arguments left to right, so an exception from an earlier provider stops
    // the later ones from being asked, and nothing is cached between calls.
    return proxyProvideRepositoryController(module, userRepoProvider.get(), userAccessRepoProvider.get(), mainInfoRepoProvider.get(), contactInfoRepoProvider.get(), tagsRepoProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryControllerFactory create(
      RepositoryModule module, Provider<Repository<UserInfo>> userRepoProvider,
      Provider<Repository<HashMap<String, List<String>>>> userAccessRepoProvider,
      Provider<Repository<MainInfo>> mainInfoRepoProvider,
      Provider<Repository<ContactInfo>> contactInfoRepoProvider,
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    return new RepositoryModule_ProvideRepositoryControllerFactory(module, userRepoProvider, userAccessRepoProvider, mainInfoRepoProvider, contactInfoRepoProvider, tagsRepoProvider);
  }

  public static RepositoryController proxyProvideRepositoryController(RepositoryModule instance,
      Repository<UserInfo> userRepo, Repository<HashMap<String, List<String>>> userAccessRepo,
      Repository<MainInfo> mainInfoRepo, Repository<ContactInfo> ContactInfoRepo,
      Repository<RequestTags> tagsRepo) {
    // Arguments keep the module's parameter order, and a null controller throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRepositoryController(userRepo, userAccessRepo, mainInfoRepo, ContactInfoRepo, tagsRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
