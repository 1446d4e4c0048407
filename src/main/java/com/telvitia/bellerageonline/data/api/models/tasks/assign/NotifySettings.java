package com.telvitia.bellerageonline.data.api.models.tasks.assign;

/**
 * Reminder of an assigned task, sent in AssignTaskBody: a count of periods and the period type id.
 */
public class NotifySettings {

    private Integer periodNumber;
    private String periodType;

    public NotifySettings(Integer periodNumber, String periodType) {
        this.periodNumber = periodNumber;
        this.periodType = periodType;
    }
}
