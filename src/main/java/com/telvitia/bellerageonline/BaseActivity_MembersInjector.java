/*
 * Performs member injection for BaseActivity by taking a value from each of two providers and
 * writing it into the db and lockController fields; BaseActivity.onCreate reaches it through the
 * component's inject call.
 */
package com.telvitia.bellerageonline;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<LockController> lockControllerProvider;

  public BaseActivity_MembersInjector(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider) {
    this.dbProvider = dbProvider;
    this.lockControllerProvider = lockControllerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<IDatabase> dbProvider,
      Provider<LockController> lockControllerProvider) {
    return new BaseActivity_MembersInjector(dbProvider, lockControllerProvider);
  }

  // Unlike App there is no method injection here, so injectMembers only sets the two fields.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectDb(instance, dbProvider.get());
    injectLockController(instance, lockControllerProvider.get());
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.BaseActivity.db")
  public static void injectDb(BaseActivity instance, IDatabase db) {
    // The protected db field is writable here because this class sits in the same package as
    // BaseActivity.
    instance.db = db;
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.BaseActivity.lockController")
  public static void injectLockController(BaseActivity instance, LockController lockController) {
    instance.lockController = lockController;
  }
}
