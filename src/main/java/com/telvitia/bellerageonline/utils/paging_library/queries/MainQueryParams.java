/*
 * Immutable key for one main-screen list query, read through its getters.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

/**
 * Paging parameters of a main-screen list: the project, the section and the tab it shows.
 */
public class MainQueryParams implements IQueryParams {

    /**
     * The three ids are stored as given; nothing here checks them for null.
     */
    private final String projectId;
    private final String sectionId;
    private final String tabId;

    public MainQueryParams(String projectId, String sectionId, String tabId) {
        this.projectId = projectId;
        this.sectionId = sectionId;
        this.tabId = tabId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getTabId() {
        return tabId;
    }
}
