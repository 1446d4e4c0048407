/*
 * Describes a task list request: filters, sorting, page number, search text, filter id and whether
 * to span all projects or all pages. Each constructor fills a different subset of fields; those it
 * skips keep Java defaults, so sortProps, searchQuery and filterId may be null.
 */
package com.telvitia.bellerageonline.data.api.models.tasks;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TasksQuery {

    /**
     * Stored as the caller's map, not a copy, and getFilters returns that same map, so edits
     * through either side change this query's filters.
     */
    private final HashMap<String, Object> filters;
    private SortProps sortProps;
    private final boolean allProjects;
    private boolean allPages;
    private int pageNumber;
    private String searchQuery;
    private String filterId;

    /**
     * Only the no-argument constructor sets this to true.
     */
    private boolean initialLoading = false;

    public TasksQuery(HashMap<String, Object> filters, SortProps sortProps) {
        allPages = false;
        pageNumber = 1;
        allProjects = true;
        this.filters = filters;
        this.sortProps = sortProps;
    }

    public TasksQuery(HashMap<String, Object> filters, SortProps sortProps, int page) {
        allPages = false;
        allProjects = true;
        this.filters = filters;
        this.sortProps = sortProps;
        pageNumber = page;
    }

    public TasksQuery(HashMap<String, Object> filters, int page) {
        allPages = false;
        allProjects = true;
        this.filters = filters;
        pageNumber = page;
    }

    public TasksQuery(HashMap<String, Object> filters, int page, boolean isAllPages) {
        allProjects = true;
        this.filters = filters;
        pageNumber = page;
        allPages = isAllPages;
    }

    public TasksQuery(HashMap<String, Object> filters, String query, SortProps newSortProps,
                      boolean isAllProjects, boolean isAllPages, int page, String newFilterId) {
        this.filters = filters;
        sortProps = newSortProps;
        allProjects = isAllProjects;
        allPages = isAllPages;
        pageNumber = page;
        searchQuery = query;
        filterId = newFilterId;
    }

    /**
     * A LinkedHashMap keeps filters in insertion order; this is the only constructor that builds
     * its own map rather than taking one from the caller.
     */
    public TasksQuery() {
        allPages = false;
        pageNumber = 1;
        initialLoading = true;
        allProjects = true;
        filters = new LinkedHashMap<>();
    }

    public HashMap<String, Object> getFilters() {
        return filters;
    }
}
