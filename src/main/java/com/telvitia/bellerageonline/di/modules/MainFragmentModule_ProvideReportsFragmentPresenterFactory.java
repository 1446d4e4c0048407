/*
 * Produces NewReportsFragmentPresenter through MainFragmentModule.provideReportsFragmentPresenter,
 * and the class name follows that method name. Each get() goes through the static proxy, which
 * null-checks the result, and a new presenter comes back every time.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.reports_new.NewReportsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideReportsFragmentPresenterFactory implements Factory<NewReportsFragmentPresenter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideReportsFragmentPresenterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public NewReportsFragmentPresenter get() {
    return proxyProvideReportsFragmentPresenter(module);
  }

  public static MainFragmentModule_ProvideReportsFragmentPresenterFactory create(
      MainFragmentModule module) {
    return new MainFragmentModule_ProvideReportsFragmentPresenterFactory(module);
  }

  public static NewReportsFragmentPresenter proxyProvideReportsFragmentPresenter(
      MainFragmentModule instance) {
    // A null from the module surfaces as a NullPointerException with this text.
    return Preconditions.checkNotNull(instance.provideReportsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
