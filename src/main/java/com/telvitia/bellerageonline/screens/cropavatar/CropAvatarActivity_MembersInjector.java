/*
 * Fills the injectable fields of CropAvatarActivity. The database and lock controller declared on
 * BaseActivity are set through BaseActivity's own injector, and then the presenter field is set
 * directly. Each injection calls every provider's get once, so whether instances are shared
 * depends on how each provider is scoped.
 */
package com.telvitia.bellerageonline.screens.cropavatar;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropAvatarActivity_MembersInjector
    implements MembersInjector<CropAvatarActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  private final Provider<CropAvatarPresenter> presenterProvider;

  public CropAvatarActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<CropAvatarPresenter> presenterProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CropAvatarActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider,
      Provider<CropAvatarPresenter> presenterProvider) {
    return new CropAvatarActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CropAvatarActivity instance) {
    // Base-class fields are filled before the subclass's presenter.
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which is why presenter in the activity must not be private.
   */
  public static void injectPresenter(CropAvatarActivity instance, CropAvatarPresenter presenter) {
    instance.presenter = presenter;
  }
}
