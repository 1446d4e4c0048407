/*
 * One request in the history with a guid, project, subject, its notification rows and a date. The
 * date is the only field with a setter, so it can be stamped after the other fields are filled.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class NotificationsHistoryRequest {

    private String guid;

    private String project;

    private String subject;

    /**
     * Each element uses NotificationItem.ITEM_CALLBACK when these rows are diffed on their own.
     */
    private List<NotificationItem> notifications;


    private String date;

    public String getGuid() {
        return guid;
    }

    public String getProject() {
        return project;
    }

    public String getSubject() {
        return subject;
    }

    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }


    public static final DiffUtil.ItemCallback<NotificationsHistoryRequest> ITEM_CALLBACK = new DiffUtil.ItemCallback<NotificationsHistoryRequest>() {

        @Override
        public boolean areItemsTheSame(@NonNull NotificationsHistoryRequest oldItem, @NonNull NotificationsHistoryRequest newItem) {
            // Always false, so DiffUtil never matches an old request to a new one. Every update is
            // applied as removing all rows and inserting them again, whatever their guid.
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull NotificationsHistoryRequest oldItem, @NonNull NotificationsHistoryRequest newItem) {
            // Never reached in practice, since areItemsTheSame is always false.
            return false;
        }
    };
}
