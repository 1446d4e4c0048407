/*
 * Immutable request payload that sends a dashboard's widget ordering as a list of strings,
 * together with the project and dashboard ids.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.List;

public class LayoutRequestBody {
    private final String projectGuid;
    private final String dashboardId;
    private final List<String> layout;

    /**
     * The projectId argument is stored as projectGuid.
     */
    public LayoutRequestBody(String projectId, String dashboardId, List<String> layout) {
        this.projectGuid = projectId;
        this.dashboardId = dashboardId;
        this.layout = layout;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public List<String> getLayout() {
        return layout;
    }
}
