/*
 * Fills the injected fields of ScheduleSettingsActivity from three providers. The database and
 * lock controller are set through BaseActivity's injection helpers, and the presenter is assigned
 * straight to the activity's public field. Every injectMembers call asks each provider for an
 * instance, so whether those objects are shared depends on how the providers are scoped.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleSettingsActivity_MembersInjector implements MembersInjector<ScheduleSettingsActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<ScheduleSettingsPresenter> presenterProvider;

  public ScheduleSettingsActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<ScheduleSettingsPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleSettingsActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<ScheduleSettingsPresenter> presenterProvider) {
    return new ScheduleSettingsActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleSettingsActivity instance) {
    // The base-class fields are set first, and then this class's own presenter.
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set on an instance without building an injector. It writes the
   * public presenter field directly.
   */
  public static void injectPresenter(ScheduleSettingsActivity instance,
      ScheduleSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
