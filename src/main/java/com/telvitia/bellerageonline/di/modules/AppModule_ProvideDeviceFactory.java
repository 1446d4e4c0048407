/*
 * Hands out the Device from AppModule.provideDevice; get() and the static create/proxy pair all
 * route to the same module call, which makes a fresh Device each time.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.models.main.Device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceFactory implements Factory<Device> {
  private final AppModule module;

  public AppModule_ProvideDeviceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Device get() {
    return proxyProvideDevice(module);
  }

  public static AppModule_ProvideDeviceFactory create(AppModule module) {
    return new AppModule_ProvideDeviceFactory(module);
  }

  public static Device proxyProvideDevice(AppModule instance) {
    // Rejects a null Device with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDevice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
