/*
 * Holds the reminder exactly as text, with getters only; no parsing of periodNumber, including its
 * "2.0" form, happens here.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

/**
 * Reminder settings of a copied task, as the server sends them: the period count as numeric text
 * (e.g. "2" or "2.0") and the period type id.
 */
public class TaskNotifications {
    private String periodNumber;
    private String periodType;

    public String getPeriodNumber() {
        return periodNumber;
    }

    public String getPeriodType() {
        return periodType;
    }
}
