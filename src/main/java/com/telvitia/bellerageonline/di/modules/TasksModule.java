/*
 * Binds the scheduler, task-history and assign-task presenters, each built with its no-argument
 * constructor. All three methods are @PerActivity, so a component of that scope gives out one
 * shared instance of each rather than a new one per injection.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskPresenter;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryPresenter;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Provides;

@dagger.Module
public class TasksModule {
    @Provides
    @PerActivity
    SchedulerPresenter provideSchedulerPresenter(){
        return new SchedulerPresenter();
    }

    @Provides
    @PerActivity
    TaskHistoryPresenter provideTaskHistoryPresenter(){
        return new TaskHistoryPresenter();
    }

    @Provides
    @PerActivity
    AssignTaskPresenter provideAssignTaskPresenter(){
        return new AssignTaskPresenter();
    }
}
