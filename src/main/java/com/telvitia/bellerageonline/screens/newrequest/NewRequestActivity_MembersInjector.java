/*
 * Dagger members injector for NewRequestActivity: it fills in the base-activity database and lock
 * controller first, and then the activity's presenter, taking each value from its Provider.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewRequestActivity_MembersInjector implements MembersInjector<NewRequestActivity> {
  /**
   * Each provider is queried once per injectMembers call, so every injection receives whatever the
   * provider hands out at that moment.
   */
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<NewRequestPresenter> presenterProvider;

  public NewRequestActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<NewRequestPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewRequestActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<NewRequestPresenter> presenterProvider) {
    return new NewRequestActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewRequestActivity instance) {
    // The base-class fields are set through the base injector's static helpers, so this class
    // needs no knowledge of BaseActivity's internals.
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires presenter on NewRequestActivity to be non-private
   * and visible within this package.
   */
  public static void injectPresenter(NewRequestActivity instance, NewRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
