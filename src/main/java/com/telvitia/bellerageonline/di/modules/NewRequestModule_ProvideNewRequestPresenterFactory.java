/*
 * Exposes NewRequestModule.provideNewRequestPresenter as a Factory. get forwards the stored module
 * to the static proxy, which calls the module method and checks the result for null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.NewRequestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewRequestModule_ProvideNewRequestPresenterFactory implements Factory<NewRequestPresenter> {
  private final NewRequestModule module;

  public NewRequestModule_ProvideNewRequestPresenterFactory(NewRequestModule module) {
    this.module = module;
  }

  @Override
  public NewRequestPresenter get() {
    // Each call builds a fresh presenter through the module, and this factory holds no instance.
    return proxyProvideNewRequestPresenter(module);
  }

  public static NewRequestModule_ProvideNewRequestPresenterFactory create(NewRequestModule module) {
    return new NewRequestModule_ProvideNewRequestPresenterFactory(module);
  }

  public static NewRequestPresenter proxyProvideNewRequestPresenter(NewRequestModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNewRequestPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
