/*
 * Holds the same new-request form fields as CreateRequestInfo, but attachments come as a list of
 * RecurringTaskAttachedFile and copiedTaskData can be read through a getter. It does not override
 * equals or hashCode, so two instances are equal only when they are the same object. As in
 * CreateRequestInfo, tags is the only field with a setter.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;

import java.util.List;

public class CreateRequestInfoCopy {

    private List<InvitedPerson> invited;
    private List<Project> projects;
    private String projectId;
    private List<AssignTo> assignToList;
    private CopiedTaskData copiedTaskData;
    private boolean canAssignToClient;
    private String assignTo;
    private String assignToGuid;
    private String comment;
    private String dueDate;
    private boolean editable;
    private boolean isGroup;
    private ScheduleSettings scheduler;
    private String subject;
    private String type;
    private String typeId;
    private boolean urgent;
    /**
     * Unlike CreateRequestInfo, attachments here are a list of per-file entries rather than one
     * PreviewInfo.
     */
    private List<RecurringTaskAttachedFile> files;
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
     * Returns the taskNotifications field under a shorter name.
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

    public List<RecurringTaskAttachedFile> getFiles() {
        return files;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    /**
     * Swaps the tag list reference; no copy is made.
     */
    public void setTags(List<RequestTag> tags) {
        this.tags = tags;
    }

    /**
     * Returns null when the field was never filled, so callers should check before reading its
     * task fields.
     */
    public CopiedTaskData getCopiedTaskData() {
        return copiedTaskData;
    }
}
