/*
 * Carries a single initial-loading flag for a reports request, fixed at construction.
 */
package com.telvitia.bellerageonline.data.api.models.main.reports;

public class ReportsQuery {

    private final boolean initialLoading;

    public ReportsQuery(boolean initialLoading) {
        this.initialLoading = initialLoading;
    }
}
