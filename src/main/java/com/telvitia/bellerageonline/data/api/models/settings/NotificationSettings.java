package com.telvitia.bellerageonline.data.api.models.settings;

import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;

/**
 * Request body with mail and push channel settings. Setters return this so calls can be chained. A
 * channel that is never set stays null.
 */
public class NotificationSettings {

    private SetupNotificationsChannel mail;
    private SetupNotificationsChannel push;

    /**
     * Set mail notifications settings
     * @param mail SetupNotificationsChannel instance
     * @return NotificationSettings instance
     */
    public NotificationSettings setMail(SetupNotificationsChannel mail) {
        this.mail = mail;
        return this;
    }

    /**
     * Set push notifications settings
     * @param push SetupNotificationsChannel instance
     * @return NotificationSettings instance
     */
    public NotificationSettings setPush(SetupNotificationsChannel push) {
        this.push = push;
        return this;
    }

}
