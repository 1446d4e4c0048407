/*
 * Declares one activity-scoped subcomponent shared by the task history, scheduler and assign-task
 * activities, built from TasksModule. Each activity should create its own instance, or the
 * @PerActivity objects are shared among them.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.TasksModule;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryActivity;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = TasksModule.class)
public interface ITasksComponent {
    void inject(TaskHistoryActivity activity);
    void inject(SchedulerActivity activity);
    void inject(AssignTaskActivity activity);
}
