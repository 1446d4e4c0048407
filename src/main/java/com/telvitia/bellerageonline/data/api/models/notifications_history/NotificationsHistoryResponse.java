/*
 * Top-level history response that wraps the new and seen notification groups, the filter fields
 * the screen can offer, and a visit date string.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.List;

public class NotificationsHistoryResponse {

    private NotificationsObject notifications;

    private List<FilterField> filterFields;

    /**
     * Kept as a raw string. Nothing here parses it into a date type.
     */
    private String historyVisitDate;

    public NotificationsObject getNotifications() {
        return notifications;
    }

    public List<FilterField> getFilterFields() {
        return filterFields;
    }

    public String getHistoryVisitDate() {
        return historyVisitDate;
    }
}
