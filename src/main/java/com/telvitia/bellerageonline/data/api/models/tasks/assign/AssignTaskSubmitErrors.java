/*
 * Holds validation messages for an assignment form: one each for the assignee, the due date and
 * the notification. A null message means that field has no error. isEmpty is true only when all
 * three are null, and clear resets the holder for another validation pass.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.assign;

public class AssignTaskSubmitErrors {
    
    private String assignToError;
    private String dueDateError;
    private String notificationError;

    public AssignTaskSubmitErrors() {
    }

    public void clear() {
        assignToError = null;
        dueDateError = null;
        notificationError = null;
    }

    /**
     * Any single non-null message, even an empty string, makes this false.
     */
    public boolean isEmpty() {
        return assignToError == null && dueDateError == null && notificationError == null;
    }

    public String getAssignToError() {
        return assignToError;
    }

    public void setAssignToError(String assignToError) {
        this.assignToError = assignToError;
    }

    public String getDueDateError() {
        return dueDateError;
    }

    public void setDueDateError(String dueDateError) {
        this.dueDateError = dueDateError;
    }

    public String getNotificationError() {
        return notificationError;
    }

    public void setNotificationError(String notificationError) {
        this.notificationError = notificationError;
    }
}
