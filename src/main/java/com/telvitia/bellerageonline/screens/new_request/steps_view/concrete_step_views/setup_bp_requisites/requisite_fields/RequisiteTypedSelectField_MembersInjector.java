/*
 * Fills the repository and api fields of a RequisiteTypedSelectField from two Dagger providers.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequisiteTypedSelectField_MembersInjector implements MembersInjector<RequisiteTypedSelectField> {
  private final Provider<Repository<MainInfo>> repositoryProvider;

  private final Provider<ISuspendApiBO> apiProvider;

  // Holds the providers rather than their values, so nothing is resolved until injectMembers runs.
  public RequisiteTypedSelectField_MembersInjector(
      Provider<Repository<MainInfo>> repositoryProvider, Provider<ISuspendApiBO> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RequisiteTypedSelectField> create(
      Provider<Repository<MainInfo>> repositoryProvider, Provider<ISuspendApiBO> apiProvider) {
    return new RequisiteTypedSelectField_MembersInjector(repositoryProvider, apiProvider);
  }

  // Takes one value from each provider per call, repository first and then api; whether these are
  // shared instances is up to the providers.
  @Override
  public void injectMembers(RequisiteTypedSelectField instance) {
    injectRepository(instance, repositoryProvider.get());
    injectApi(instance, apiProvider.get());
  }

  // These static setters inject one dependency at a time by writing the field directly, so the
  // fields must be visible from this package.
  public static void injectRepository(RequisiteTypedSelectField instance,
      Repository<MainInfo> repository) {
    instance.repository = repository;
  }

  public static void injectApi(RequisiteTypedSelectField instance, ISuspendApiBO api) {
    instance.api = api;
  }
}
