/*
 * Holds the parameters of an edoc list request. Each constructor fills only some fields and leaves
 * the rest null, or zero for page, so which constructor is used decides which parameters are
 * present.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import java.util.HashMap;

public class EdocQuery {

    private HashMap<String, Object> filters;
    private String tabId;
    private int page;
    /**
     * Boxed fields stay null, not false, when a constructor skips them; only the four-argument
     * constructor sets allPages, and only the one-argument constructor sets initialLoading.
     */
    private Boolean allPages;
    private Boolean initialLoading;

    public EdocQuery(boolean initialLoading) {
        this.initialLoading = initialLoading;
    }

    public EdocQuery(HashMap<String, Object> filter, String tabId, int page, boolean load) {
        this.filters = filter;
        this.tabId = tabId;
        this.page = page;
        // The load flag is stored in allPages, not in initialLoading.
        this.allPages = load;
    }

    public EdocQuery(String tabId, HashMap<String, Object> filter) {
        this.filters = filter;
        this.tabId = tabId;
    }

    public EdocQuery(String tabId, int page, HashMap<String, Object> filter) {
        this.tabId = tabId;
        this.filters = filter;
        this.page = page;
    }
}
