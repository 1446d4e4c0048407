/*
 * Wraps TasksModule.provideAssignTaskPresenter as a Dagger Factory for AssignTaskPresenter. get()
 * calls the module through the static proxy and null-checks the result, and this class keeps no
 * instance.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasksModule_ProvideAssignTaskPresenterFactory implements Factory<AssignTaskPresenter> {
    private final TasksModule module;

    public TasksModule_ProvideAssignTaskPresenterFactory(
            TasksModule module) {
        this.module = module;
    }

    @Override
    public AssignTaskPresenter get() {
        return proxyProvideAssignTaskPresenter(module);
    }

    public static TasksModule_ProvideAssignTaskPresenterFactory create(
            TasksModule module) {
        return new TasksModule_ProvideAssignTaskPresenterFactory(module);
    }

    /**
     * A null return from the module raises a NullPointerException with the message below.
     */
    public static AssignTaskPresenter proxyProvideAssignTaskPresenter(
            TasksModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAssignTaskPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
