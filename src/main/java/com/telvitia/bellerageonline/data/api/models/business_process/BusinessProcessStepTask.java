/*
 * Holds one business-process task as received. It has getters only and no constructor or setters,
 * so the fields arrive filled and nothing here changes them. completed defaults to false, and date
 * stays the server's text, never parsed into a date type.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

/**
 * The task of a business-process step: who it is assigned to (role) or, once completed, who did it
 * (name, avatar) and when (date), with the action taken.
 */
public class BusinessProcessStepTask {

    private String guid;
    private String name;
    private String role;
    private String action;
    private String date;
    private Avatar avatar;
    private boolean completed;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public boolean isCompleted() {
        return completed;
    }
}
