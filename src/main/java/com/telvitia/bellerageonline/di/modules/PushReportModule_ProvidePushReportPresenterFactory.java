/*
 * Exposes PushReportModule.providePushReportPresenter as a Factory. get forwards the kept module
 * to the static proxy, which invokes the module method and throws if it yields null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushReportModule_ProvidePushReportPresenterFactory implements Factory<PushReportPresenter> {
  private final PushReportModule module;

  public PushReportModule_ProvidePushReportPresenterFactory(PushReportModule module) {
    this.module = module;
  }

  @Override
  public PushReportPresenter get() {
    // Holds no instance, so every call asks the module for a presenter again.
    return proxyProvidePushReportPresenter(module);
  }

  public static PushReportModule_ProvidePushReportPresenterFactory create(PushReportModule module) {
    return new PushReportModule_ProvidePushReportPresenterFactory(module);
  }

  public static PushReportPresenter proxyProvidePushReportPresenter(PushReportModule instance) {
    // checkNotNull turns a null result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePushReportPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
