/*
 * One step of a business process: a result string, its task and its message, all read-only. It
 * also holds three mutable fields with setters: an opened flag, a loading flag and the users for
 * the step's role, which start as false, false and an empty list.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import java.util.ArrayList;
import java.util.List;

public class BusinessProcessStep {

    private String result;
    private BusinessProcessStepTask task;
    private BusinessProcessStepMessage message;

    private boolean opened = false;
    private boolean isLoadingUsers = false;
    /**
     * Starts as an empty list, not null, so callers can iterate before any users arrive.
     * setUsersByRole replaces the whole list instance and can set it to null.
     */
    private List<BusinessProcessRoleUser> usersByRole = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public BusinessProcessStepTask getTask() {
        return task;
    }

    public BusinessProcessStepMessage getMessage() {
        return message;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isLoadingUsers() {
        return isLoadingUsers;
    }

    public void setLoadingUsers(boolean loadingUsers) {
        isLoadingUsers = loadingUsers;
    }

    public List<BusinessProcessRoleUser> getUsersByRole() {
        return usersByRole;
    }

    public void setUsersByRole(List<BusinessProcessRoleUser> usersByRole) {
        this.usersByRole = usersByRole;
    }

}
