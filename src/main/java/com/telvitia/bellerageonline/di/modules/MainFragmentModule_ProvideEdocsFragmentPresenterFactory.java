/*
 * Supplies EdocsFragmentPresenter: get() hands the stored MainFragmentModule to the static proxy,
 * which invokes provideEdocsFragmentPresenter and insists on a non-null result. The create method
 * is a plain alternative to the constructor, and each request yields a freshly built presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideEdocsFragmentPresenterFactory implements Factory<EdocsFragmentPresenter> {
  /**
   * Only its edocs method is called from this class.
   */
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideEdocsFragmentPresenterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public EdocsFragmentPresenter get() {
    return proxyProvideEdocsFragmentPresenter(module);
  }

  public static MainFragmentModule_ProvideEdocsFragmentPresenterFactory create(
      MainFragmentModule module) {
    return new MainFragmentModule_ProvideEdocsFragmentPresenterFactory(module);
  }

  public static EdocsFragmentPresenter proxyProvideEdocsFragmentPresenter(
      MainFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideEdocsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
