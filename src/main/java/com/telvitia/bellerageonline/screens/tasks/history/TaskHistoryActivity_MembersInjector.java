/*
 * Injects the history screen's fields from three providers. Each injection asks every provider
 * once and writes the results into the activity. The base activity's static helpers set the
 * inherited fields, and this class's helper sets the presenter. create is a factory equal to the
 * constructor.
 */
package com.telvitia.bellerageonline.screens.tasks.history;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's database and lock controller first, then this screen's presenter.
 */
public final class TaskHistoryActivity_MembersInjector implements MembersInjector<TaskHistoryActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call gets its objects at injection
   * time, not at construction.
   */
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<TaskHistoryPresenter> presenterProvider;

  public TaskHistoryActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<TaskHistoryPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskHistoryActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<TaskHistoryPresenter> presenterProvider) {
    // Static factory form of the constructor, taking the same three providers in the same order.
    return new TaskHistoryActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TaskHistoryActivity instance) {
    // The base members go in before the presenter, following the class hierarchy.
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight to the package-private field, which is why the presenter field cannot be
   * private.
   */
  public static void injectPresenter(TaskHistoryActivity instance, TaskHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
