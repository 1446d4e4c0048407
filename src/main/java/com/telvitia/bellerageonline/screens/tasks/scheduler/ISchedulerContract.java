/*
 * Contract for the scheduler screen: its view can collapse and restore the toolbar, and its
 * presenter adds nothing to the tasks presenter.
 */
package com.telvitia.bellerageonline.screens.tasks.scheduler;

import com.telvitia.bellerageonline.screens.tasks.ITasksBaseContract;

public interface ISchedulerContract {
    interface View extends ITasksBaseContract.View {
        void showToolbar();

        void hideToolbar();
    }

    interface Presenter extends ITasksBaseContract.Presenter {
    }
}
