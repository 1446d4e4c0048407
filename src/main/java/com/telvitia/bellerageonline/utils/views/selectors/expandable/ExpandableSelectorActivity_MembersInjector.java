/*
 * Fills the fields of an ExpandableSelectorActivity from three providers: first the database and
 * lock controller that BaseActivity declares, then the presenter. Each injectMembers call gets one
 * value from each provider. create is a static shortcut to the constructor.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandableSelectorActivity_MembersInjector implements MembersInjector<ExpandableSelectorActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<ExpandableSelectorPresenter> presenterProvider;

  public ExpandableSelectorActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<ExpandableSelectorPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExpandableSelectorActivity> create(
      Provider<IDatabase> dbProvider, Provider<LockController> lockControllerProvider,
      Provider<ExpandableSelectorPresenter> presenterProvider) {
    return new ExpandableSelectorActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ExpandableSelectorActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, which is why this class sits in the
   * activity's package. It must run before init, which reads the presenter.
   */
  public static void injectPresenter(ExpandableSelectorActivity instance,
      ExpandableSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
