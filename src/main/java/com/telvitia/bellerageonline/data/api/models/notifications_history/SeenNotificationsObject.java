/*
 * Group of seen history requests that share one date string.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import java.util.List;

public class SeenNotificationsObject {

    private String date;

    private List<NotificationsHistoryRequest> requests;

    public String getDate() {
        return date;
    }

    public List<NotificationsHistoryRequest> getRequests() {
        return requests;
    }
}
