/*
 * Defines the calls the assign overlay supports: setup with its dependencies, teardown, closing on
 * back, opening for a task card, and receiving the chosen assignee from the chat menu.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

public interface IAssignBpView {

    void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IAdditionalViewsCallback additionalViewsCallback);

    void onDestroy();

    boolean onBackPressed();

    /**
     * Opens the overlay and fills its fields from the given card item.
     */
    void startAssign(ITaskCardItem task);

    void assignBp(AssignTo assignTo);
}
