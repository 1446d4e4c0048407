/*
 * Read-only record of one entry in a task's history. It holds who acted, the action and its date
 * as strings, an optional comment, and the assignee's name, guid, avatar and due date. With only
 * an empty constructor and getters, every field is null until filled reflectively, such as by a
 * JSON mapper.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.history;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public class TaskHistoryItem {

    private String user;
    private String action;
    private String actionDate;
    private String comment;
    private String assignToName;
    private String assignToGuid;
    private Avatar assignToAvatar;
    private String dueDate;

    public TaskHistoryItem() {
    }

    public String getUser() {
        return user;
    }

    public String getAction() {
        return action;
    }

    public String getActionDate() {
        return actionDate;
    }

    public String getComment() {
        return comment;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public String getAssignToGuid() {
        return assignToGuid;
    }

    public Avatar getAssignToAvatar() {
        return assignToAvatar;
    }

    public String getDueDate() {
        return dueDate;
    }
}
