/*
 * Fills a SetupNotificationsActivity's injected fields from providers. The database and lock
 * controller are set through the base activity's injector, then the presenter field is assigned
 * directly. Each injectMembers call asks each provider once, so whether instances are shared
 * depends on how they are bound.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupNotificationsActivity_MembersInjector
    implements MembersInjector<SetupNotificationsActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<SetupNotificationsPresenter> presenterProvider;

  public SetupNotificationsActivity_MembersInjector(
      Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<SetupNotificationsPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetupNotificationsActivity> create(
      Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<SetupNotificationsPresenter> presenterProvider) {
    return new SetupNotificationsActivity_MembersInjector(
        dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SetupNotificationsActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must sit in the activity's package.
   */
  public static void injectPresenter(
      SetupNotificationsActivity instance, SetupNotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
