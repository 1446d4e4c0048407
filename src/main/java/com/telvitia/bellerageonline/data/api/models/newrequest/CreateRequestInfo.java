/*
 * Carries the data behind a new-request form: the available projects and the chosen project id,
 * assignee candidates and the current assignee, invited people, scheduler settings, attachments as
 * a PreviewInfo, tags and notification fields. Apart from setTags the class offers only getters
 * and the implicit no-argument constructor, so in the shown code tags is the only field a caller
 * can replace. equals and hashCode cover every field, including copiedTaskData, which has no
 * getter here.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;

import java.util.List;
import java.util.Objects;

public class CreateRequestInfo {
    /**
     * Has no accessor in this class; it is read only by equals and hashCode.
     */
    private CopiedTaskData copiedTaskData;
    private List<InvitedPerson> invited;
    private List<Project> projects;
    private String projectId;
    private List<AssignTo> assignToList;
    private boolean canAssignToClient;
    private String assignTo;
    private String assignToGuid;
    private String comment;
    private String dueDate;
    private boolean editable;
    /**
     * Named isGroup, and its getter is also isGroup(), not isIsGroup().
     */
    private boolean isGroup;
    private ScheduleSettings scheduler;
    private String subject;
    private String type;
    private String typeId;
    private boolean urgent;
    /**
     * Attachments are held as a single PreviewInfo, unlike the list of RecurringTaskAttachedFile
     * used by CreateRequestInfoCopy.
     */
    private PreviewInfo files;
    private List<RequestTag> tags;
    private List<FilterField> taskNotifications;

    public List<InvitedPerson> getInvited() {
        return invited;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public String getProjectId() {
        return projectId;
    }

    public List<AssignTo> getAssignToList() {
        return assignToList;
    }

    public boolean isCanAssignToClient() {
        return canAssignToClient;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public String getAssignToGuid() {
        return assignToGuid;
    }

    public String getComment() {
        return comment;
    }

    public String getDueDate() {
        return dueDate;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public ScheduleSettings getScheduler() {
        return scheduler;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the taskNotifications list; the getter name drops the "task" prefix.
     */
    public List<FilterField> getNotifications() {
        return taskNotifications;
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

    public PreviewInfo getFiles() {
        return files;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    /**
     * Replacing the tags changes equals and hashCode, so an instance should not be kept in a
     * hash-based collection while its tags are swapped.
     */
    public void setTags(List<RequestTag> tags) {
        this.tags = tags;
    }

    /**
     * All twenty fields must match: the four booleans by ==, the rest by Objects.equals, where two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateRequestInfo that = (CreateRequestInfo) o;
        return canAssignToClient == that.canAssignToClient && editable == that.editable && isGroup == that.isGroup && urgent == that.urgent && Objects.equals(copiedTaskData, that.copiedTaskData) && Objects.equals(invited, that.invited) && Objects.equals(projects, that.projects) && Objects.equals(projectId, that.projectId) && Objects.equals(assignToList, that.assignToList) && Objects.equals(assignTo, that.assignTo) && Objects.equals(assignToGuid, that.assignToGuid) && Objects.equals(comment, that.comment) && Objects.equals(dueDate, that.dueDate) && Objects.equals(scheduler, that.scheduler) && Objects.equals(subject, that.subject) && Objects.equals(type, that.type) && Objects.equals(typeId, that.typeId) && Objects.equals(files, that.files) && Objects.equals(tags, that.tags) && Objects.equals(taskNotifications, that.taskNotifications);
    }

    /**
     * Uses the same twenty fields as equals, in declaration order, so equal objects always hash
     * alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(copiedTaskData, invited, projects, projectId, assignToList, canAssignToClient, assignTo, assignToGuid, comment, dueDate, editable, isGroup, scheduler, subject, type, typeId, urgent, files, tags, taskNotifications);
    }
}
