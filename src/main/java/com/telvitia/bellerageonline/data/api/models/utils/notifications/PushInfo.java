/*
 * Immutable holder for a push's title, message, project and request ids, period and urgency. The
 * SerializedName keys tell Gson which JSON names fill each field. PushNotification.init copies
 * every field from it except urgent.
 */
package com.telvitia.bellerageonline.data.api.models.utils.notifications;

import com.google.gson.annotations.SerializedName;

public class PushInfo {
    @SerializedName("title")
    private final String title;
    @SerializedName("message")
    private final String message;
    @SerializedName("project_id")
    private final String projectGuid;
    @SerializedName("request_id")
    private final String requestGuid;
    @SerializedName("period")
    private final String period;
    /**
     * Boxed Boolean, so a missing value stays null rather than false; callers must check for null
     * before unboxing.
     */
    @SerializedName("urgent")
    private final Boolean urgent;

    public PushInfo(String title, String message, String projectGuid, String requestGuid, String period, Boolean urgent) {
        this.title = title;
        this.message = message;
        this.projectGuid = projectGuid;
        this.requestGuid = requestGuid;
        this.period = period;
        this.urgent = urgent;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public String getPeriod() {
        return period;
    }

    public String getRequestGuid() {
        return requestGuid;
    }

    public Boolean getUrgent() {
        return urgent;
    }
}
