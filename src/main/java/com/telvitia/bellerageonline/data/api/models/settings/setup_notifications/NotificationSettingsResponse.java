package com.telvitia.bellerageonline.data.api.models.settings.setup_notifications;

import java.util.List;

/**
 * Response with the mail and push channels and the list of periods. Any of the three is null if
 * the response leaves it out.
 */
public class NotificationSettingsResponse {

    private SetupNotificationsChannel mail;
    private SetupNotificationsChannel push;
    private List<SetupNotificationsPeriod> periods;

    /**
     * Get mail notifications settings
     * @return SetupNotificationsChannel instance
     */
    public SetupNotificationsChannel getMail() {
        return mail;
    }

    /**
     * Get push notifications settings
     * @return SetupNotificationsChannel instance
     */
    public SetupNotificationsChannel getPush() {
        return push;
    }

    public List<SetupNotificationsPeriod> getPeriods() {
        return periods;
    }

}
