/*
 * Splits history into new requests and seen groups. The seen groups are grouped by date in
 * SeenNotificationsObject.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsObject {

    /**
     * The JSON key is "new", which is a Java keyword, so SerializedName maps it to this field name
     * for Gson.
     */
    @SerializedName(value = "new")
    private List<NotificationsHistoryRequest> newNotifications;

    private List<SeenNotificationsObject> seen;

    public List<NotificationsHistoryRequest> getNewNotifications() {
        return newNotifications;
    }

    public List<SeenNotificationsObject> getSeen() {
        return seen;
    }
}
