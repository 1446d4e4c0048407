/*
 * Plain holder for a chat's header data: title and subtitle, project, tags, rating, invited
 * people, request types, progress and client flags, one optional task and a list of business
 * process tasks. Most flags are boxed Booleans and rating is a boxed Integer, so each can be null
 * when absent. urgent is a primitive that defaults to false. Setters let callers adjust title,
 * type, task, invitees, project and tags in place.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import java.util.List;

public class ChatInfo {

    private String subtitle;
    private String title;
    private String project;
    private List<RequestTag> tags;
    private Integer rating;
    private Boolean followedByMe;
    private Boolean isClient;
    private List<InvitedPerson> invited;
    private List<RequestType> type;
    private String typeId;
    private Boolean inProgress;
    private Boolean onClient;
    /**
     * task holds one ChatTask; tasks holds business process steps, each implementing ITaskCardItem
     * like ChatTask.
     */
    private ChatTask task;
    private String currentProjectId;
    private List<ChatInfoBusinessProcessTask> tasks;
    private boolean urgent;

    public Boolean isClient() {
        // May return null, so callers that unbox it need a null check.
        return isClient;
    }

    public void setIsClient(Boolean client) {
        isClient = client;
    }

    public Boolean getInProgress() {
        return inProgress;
    }

    public String getCurrentProjectId() {
        return currentProjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getRating() {
        return rating;
    }

    public List<RequestType> getType() {
        return type;
    }

    public void setType(List<RequestType> type) {
        this.type = type;
    }

    public ChatTask getTask() {
        return task;
    }

    public void setTask(ChatTask task) {
        this.task = task;
    }

    public List<InvitedPerson> getInvited() {
        return invited;
    }

    public void setInvited(List<InvitedPerson> invited) {
        this.invited = invited;
    }

    public Boolean getOnClient() {
        return onClient;
    }

    public Boolean getFollowedByMe() {
        return followedByMe;
    }

    /**
     * Returns the project field, which is separate from the currentProjectId that
     * getCurrentProjectId returns.
     */
    public String getCurrentProject() {
        return project;
    }

    public void setCurrentProject(String project) {
        this.project = project;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    public void setTags(List<RequestTag> tags) {
        this.tags = tags;
    }

    public String getTypeId() {
        return typeId;
    }

    public List<ChatInfoBusinessProcessTask> getTasks() {
        return tasks;
    }

    public boolean isUrgent() {
        return urgent;
    }
}
