/*
 * Request parameters for fetching documents: tab id, page, two loading flags and a filter map.
 * There are no getters. Each of the four constructors fills a different subset of the fields and
 * leaves the rest null, apart from page.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import java.util.HashMap;

public class DocumentsQuery {
    private String tabId;
    /**
     * The default of 1 survives only in the two constructors that take a boolean first. The other
     * two overwrite it, and the first of them can set it to null.
     */
    private Integer page = 1;
    private Boolean initialLoading;
    private Boolean allPages;
    private HashMap<String, Object> filters;

    public DocumentsQuery(String tabId, HashMap<String, Object> filtersArray, Integer page) {
        this.tabId = tabId;
        this.filters =filtersArray;
        this.page = page;
    }

    public DocumentsQuery(boolean initialLoading) {
        this.initialLoading = initialLoading;
    }

    public DocumentsQuery(HashMap<String, Object> filters,
                          String tabId,
                          int page,
                          boolean allPagesReceived) {
        this.filters = filters;
        this.tabId = tabId;
        this.page = page;
        this.allPages = allPagesReceived;
    }

    public DocumentsQuery(boolean isInitialLoading, String tabId, HashMap<String, Object> filtersArray) {
        this.tabId = tabId;
        // false is stored as null rather than Boolean.FALSE, whereas the single-argument
        // constructor stores false as given.
        this.initialLoading = isInitialLoading ? true : null;
        this.filters = filtersArray;
    }
}
