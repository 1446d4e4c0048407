/*
 * Represents one task row in a list: identity, assignee, project, flags, tags and latest reply,
 * exposed read-only apart from a local swipe flag. ITEM_DIFF_CALLBACK lets a RecyclerView list
 * diff match rows by guid and then decide whether to rebind them through equals, so equals and
 * hashCode decide which changes refresh a row.
 */
package com.telvitia.bellerageonline.data.api.models.tasks;

import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

import java.util.List;
import java.util.Objects;

public class TaskItem {

    /**
     * Local UI state with a setter; it is left out of equals and hashCode, so swiping a row alone
     * does not count as a content change.
     */
    private boolean isSwiped;
    private String assignTo;
    private String assignToGuid;
    private boolean assignedToGroup;
    private Avatar avatar;
    private String comment;
    private String dueDate;
    private String guid;
    private boolean inProgress;
    private boolean myTask;
    private String number;
    private boolean overdueTask;
    private String projectGuid;
    private String projectName;
    private boolean recurringTask;
    private String recurringTaskGuid;
    private boolean scheduledTask;
    private String subject;
    private String type;
    private String typeId;
    private boolean urgent;
    private boolean isBP;
    private List<RequestTag> tags;
    /**
     * Also absent from equals and hashCode, so a change only in the last reply does not make two
     * items unequal.
     */
    private String lastReply;

    public boolean isSwiped() {
        return isSwiped;
    }

    public void setSwiped(boolean swiped) {
        isSwiped = swiped;
    }
    public String getAssignTo() {
        return assignTo;
    }
    public String getAssignToGuid() {
        return assignToGuid;
    }
    public boolean isAssignedToGroup() {
        return assignedToGroup;
    }
    public Avatar getAvatar() {
        return avatar;
    }
    public String getComment() {
        return comment;
    }
    public String getDueDate() {
        return dueDate;
    }
    public String getLastReply() {
        return lastReply;
    }
    public String getGuid() {
        return guid;
    }
    public boolean isInProgress() {
        return inProgress;
    }
    public boolean isMyTask() {
        return myTask;
    }
    public String getNumber() {
        return number;
    }
    public boolean isOverdueTask() {
        return overdueTask;
    }
    public String getProjectGuid() {
        return projectGuid;
    }
    public String getProjectName() {
        return projectName;
    }
    public boolean isRecurringTask() {
        return recurringTask;
    }
    public String getRecurringTaskGuid() {
        return recurringTaskGuid;
    }
    public boolean isScheduledTask() {
        return scheduledTask;
    }
    public String getSubject() {
        return subject;
    }
    public String getType() {
        return type;
    }
    public String getTypeId() {
        return typeId;
    }
    public boolean isUrgent() {
        return urgent;
    }
    public List<RequestTag> getTags() {
        return tags;
    }
    public boolean isBP() {
        return isBP;
    }

    /**
     * DiffUtil first asks areItemsTheSame to pair old and new rows, then calls areContentsTheSame
     * only for pairs it matched, to choose between keeping and rebinding a row.
     */
    public static final DiffUtil.ItemCallback<TaskItem> ITEM_DIFF_CALLBACK = new DiffUtil.ItemCallback<TaskItem>() {
        @Override
        public boolean areItemsTheSame(TaskItem oldItem, TaskItem newItem) {
            // A null guid on either side means no match, so such an item is treated as removed and
            // re-added rather than updated; two items that both lack a guid are never paired
            // either.
            return oldItem.getGuid() != null && newItem.getGuid() != null &&
                    oldItem.getGuid().equals(newItem.getGuid());
        }
        @Override
        public boolean areContentsTheSame(TaskItem oldItem, TaskItem newItem) {
            // Delegates to equals below, which covers every field except isSwiped and lastReply.
            return oldItem.equals(newItem);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskItem taskItem = (TaskItem) o;
        // Primitive flags are compared with == first, then reference fields null-safely; tags is a
        // list, so the same tags in a different order compare unequal.
        return assignedToGroup == taskItem.assignedToGroup &&
                inProgress == taskItem.inProgress &&
                myTask == taskItem.myTask &&
                overdueTask == taskItem.overdueTask &&
                recurringTask == taskItem.recurringTask &&
                scheduledTask == taskItem.scheduledTask &&
                urgent == taskItem.urgent &&
                isBP == taskItem.isBP &&
                Objects.equals(assignTo, taskItem.assignTo) &&
                Objects.equals(assignToGuid, taskItem.assignToGuid) &&
                Objects.equals(avatar, taskItem.avatar) &&
                Objects.equals(comment, taskItem.comment) &&
                Objects.equals(dueDate, taskItem.dueDate) &&
                Objects.equals(guid, taskItem.guid) &&
                Objects.equals(number, taskItem.number) &&
                Objects.equals(projectGuid, taskItem.projectGuid) &&
                Objects.equals(projectName, taskItem.projectName) &&
                Objects.equals(recurringTaskGuid, taskItem.recurringTaskGuid) &&
                Objects.equals(subject, taskItem.subject) &&
                Objects.equals(type, taskItem.type) &&
                Objects.equals(typeId, taskItem.typeId) &&
                Objects.equals(tags, taskItem.tags);
    }

    @Override
    public int hashCode() {
        // Hashes the same field set that equals compares, keeping equal items with equal hash
        // codes.
        return Objects.hash(assignTo, assignToGuid, assignedToGroup, avatar, comment, dueDate, guid,
                inProgress, myTask, number, overdueTask, projectGuid, projectName, recurringTask,
                recurringTaskGuid, scheduledTask, subject, type, typeId, urgent, tags, isBP);
    }
}
