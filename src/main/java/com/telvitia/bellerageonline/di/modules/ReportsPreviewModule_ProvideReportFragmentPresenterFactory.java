/*
 * Makes ReportsPreviewModule.provideReportFragmentPresenter available as a Factory of
 * ReportPreviewPresenter. get passes the stored module to the static proxy, which calls that
 * method and rejects null.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsPreviewModule_ProvideReportFragmentPresenterFactory implements Factory<ReportPreviewPresenter> {
  private final ReportsPreviewModule module;

  public ReportsPreviewModule_ProvideReportFragmentPresenterFactory(ReportsPreviewModule module) {
    this.module = module;
  }

  @Override
  public ReportPreviewPresenter get() {
    // Every call reaches the module again, and this factory keeps no presenter between calls.
    return proxyProvideReportFragmentPresenter(module);
  }

  public static ReportsPreviewModule_ProvideReportFragmentPresenterFactory create(
      ReportsPreviewModule module) {
    return new ReportsPreviewModule_ProvideReportFragmentPresenterFactory(module);
  }

  public static ReportPreviewPresenter proxyProvideReportFragmentPresenter(
      ReportsPreviewModule instance) {
    // A null presenter from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReportFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
