/*
 * Bundle keys for passing report items and dashboard info to tab fragments.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

public class ReportsConstants {
    public static final String REPORTS_ITEMS = "reports_items";
    public static final String DASHBOARD_INFO = "dashboard_info";
}
