/*
 * Holds the details of a task as a mutable bean: assignee name and guid, whether the assignee is a
 * group, due date, message, subject, tags, notification settings, type id and urgency. Each field
 * has a plain getter and setter with no checks, so the object fields may be null and both flags
 * start as false.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import java.util.List;
import java.util.Objects;

public class CopiedTaskData {
    private String assignTo;
    private String assignToGuid;
    private boolean assignedToGroup;
    /**
     * The due date is kept as a raw String and is never parsed or validated here.
     */
    private String dueDate;
    private String message;
    private String subject;
    private List<RequestTag> tags;
    private TaskNotifications taskNotifications;
    private String typeId;
    private boolean urgent;

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getAssignToGuid() {
        return assignToGuid;
    }

    public void setAssignToGuid(String assignToGuid) {
        this.assignToGuid = assignToGuid;
    }

    public boolean isAssignedToGroup() {
        return assignedToGroup;
    }

    public void setAssignedToGroup(boolean assignedToGroup) {
        this.assignedToGroup = assignedToGroup;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getTags and change the result of equals and hashCode.
     */
    public void setTags(List<RequestTag> tags) {
        this.tags = tags;
    }

    public TaskNotifications getTaskNotifications() {
        return taskNotifications;
    }

    public void setTaskNotifications(TaskNotifications taskNotifications) {
        this.taskNotifications = taskNotifications;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * Compares all ten fields: the two booleans with ==, the rest with Objects.equals, so two null
     * values count as equal; the getClass check keeps subclass instances from ever matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CopiedTaskData that = (CopiedTaskData) o;
        return assignedToGroup == that.assignedToGroup && urgent == that.urgent && Objects.equals(assignTo, that.assignTo) && Objects.equals(assignToGuid, that.assignToGuid) && Objects.equals(dueDate, that.dueDate) && Objects.equals(message, that.message) && Objects.equals(subject, that.subject) && Objects.equals(tags, that.tags) && Objects.equals(taskNotifications, that.taskNotifications) && Objects.equals(typeId, that.typeId);
    }

    /**
     * Hashes the same ten fields that equals compares, which keeps equal objects on equal hashes;
     * a new field has to be added to both methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(assignTo, assignToGuid, assignedToGroup, dueDate, message, subject, tags, taskNotifications, typeId, urgent);
    }
}
