package com.telvitia.bellerageonline.screens.notifications.push_report;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the push report screen. It keeps three providers and, on each
 * injectMembers call, takes one value from each. The database and lock controller go to the base
 * activity fields through the base activity injector, and the presenter is written straight into
 * the activity's package-visible field.
 */
public final class PushReportActivity_MembersInjector implements MembersInjector<PushReportActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<PushReportPresenter> presenterProvider;

  public PushReportActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<PushReportPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushReportActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<PushReportPresenter> presenterProvider) {
    return new PushReportActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  /**
   * Base activity fields are filled first and the screen's own presenter last, with a single get
   * per provider for each call.
   */
  @Override
  public void injectMembers(PushReportActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so other injectors can set the presenter field directly.
   */
  public static void injectPresenter(PushReportActivity instance, PushReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
