/*
 * Request body for loading notification history: a start date, a projects filter of any shape, an
 * initial flag and a period. Three setters return this so calls can be chained.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

public class NotificationsHistoryBody {

    private String dateFrom;

    /**
     * Typed as Object, so any value can be passed, for example a list of ids or a map, and the
     * serializer decides its shape at runtime.
     */
    private Object projects;

    private Boolean initial;

    private Integer period;

    public String getDateFrom() {
        return dateFrom;
    }

    public Object getProjects() {
        return projects;
    }

    public NotificationsHistoryBody setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public NotificationsHistoryBody setProjects(Object projects) {
        this.projects = projects;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to end a chain or stand on its own.
     * Initial is either null or true, and is never set to false here.
     */
    public void setInitial() {
        this.initial = true;
    }

    public NotificationsHistoryBody setPeriod(Integer period) {
        this.period = period;
        return this;
    }
}
