/*
 * Read-only name and id pair; no code here assigns either field.
 */
package com.telvitia.bellerageonline.data.api.models.main;

public class MainTab {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
