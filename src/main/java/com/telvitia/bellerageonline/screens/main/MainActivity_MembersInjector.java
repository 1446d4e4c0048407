/*
 * Dagger members injector for MainActivity: it holds one provider per injected field, and
 * injectMembers calls get on each and assigns the result. The database and lock controller belong
 * to the base activity and are set through BaseActivity_MembersInjector; the presenter is set
 * afterwards through this class's own static helper, which writes the package-visible field
 * directly.
 */
package com.telvitia.bellerageonline.screens.main;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider, Provider<MainPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider, Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    // Runs last, so the base-class fields are already set when the presenter is assigned.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
