/*
 * Collects the validation messages for a new-request form, one per field, where null means that
 * field has no error. clear resets all seven to null, and isEmpty reports true only when all seven
 * are null, so the form is valid exactly when isEmpty holds.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

public class NewRequestErrors {
    private String projectError;
    private String invitedError;
    private String subjectMessageError;
    private String assignToError;
    private String dueDateError;
    private String notificationError;
    /**
     * A Boolean object rather than a primitive, so null can mean "not set" as opposed to false.
     */
    private Boolean bpError;

    /**
     * Resets every error so the form can be validated again from a clean state.
     */
    public void clear() {
        this.projectError = null;
        this.invitedError = null;
        this.subjectMessageError = null;
        this.assignToError = null;
        this.dueDateError = null;
        this.notificationError = null;
        this.bpError = null;
    }

    /**
     * Checks only for null: an empty message string, or bpError set to Boolean.FALSE, still counts
     * as an error and makes this return false.
     */
    public boolean isEmpty() {
        return projectError == null && invitedError == null
                && subjectMessageError == null && assignToError == null
                && dueDateError == null && notificationError == null
                && bpError == null;
    }

    public String getProjectError() {
        return projectError;
    }

    public void setProjectError(String projectError) {
        this.projectError = projectError;
    }

    public String getInvitedError() {
        return invitedError;
    }

    public void setInvitedError(String invitedError) {
        this.invitedError = invitedError;
    }

    public String getSubjectMessageError() {
        return subjectMessageError;
    }

    public void setSubjectMessageError(String subjectMessageError) {
        this.subjectMessageError = subjectMessageError;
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

    public void setBpError(Boolean bpError) {
        this.bpError = bpError;
    }

    public Boolean getBpError() {
        return bpError;
    }
}
