package com.telvitia.bellerageonline.screens.reportpreview;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportPreviewActivity_MembersInjector implements MembersInjector<ReportPreviewActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<ReportPreviewPresenter> presenterProvider;

  public ReportPreviewActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<ReportPreviewPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportPreviewActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<ReportPreviewPresenter> presenterProvider) {
    return new ReportPreviewActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReportPreviewActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReportPreviewActivity instance,
      ReportPreviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
