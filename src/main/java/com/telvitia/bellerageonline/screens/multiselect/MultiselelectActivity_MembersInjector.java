/*
 * Fills MultiselelectActivity's injected members for Dagger: the database and lock controller set
 * through BaseActivity's injector, and the presenter field. Each injectMembers call asks every
 * provider for an instance, so whether the presenter is shared depends on how its provider is
 * scoped.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiselelectActivity_MembersInjector implements MembersInjector<MultiselelectActivity> {
    private final Provider<IDatabase> dbProvider;

    private final Provider<LockController> lockControllerProvider;

    private final Provider<MultiselectPresenter> presenterProvider;

    public MultiselelectActivity_MembersInjector(Provider<IDatabase> dbProvider,
            Provider<LockController> lockControllerProvider,
            Provider<MultiselectPresenter> presenterProvider) {
        this.dbProvider = dbProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MultiselelectActivity> create(Provider<IDatabase> dbProvider,
            Provider<LockController> lockControllerProvider,
            Provider<MultiselectPresenter> presenterProvider) {
        return new MultiselelectActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(MultiselelectActivity instance) {
        // The base class fields are set first, through BaseActivity's own static injection
        // methods.
        BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
        BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MultiselelectActivity instance, MultiselectPresenter presenter) {
        // Assigns the package-private field directly, which needs this class to sit in the
        // activity's package.
        instance.presenter = presenter;
    }
}
