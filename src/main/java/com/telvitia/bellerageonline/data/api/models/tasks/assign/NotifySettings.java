/*
 * Mutable reminder pair, set through the constructor and changeable through setters. periodNumber
 * is an Integer, so null can stand for no count, and nothing here checks that the count and type
 * are set together.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.assign;

/**
 * Reminder before a task's due date, sent with an assignment: a count of periods and the period
 * type id.
 */
public class NotifySettings {
    private Integer periodNumber;
    private String periodType;

    public NotifySettings(Integer periodNumber, String periodType) {
        this.periodNumber = periodNumber;
        this.periodType = periodType;
    }

    public Integer getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(Integer periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }
}
