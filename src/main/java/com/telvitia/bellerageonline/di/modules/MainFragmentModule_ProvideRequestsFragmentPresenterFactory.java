/*
 * Creates RequestsFragmentPresenter objects by passing the stored MainFragmentModule to a static
 * proxy that calls provideRequestsFragmentPresenter and rejects null. No result is kept, so every
 * get() returns a new presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.requests.RequestsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideRequestsFragmentPresenterFactory implements Factory<RequestsFragmentPresenter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideRequestsFragmentPresenterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public RequestsFragmentPresenter get() {
    // Goes through the static proxy so that instance and static callers share one null-checked
    // path.
    return proxyProvideRequestsFragmentPresenter(module);
  }

  public static MainFragmentModule_ProvideRequestsFragmentPresenterFactory create(
      MainFragmentModule module) {
    return new MainFragmentModule_ProvideRequestsFragmentPresenterFactory(module);
  }

  public static RequestsFragmentPresenter proxyProvideRequestsFragmentPresenter(
      MainFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideRequestsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
