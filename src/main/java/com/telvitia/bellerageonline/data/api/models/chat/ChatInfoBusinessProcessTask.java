/*
 * Adapts one business process step to ITaskCardItem by reading through its AssignToBusinessProcess
 * assignee. Each executor getter returns null when no assignee is set. isBp always reports true
 * and isUnassigned always reports false.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;

import java.util.Objects;

public class ChatInfoBusinessProcessTask implements ITaskCardItem {

    private AssignToBusinessProcess assignedTo;
    private String dueDate;
    private boolean overdue;
    private String stepName;
    private String taskGuid;

    public void setAssignedTo(AssignToBusinessProcess assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public AssignToBusinessProcess getAssignedTo() {
        return assignedTo;
    }

    @Override
    public String getName() {
        return assignedTo != null ? assignedTo.getName() : null;
    }

    @Override
    public String getStepName() {
        return stepName;
    }

    @Override
    public String getExecutorGuid() {
        return assignedTo != null ? assignedTo.getGuid() : null;

    }

    @Override
    public String getExecutorName() {
        // Delegates to getName, so both return the assignee's name.
        return getName();
    }

    @Override
    public Avatar getExecutorAvatar() {
        // Builds a new Avatar on each call from the assignee's own display fields rather than
        // returning a stored one, so repeated calls return distinct objects.
        return assignedTo != null ? new Avatar(
                assignedTo.getSrc(),
                assignedTo.getLastModified(),
                assignedTo.getSymbol(),
                assignedTo.getTitle(),
                assignedTo.getBackground(),
                assignedTo.getIcon(),
                assignedTo.getGuid(),
                assignedTo.isClient(),
                assignedTo.isGroup(),
                assignedTo.isDepartment()
        ) : null;
    }

    @Override
    public Boolean isOverdue() {
        // The primitive field is boxed, so this never returns null, unlike ChatTask, where overdue
        // can be null.
        return overdue;
    }

    @Override
    public String getDeadline() {
        return dueDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatInfoBusinessProcessTask that = (ChatInfoBusinessProcessTask) o;
        // stepName is left out, so two tasks that differ only in step name are equal.
        return overdue == that.overdue &&
                Objects.equals(assignedTo, that.assignedTo) &&
                Objects.equals(dueDate, that.dueDate) &&
                Objects.equals(taskGuid, that.taskGuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assignedTo, dueDate, overdue, taskGuid);
    }

    public String getTaskGuid() {
        return taskGuid;
    }

    @Override
    public boolean isBp() {
        return true;
    }

    @Override
    public boolean isUnassigned() {
        return false;
    }
}
