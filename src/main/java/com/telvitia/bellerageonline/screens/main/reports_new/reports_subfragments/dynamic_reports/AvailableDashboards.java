/*
 * Pairs a dashboard list with an error string. A null list is replaced by an empty one, so
 * getDashboardsInfo never returns null; the error is stored as given and may be null.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports;

import java.util.ArrayList;

public class AvailableDashboards {
    private final ArrayList<DashboardInfo> dashboardsInfo;
    private final String error;

    public AvailableDashboards(ArrayList<DashboardInfo> dashboardsInfo, String error) {
        this.error = error;
        if (dashboardsInfo == null) {
            this.dashboardsInfo = new ArrayList<>();
        } else {
            this.dashboardsInfo = dashboardsInfo;
        }
    }

    public ArrayList<DashboardInfo> getDashboardsInfo() {
        return dashboardsInfo;
    }

    public String getError() {
        return error;
    }
}
