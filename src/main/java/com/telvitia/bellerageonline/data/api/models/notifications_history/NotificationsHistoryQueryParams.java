/*
 * Mutable query parameters for the notification-history paging source: a fetch mode from the
 * presenter, a filter map and a project guid taken from a report. Each setter returns this so the
 * parameters can be built in one chain.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryPresenter;
import com.telvitia.bellerageonline.utils.paging_library.queries.IQueryParams;

import java.util.HashMap;

public class NotificationsHistoryQueryParams implements IQueryParams {

    private NotificationsHistoryPresenter.FETCH_MODE fetchMode;

    private HashMap<String, Object> filtersHashMap;

    private String projectGuidFromReport;

    public HashMap<String, Object> getFiltersHashMap() {
        return filtersHashMap;
    }

    public NotificationsHistoryPresenter.FETCH_MODE getFetchMode() {
        return fetchMode;
    }

    public String getProjectGuidFromReport() {
        return projectGuidFromReport;
    }

    public NotificationsHistoryQueryParams setMode(NotificationsHistoryPresenter.FETCH_MODE fetchMode) {
        this.fetchMode = fetchMode;
        return this;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map are visible through
     * getFiltersHashMap.
     */
    public NotificationsHistoryQueryParams setFilters(HashMap<String, Object> filters) {
        filtersHashMap = filters;
        return this;
    }

    /**
     * Unset fields stay null, so readers of getProjectGuidFromReport must handle the case where no
     * report guid was given.
     */
    public NotificationsHistoryQueryParams setProjectGuidFromReport(String projectGuidFromReport) {
        this.projectGuidFromReport = projectGuidFromReport;
        return this;
    }
}
