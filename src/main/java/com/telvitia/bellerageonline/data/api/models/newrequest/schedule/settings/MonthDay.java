/*
 * Immutable pair of label and day number, both final and set once. value is an Integer, so it is
 * null if a caller passes none.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

/**
 * A day of the month to pick in the schedule settings: its label and its number.
 */
public class MonthDay {
    private final String name;
    private final Integer value;

    public MonthDay(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
