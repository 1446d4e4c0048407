/*
 * Bundles the parameters of a requests list call: tab, filter map, page, search text, sort field
 * and direction, and loading flags. Each of the five constructors fills a different subset and
 * leaves the rest null. Sort direction and field can still be changed afterwards through setDesc
 * and setSortBy.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import java.util.HashMap;

public class RequestsQuery {

    private HashMap<String, Object> filters;
    private String tabId;
    /**
     * Boxed, so constructors that take no page leave it null rather than 0.
     */
    private Integer page;
    private Boolean allPages;
    private Boolean initialLoading;
    private Boolean desc;
    private String sortBy;
    private String searchQuery;

    /**
     * Reads desc, which only the sort constructor and setDesc assign. Null reads as false.
     */
    public boolean isDesc() {
        return Boolean.TRUE.equals(desc);
    }

    public HashMap<String, Object> getFilters() {
        return filters;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTabId() {
        return tabId;
    }

    public RequestsQuery(String tabId, HashMap<String, Object> filter, String searchQuery) {
        this.tabId = tabId;
        this.filters = filter;
        this.searchQuery = searchQuery;
    }

    /**
     * The only constructor that sets allPages. It takes a Boolean, so allPages may still end up
     * null.
     */
    public RequestsQuery(HashMap<String, Object> filter, String tabId, int page, Boolean allPages, String searchQuery) {
        this.filters = filter;
        this.tabId = tabId;
        this.page = page;
        this.allPages = allPages;
        this.searchQuery = searchQuery;
    }

    public RequestsQuery(String tabId, int page, HashMap<String, Object> filter, String searchQuery) {
        this.tabId = tabId;
        this.page = page;
        this.filters = filter;
        this.searchQuery = searchQuery;
    }

    /**
     * Sets only initialLoading; every other field stays null.
     */
    public RequestsQuery(boolean initialLoading) {
        this.initialLoading = initialLoading;
    }

    /**
     * The only constructor that sets sort options. The primitive desc is boxed, so isDesc then
     * returns exactly the value passed.
     */
    public RequestsQuery(boolean desc, HashMap<String, Object> filters, String sortBy, String tabId, String searchQuery) {
        this.desc = desc;
        this.filters = filters;
        this.sortBy = sortBy;
        this.tabId = tabId;
        this.searchQuery = searchQuery;
    }

    /**
     * Accepts null; for example, setDesc(null) makes isDesc return false.
     */
    public void setDesc(Boolean desc) {
        this.desc = desc;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
