/*
 * Holds the mutable settings the scheduler paging query reads: fetch mode, page count,
 * all-projects and all-pages flags, filter id, and year and month. Setters return this so calls
 * can be chained. Both constructors default to page 1, all projects and a single page. The no-arg
 * constructor leaves fetchMode null, so setFetchMode must run before loadInitial, whose switch on
 * a null mode throws NullPointerException.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

public class TasksQueryParams implements IQueryParams {


    public enum FETCH_MODE { APPLY_SETTINGS, REFRESH, FILTERS, SORT, INITIAL, SEARCHING }


    private FETCH_MODE fetchMode;

    /**
     * Used as the page number in non-initial queries and as the key offset in loadAfter.
     */
    private int pagesLoaded;

    private boolean allProjects;

    private boolean allPages;

    public int year;

    public int month;

    private String filterId;

    /**
     * This field is final and set to false in both constructors, so isLastPageLoaded always
     * returns false.
     */
    private final boolean lastPageLoaded;

    public TasksQueryParams() {
        pagesLoaded = 1;
        allProjects = true;
        allPages = false;
        lastPageLoaded = false;
    }

    public TasksQueryParams(FETCH_MODE fetchMode) {
        pagesLoaded = 1;
        allProjects = true;
        allPages = false;
        lastPageLoaded = false;

        this.fetchMode = fetchMode;
    }

    public TasksQueryParams setMonth(int month) {
        this.month = month;
        return this;
    }

    public TasksQueryParams setYear(int year) {
        this.year = year;
        return this;
    }

    public TasksQueryParams setFetchMode(FETCH_MODE fetchMode) {
        this.fetchMode = fetchMode;
        return this;
    }

    public TasksQueryParams setPagesLoaded(int pagesLoaded) {
        this.pagesLoaded = pagesLoaded;
        return this;
    }

    public TasksQueryParams setAllPages(boolean allPages) {
        this.allPages = allPages;
        return this;
    }

    public TasksQueryParams setAllProjects(boolean allProjects) {
        this.allProjects = allProjects;
        return this;
    }

    public TasksQueryParams setFilterId(String filterId) {
        this.filterId = filterId;
        return this;
    }

    public FETCH_MODE getFetchMode() {
        return fetchMode;
    }

    public int getPagesLoaded() {
        return pagesLoaded;
    }

    public boolean isAllProjects() {
        return allProjects;
    }

    public boolean isAllPages() {
        return allPages;
    }

    public String getFilterId() {
        return filterId;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isLastPageLoaded() {
        return lastPageLoaded;
    }
}
