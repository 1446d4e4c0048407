/*
 * Immutable request payload for a table export, pairing a project guid and an Integer dashboard id
 * with a parameter map held by reference.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.HashMap;

public class ExcelTableRequestBody {
    private final String projectGuid;
    private final Integer dashboardId;
    private final HashMap<String,Object> parameters;

    public ExcelTableRequestBody(String projectGuid, Integer dashboardId, HashMap<String, Object> parameters) {
        this.projectGuid = projectGuid;
        this.dashboardId = dashboardId;
        this.parameters = parameters;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public Integer getDashboardId() {
        return dashboardId;
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }
}
