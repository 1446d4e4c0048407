/*
 * Supplies the CookieManager by calling NetworkModule.provideCookieManager on every get, with no
 * inputs. The result is checked for null, so a module returning null fails at once with a
 * NullPointerException carrying the message below.
 */
package com.telvitia.bellerageonline.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class NetworkModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideCookieManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return proxyProvideCookieManager(module);
  }

  public static NetworkModule_ProvideCookieManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager proxyProvideCookieManager(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
