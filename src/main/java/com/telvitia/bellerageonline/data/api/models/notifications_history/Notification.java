/*
 * Notification history entry with nine string fields, identified by its id and typed by the
 * pushType string. The class has no setters or constructor, so the private fields can only be
 * filled by reflection, such as JSON deserialization. ITEM_CALLBACK lets a RecyclerView DiffUtil
 * match entries by id and detect changed content through equals, which compares every field.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class Notification {

    /**
     * Known values for the pushType field. The class itself never checks that pushType matches any
     * of them.
     */
    public static final String TASK_NOTIFICATION = "task_notification";
    public static final String NEW_MESSAGE = "new_message";
    public static final String NEW_REQUEST = "new_request";
    public static final String REQUEST_CLOSED = "request_closed";

    /**
     * These constants have no matching entries in NotificationItem.NOTIFICATION_TYPE up to
     * BAD_REQ_RATING, and DOCS_FOR_SIGNING and EVENTS_REPORT appear only here.
     */
    public static final String INVITED_TO_REQUEST = "invited_to_request";
    public static final String TASK_ASSIGNED = "task_assigned";
    public static final String TASK_COMPLETED = "task_completed";
    public static final String BAD_REQ_RATING = "bad_req_rating";
    public static final String DOCS_FOR_SIGNING = "docs_for_signing";
    public static final String EVENTS_REPORT = "events_report";

    private String id;
    private String date;
    private String project;
    private String projectId;
    private String pushType;
    private String request;
    private String requestId;
    private String message;
    private String messageId;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getProject() {
        return project;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Notification that = (Notification) o;
        // Null-tolerant comparison of all nine fields. A change in any one of them, including
        // date, makes two entries unequal.
        return Objects.equals(id, that.id) &&
               Objects.equals(date, that.date) &&
               Objects.equals(project, that.project) &&
               Objects.equals(projectId, that.projectId) &&
               Objects.equals(pushType, that.pushType) &&
               Objects.equals(request, that.request) &&
               Objects.equals(requestId, that.requestId) &&
               Objects.equals(message, that.message) &&
               Objects.equals(messageId, that.messageId);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal notifications always have
        // equal hash codes.
        return Objects.hash(
                id,
                date,
                project,
                projectId,
                pushType,
                request,
                requestId,
                message,
                messageId
        );
    }

    /**
     * Shared DiffUtil callback. Identity comes from the id, and content comes from full equality.
     */
    public static final DiffUtil.ItemCallback<Notification> ITEM_CALLBACK = new DiffUtil.ItemCallback<Notification>() {

        @Override
        public boolean areItemsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
            // An entry with a null id never matches any other entry, not even one with a null id.
            // DiffUtil therefore treats it as removed and re-inserted instead of updated in place.
            return oldItem.getId() != null
                   && newItem.getId() != null
                   && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
            // Called only for pairs that passed areItemsTheSame. Any field difference, such as a
            // new message text under the same id, makes DiffUtil rebind that row.
            return oldItem.equals(newItem);
        }
    };
}
