/*
 * Lets a component obtain a TaskHistoryPresenter by wrapping
 * TasksModule.provideTaskHistoryPresenter in a Dagger Factory. get() passes through the static
 * proxy to the module and checks the result for null. No presenter is stored here.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasksModule_ProvideTaskHistoryPresenterFactory implements Factory<TaskHistoryPresenter> {
    private final TasksModule module;

    public TasksModule_ProvideTaskHistoryPresenterFactory(
            TasksModule module) {
        this.module = module;
    }

    @Override
    public TaskHistoryPresenter get() {
        return proxyProvideTaskHistoryPresenter(module);
    }

    public static TasksModule_ProvideTaskHistoryPresenterFactory create(
            TasksModule module) {
        return new TasksModule_ProvideTaskHistoryPresenterFactory(module);
    }

    /**
     * The proxy is static so callers can invoke the module method directly, and a null result
     * raises NullPointerException.
     */
    public static TaskHistoryPresenter proxyProvideTaskHistoryPresenter(
            TasksModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTaskHistoryPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
