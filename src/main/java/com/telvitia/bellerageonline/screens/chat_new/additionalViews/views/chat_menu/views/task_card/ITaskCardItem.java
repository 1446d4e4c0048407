/*
 * Data one task card row needs: name, step, deadline with overdue flag, executor details, and the
 * two flags TaskCardItemVH uses to pick the click action.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public interface ITaskCardItem {

    boolean isBp();

    String getDeadline();

    Boolean isOverdue();

    String getName();

    String getStepName();

    Avatar getExecutorAvatar();

    String getExecutorGuid();

    String getExecutorName();

    boolean isUnassigned();
}
