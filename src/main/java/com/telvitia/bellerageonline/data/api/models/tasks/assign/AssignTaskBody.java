/*
 * Request body that names who a task is assigned to, whether that target is a group, a due date, a
 * message and optional notification settings. The constructor builds the NotifySettings only when
 * both the period number and the period type are given. Otherwise notifications stays null until
 * setNotifications is called.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.assign;

public class AssignTaskBody {

    private String assignedToGuid;
    private Boolean isGroup;
    private String dueDate;
    private String message;
    private NotifySettings notifications;

    public AssignTaskBody(String assignedToGuid, Boolean isGroup, String dueDate, String message, Integer periodNumber, String periodType) {
        this.assignedToGuid = assignedToGuid;
        this.isGroup = isGroup;
        this.dueDate = dueDate;
        this.message = message;
        // Both parts are needed: for example, (2, null) or (null, "day") leaves notifications null
        // rather than building a half-filled setting.
        if (periodNumber != null && periodType != null)
            notifications = new NotifySettings(periodNumber, periodType);
    }

    public String getAssignedToGuid() {
        return assignedToGuid;
    }

    public void setAssignedToGuid(String assignedToGuid) {
        this.assignedToGuid = assignedToGuid;
    }

    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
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

    public NotifySettings getNotifications() {
        return notifications;
    }

    public void setNotifications(NotifySettings notifications) {
        this.notifications = notifications;
    }
}
