/*
 * Dagger members injector for the task base activity: it stores three providers and, on
 * injectMembers, takes one value from each and writes them into the activity. It fills the
 * inherited db and lock controller through the base activity's injector, then the presenter, and
 * only then calls initializeBaseActivity, which needs both the presenter and the database.
 */
package com.telvitia.bellerageonline.screens.tasks;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksBaseActivity_MembersInjector<P extends TasksBasePresenter> implements MembersInjector<TasksBaseActivity<P>> {

    /**
     * Each injectMembers call asks every provider for a value, so a provider that returns new
     * objects gives each activity its own.
     */
    private final Provider<IDatabase> dbProvider;
    private final Provider<LockController> lockControllerProvider;
    private final Provider<P> presenterProvider;

    public TasksBaseActivity_MembersInjector(
            Provider<IDatabase> dbProvider,
            Provider<LockController> lockControllerProvider,
            Provider<P> presenterProvider
    ) {
        this.dbProvider = dbProvider;
        this.lockControllerProvider = lockControllerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends TasksBasePresenter> MembersInjector<TasksBaseActivity<P>> create(
            Provider<IDatabase> dbProvider,
            Provider<LockController> lockControllerProvider,
            Provider<P> presenterProvider
    ) {
        return new TasksBaseActivity_MembersInjector<>(
                dbProvider,
                lockControllerProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(TasksBaseActivity<P> instance) {
        BaseActivity_MembersInjector.injectDb(
                instance,
                dbProvider.get()
        );
        BaseActivity_MembersInjector.injectLockController(
                instance,
                lockControllerProvider.get()
        );
        // This order is required: initializeBaseActivity starts the presenter and builds the
        // adapter with db, so both must already be assigned.
        injectPresenter(
                instance,
                presenterProvider.get()
        );
        injectInitializeBaseActivity(instance);
    }

    public static <P extends TasksBasePresenter> void injectPresenter(
            TasksBaseActivity<P> instance,
            P presenter
    ) {
        // A direct field write, possible because presenter is protected and this class is in the
        // same package.
        instance.presenter = presenter;
    }

    public static <P extends TasksBasePresenter> void injectInitializeBaseActivity(
            TasksBaseActivity<P> instance
    ) {
        instance.initializeBaseActivity();
    }
}
