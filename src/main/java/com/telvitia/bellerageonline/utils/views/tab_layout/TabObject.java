/*
 * There is no constructor or setter, so id and name stay null unless a reflection-based
 * deserializer fills them.
 */
package com.telvitia.bellerageonline.utils.views.tab_layout;

/**
 * One tab as the API sends it: the id sent back when the tab is chosen and the title shown on it.
 */
public class TabObject {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
