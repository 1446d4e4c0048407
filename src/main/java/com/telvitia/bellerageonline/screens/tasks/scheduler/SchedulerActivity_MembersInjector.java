/*
 * Dagger members injector that fills a SchedulerActivity's inherited fields from three providers.
 * injectMembers sets the database and the lock controller through the base activity's injector,
 * then the presenter through the tasks base injector. It calls injectInitializeBaseActivity last,
 * after all three fields are set.
 */
package com.telvitia.bellerageonline.screens.tasks.scheduler;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.screens.tasks.TasksBaseActivity_MembersInjector;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulerActivity_MembersInjector
    implements MembersInjector<SchedulerActivity> {
  /**
   * Each provider is queried on every injectMembers call, not once at construction.
   */
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<SchedulerPresenter> presenterProvider;

  public SchedulerActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<SchedulerPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchedulerActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<SchedulerPresenter> presenterProvider) {
    return new SchedulerActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SchedulerActivity instance) {
    // Base activity fields come first and the presenter second; the initializing call runs only
    // once all three fields are in place.
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    TasksBaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TasksBaseActivity_MembersInjector.injectInitializeBaseActivity(instance);
  }
}
