/*
 * Produces MainPresenter by calling MainModule.provideMainPresenter on every get() through a
 * static proxy, keeping no copy. Sharing one presenter per activity has to come from whatever
 * wraps this factory.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  public MainModule_ProvideMainPresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return proxyProvideMainPresenter(module);
  }

  public static MainModule_ProvideMainPresenterFactory create(MainModule module) {
    return new MainModule_ProvideMainPresenterFactory(module);
  }

  public static MainPresenter proxyProvideMainPresenter(MainModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
