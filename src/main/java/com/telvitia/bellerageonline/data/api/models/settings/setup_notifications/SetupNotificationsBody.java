package com.telvitia.bellerageonline.data.api.models.settings.setup_notifications;

/**
 * Request body for saving notification settings. Setters return this for chaining. A channel that
 * is not set stays null.
 */
public class SetupNotificationsBody {

    private SetupNotificationsChannel mail;
    private SetupNotificationsChannel push;

    /**
     * Set mail notifications settings
     * @param mail SetupNotificationsChannel instance
     * @return SetupNotificationsBody instance
     */
    public SetupNotificationsBody setMail(SetupNotificationsChannel mail) {
        this.mail = mail;
        return this;
    }

    /**
     * Set push notifications settings
     * @param push SetupNotificationsChannel instance
     * @return SetupNotificationsBody instance
     */
    public SetupNotificationsBody setPush(SetupNotificationsChannel push) {
        this.push = push;
        return this;
    }
}
