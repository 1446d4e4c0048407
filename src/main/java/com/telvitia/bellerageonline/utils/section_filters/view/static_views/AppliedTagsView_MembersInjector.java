/*
 * Dagger members injector that fills the tagsRepo field of an AppliedTagsView. It keeps the
 * provider given at construction. Each injectMembers call asks that provider for a repository and
 * passes it to the static injectTagsRepo, which only assigns the field.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.static_views;

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppliedTagsView_MembersInjector implements MembersInjector<AppliedTagsView> {
  private final Provider<Repository<RequestTags>> tagsRepoProvider;

  public AppliedTagsView_MembersInjector(Provider<Repository<RequestTags>> tagsRepoProvider) {
    this.tagsRepoProvider = tagsRepoProvider;
  }

  public static MembersInjector<AppliedTagsView> create(
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    return new AppliedTagsView_MembersInjector(tagsRepoProvider);
  }

  @Override
  public void injectMembers(AppliedTagsView instance) {
    // A new get() runs for each injected instance, so whether views share one repository depends
    // on the provider's scope.
    injectTagsRepo(instance, tagsRepoProvider.get());
  }

  public static void injectTagsRepo(
      AppliedTagsView instance, Repository<RequestTags> tagsRepo) {
    instance.tagsRepo = tagsRepo;
  }
}
