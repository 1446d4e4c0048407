/*
 * Read-only menu tab holding a name, guid and jsId; no code in this class assigns these fields.
 */
package com.telvitia.bellerageonline.data.api.models.main;

public class MenuTab {
    private String name;
    private String guid;
    private String jsId;

    public String getGuid() {
        return guid;
    }

    public String getJsId() {
        return jsId;
    }

    public String getName() {
        return name;
    }
}
