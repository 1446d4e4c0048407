/*
 * Exposes TasksModule.provideSchedulerPresenter to a component as a Factory for
 * SchedulerPresenter. Each get() calls the module through the static proxy and holds no result.
 * Any reuse under @PerActivity depends on how the component wraps this factory.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasksModule_ProvideSchedulerPresenterFactory implements Factory<SchedulerPresenter> {
    private final TasksModule module;

    public TasksModule_ProvideSchedulerPresenterFactory(
            TasksModule module) {
        this.module = module;
    }

    @Override
    public SchedulerPresenter get() {
        return proxyProvideSchedulerPresenter(module);
    }

    public static TasksModule_ProvideSchedulerPresenterFactory create(
            TasksModule module) {
        return new TasksModule_ProvideSchedulerPresenterFactory(module);
    }

    /**
     * This throws NullPointerException with the message below if the module returns null.
     */
    public static SchedulerPresenter proxyProvideSchedulerPresenter(
            TasksModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSchedulerPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
