/*
 * Getters only: name and value arrive filled and are never changed by this class.
 */
package com.telvitia.bellerageonline.data.api.models.dashboard;

/**
 * A saved set of dashboard parameters: the name shown in the spinner and the value that identifies
 * it to the server.
 */
public class Preset {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
