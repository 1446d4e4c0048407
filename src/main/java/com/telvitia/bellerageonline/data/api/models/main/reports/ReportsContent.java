/*
 * Wraps a list of report items. The list is created empty with the object and has no setter, and
 * getContent returns that same list, so callers change it in place.
 */
package com.telvitia.bellerageonline.data.api.models.main.reports;

import java.util.ArrayList;

public class ReportsContent {
    private final ArrayList<ReportItem> content = new ArrayList<>();

    public ArrayList<ReportItem> getContent() {
        return content;
    }
}
