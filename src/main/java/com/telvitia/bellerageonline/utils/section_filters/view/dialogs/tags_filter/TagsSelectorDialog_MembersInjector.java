/*
 * Sets the tagsRepo field of a TagsSelectorDialog from a Provider of the RequestTags repository,
 * as a Dagger MembersInjector. The factory create and the constructor only store the provider, and
 * each injectMembers call asks it for a repository. The static injectTagsRepo writes a given
 * repository straight into the field, without the provider.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter;

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsSelectorDialog_MembersInjector
    implements MembersInjector<TagsSelectorDialog> {
  private final Provider<Repository<RequestTags>> tagsRepoProvider;

  public TagsSelectorDialog_MembersInjector(Provider<Repository<RequestTags>> tagsRepoProvider) {
    this.tagsRepoProvider = tagsRepoProvider;
  }

  public static MembersInjector<TagsSelectorDialog> create(
      Provider<Repository<RequestTags>> tagsRepoProvider) {
    return new TagsSelectorDialog_MembersInjector(tagsRepoProvider);
  }

  @Override
  public void injectMembers(TagsSelectorDialog instance) {
    injectTagsRepo(instance, tagsRepoProvider.get());
  }

  public static void injectTagsRepo(TagsSelectorDialog instance,
      Repository<RequestTags> tagsRepo) {
    instance.tagsRepo = tagsRepo;
  }
}
