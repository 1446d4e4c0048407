/*
 * Callbacks the reports presenter uses to drive the reports screen: toggle loading skeletons, show
 * an empty message, add static or dynamic report tabs, and reveal the tab strip.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

import com.telvitia.bellerageonline.data.api.models.main.reports.ReportItem;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DashboardInfo;

import java.util.ArrayList;

public interface IReportsFragment {

    void setTabLayoutVisible();

    void showEmptyMessage();

    void initStaticReportsFragment(ArrayList<ReportItem> reportsItems);

    void initDynamicReports(ArrayList<DashboardInfo> dashboardsInfo);

    void setUpSkeletons(boolean value);
}
