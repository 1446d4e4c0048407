/*
 * Notification row inside a history request with a date, type, user name, message guid and
 * message. ITEM_CALLBACK identifies a row by its date and type together. NOTIFICATION_TYPE lists
 * type names, but nothing here converts the type string to the enum.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class NotificationItem {


    private String date;

    private String type;

    private String userName;

    private String messageGuid;

    private String message;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessageGuid() {
        return messageGuid;
    }

    public String getMessage() {
        return message;
    }

    public static final DiffUtil.ItemCallback<NotificationItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<NotificationItem>() {

        @Override
        public boolean areItemsTheSame(@NonNull NotificationItem oldItem, @NonNull NotificationItem newItem) {
            // Requires a non-null date and type on oldItem, because equals is called on them
            // directly. Rows with equal date and type, such as two rows with the same timestamp
            // and type, count as the same item.
            return oldItem.getDate().equals(newItem.getDate()) && oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NotificationItem oldItem, @NonNull NotificationItem newItem) {
            // Once two rows count as the same item, DiffUtil never rebinds them for content
            // changes, so edits to userName or message in place stay off-screen until the item
            // identity changes.
            return true;
        }
    };

    /**
     * Constant names match the uppercase forms of the string constants in Notification up to
     * BAD_REQ_RATING.
     */
    public enum NOTIFICATION_TYPE {
        TASK_NOTIFICATION, NEW_MESSAGE, NEW_REQUEST, REQUEST_CLOSED, INVITED_TO_REQUEST, TASK_ASSIGNED, TASK_COMPLETED, BAD_REQ_RATING
    }
}
