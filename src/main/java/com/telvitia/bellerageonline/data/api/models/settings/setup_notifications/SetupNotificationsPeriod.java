/*
 * Mutable name and value pair with fluent setters, e.g. new
 * SetupNotificationsPeriod().setName(n).setValue(v); both fields stay null until set.
 */
package com.telvitia.bellerageonline.data.api.models.settings.setup_notifications;

/**
 * A notification period a project can be set to: the name shown and the value sent back. The
 * setters return this so an entry can be built in one chain.
 */
public class SetupNotificationsPeriod {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public SetupNotificationsPeriod setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public SetupNotificationsPeriod setValue(String value) {
        this.value = value;
        return this;
    }
}
