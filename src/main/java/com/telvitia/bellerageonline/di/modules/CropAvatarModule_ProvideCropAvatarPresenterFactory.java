/*
 * Provides CropAvatarPresenter by calling CropAvatarModule.provideCropAvatarPresenter through a
 * static proxy on each get(). The binding carries no scope and this class keeps nothing, so every
 * call returns a new presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CropAvatarModule_ProvideCropAvatarPresenterFactory implements Factory<CropAvatarPresenter> {
  private final CropAvatarModule module;

  public CropAvatarModule_ProvideCropAvatarPresenterFactory(CropAvatarModule module) {
    this.module = module;
  }

  @Override
  public CropAvatarPresenter get() {
    return proxyProvideCropAvatarPresenter(module);
  }

  public static CropAvatarModule_ProvideCropAvatarPresenterFactory create(CropAvatarModule module) {
    return new CropAvatarModule_ProvideCropAvatarPresenterFactory(module);
  }

  public static CropAvatarPresenter proxyProvideCropAvatarPresenter(CropAvatarModule instance) {
    // A null presenter from the module is turned into a NullPointerException with this text rather
    // than being injected.
    return Preconditions.checkNotNull(instance.provideCropAvatarPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
