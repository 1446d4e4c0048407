/*
 * Collects the state of the request, task or schedule form into one mutable object. The screen
 * fills it through setters and through the live lists its getters hand out, and the object then
 * serves as the body. A null field means the user never touched that input, which is what isEmpty
 * relies on; the lists and notifications start as empty objects so callers can add to them
 * directly. Attachment hashes and the window id come from UploadFileBody.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.UploadFileBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Body of a new request, task or schedule edit: the whole form as the user fills it, plus the
 * attachment hashes and window id of UploadFileBody. Invited and tags hold guids and tag values.
 */
public class CreateUploadFileBody extends UploadFileBody {
    private String projectId;
    private String type;
    private String subject;
    private String message;
    private String assignedToGuid;
    private String assignedToName;
    /**
     * Only written through setIsGroup; there is no getter, and isEmpty does not look at it.
     */
    private boolean isGroup;
    private boolean urgent;
    /**
     * Due date in the base ISO form of DateUtils (digits only), or null.
     */
    private String dueDate;
    /**
     * getInvited returns this same list, so additions made through the getter land here.
     * setInvited may replace it with null, which isEmpty allows for.
     */
    private List<String> invited = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Created with the body and with no setter, so the shown code never replaces it; it is filled
     * through its own setters.
     */
    private Notifications notifications = new Notifications();
    /**
     * null means no schedule; isEmpty treats any non-null settings as input.
     */
    private ScheduleSettings scheduler;
    /**
     * Guids of files already on the server that are to be removed.
     */
    private List<String> deletedFiles = new ArrayList<>();
    /**
     * Files of a copied task sent back to the server, under "JsId" and "attachments".
     */
    private HashMap<String, Object> onServerAttachments;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAssignedToGuid() {
        return assignedToGuid;
    }

    public void setAssignedToGuid(String assignedToGuid) {
        this.assignedToGuid = assignedToGuid;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public List<String> getInvited() {
        return invited;
    }

    public void setInvited(List<String> invited) {
        this.invited = invited;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public ScheduleSettings getScheduler() {
        return scheduler;
    }

    public void setScheduler(ScheduleSettings scheduler) {
        this.scheduler = scheduler;
    }

    public List<String> getDeletedFiles() {
        return deletedFiles;
    }

    public HashMap<String, Object> getOnServerAttachments() {
        return onServerAttachments;
    }

    public void setOnServerAttachments(HashMap<String, Object> onServerAttachments) {
        this.onServerAttachments = onServerAttachments;
    }

    /**
     * True while nothing has been entered: no subject, message, assignee, due date, reminder,
     * schedule, participants, tags or attachments, and not marked urgent. Project and type are
     * filled in by the screen itself, so they do not count.
     */
    public boolean isEmpty() {
        // Checks for null, not for blank text: a subject set to "" counts as input. Only
        // assignedToGuid stands for the assignee, so a name without a guid does not count.
        // Example: a body with only urgent set returns false; one with just an empty tags list
        // returns true.
        return subject == null && message == null && assignedToGuid == null && dueDate == null
                && !urgent && notifications.isEmpty() && scheduler == null
                && (invited == null || invited.isEmpty())
                && (tags == null || tags.isEmpty())
                && attachmentHashes.isEmpty();
    }

    /**
     * Reminder before a task's due date: a count of periods and the period type id.
     */
    public static class Notifications {
        /**
         * Integer so that null can mean unset; a count of 0 is a set value.
         */
        private Integer periodNumber;
        private String periodType;

        public Integer getPeriodNumber() {
            return periodNumber;
        }

        public void setPeriodNumber(Integer periodNumber) {
            this.periodNumber = periodNumber;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        /**
         * True when neither the count nor the type is set.
         */
        public boolean isEmpty() {
            // Both must be null. A type with no count, or a count with no type, already counts as
            // a reminder and makes the outer isEmpty false.
            return periodNumber == null && periodType == null;
        }
    }
}
