/*
 * Creates ExpandableSelectorPresenter objects by forwarding get() to a static proxy that calls
 * ExpandableSelectorModule.provideExpandableSelectorPresenter and null-checks the result. This
 * class keeps no instance of its own, so keeping one presenter per activity depends on whatever
 * wraps it.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory implements Factory<ExpandableSelectorPresenter> {
  private final ExpandableSelectorModule module;

  public ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory(
      ExpandableSelectorModule module) {
    this.module = module;
  }

  @Override
  public ExpandableSelectorPresenter get() {
    return proxyProvideExpandableSelectorPresenter(module);
  }

  public static ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory create(
      ExpandableSelectorModule module) {
    return new ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory(module);
  }

  public static ExpandableSelectorPresenter proxyProvideExpandableSelectorPresenter(
      ExpandableSelectorModule instance) {
    // A null from the provider method raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideExpandableSelectorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
