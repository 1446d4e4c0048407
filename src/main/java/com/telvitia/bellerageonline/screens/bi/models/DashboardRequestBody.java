/*
 * Request payload naming a dashboard, project and parameter map, plus optional filters and preset
 * fields. The id and guid setters return this for chaining, while the preset setters don't.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.HashMap;

public class DashboardRequestBody {
    private String dashboardId;
    private String projectGuid;
    private HashMap<String, Object> parameters;
    private HashMap<String, Object> filters;
    private String presetId;
    private String presetName;

    /**
     * The map is stored by reference, so clearParameters later mutates the caller's map too.
     */
    public DashboardRequestBody(String dashboardId, String projectGuid, HashMap<String, Object> parameters) {
        this.dashboardId = dashboardId;
        this.projectGuid = projectGuid;
        this.parameters = parameters;
    }

    public DashboardRequestBody(String dashboardId, String projectGuid, HashMap<String, Object> parameters, String presetId) {
        this.dashboardId = dashboardId;
        this.projectGuid = projectGuid;
        this.parameters = parameters;
        this.presetId = presetId;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    /**
     * Returns projectGuid despite the getter name.
     */
    public String getProjectId() {
        return projectGuid;
    }

    public void setPresetID(String presetID) {
        this.presetId = presetID;
    }

    public String getPresetID() {
        return presetId;
    }

    /**
     * Keeps only periodStart and periodEnd and drops every other key. If either was missing, it is
     * put back with a null value. parameters must be non-null and its period values must be
     * Strings, or the cast fails.
     */
    public void clearParameters() {
        String periodStart = (String) parameters.get("periodStart");
        String periodEnd = (String) parameters.get("periodEnd");
        parameters.clear();
        parameters.put("periodStart", periodStart);
        parameters.put("periodEnd", periodEnd);
    }

    public DashboardRequestBody setDashboardId(String dashboardId) {
        this.dashboardId = dashboardId;
        return this;
    }

    public DashboardRequestBody setProjectGuid(String projectGuid) {
        this.projectGuid = projectGuid;
        return this;
    }

    public DashboardRequestBody setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        return this;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }
}
