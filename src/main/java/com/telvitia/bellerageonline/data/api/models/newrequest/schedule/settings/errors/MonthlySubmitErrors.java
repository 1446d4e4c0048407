/*
 * Collects four independent validation messages for a monthly schedule submit: months, month days,
 * week numbers and week days. A null field means that input has no error. Implementing
 * MonthDaysSubmitErrors lets callers that know only the interface read and write the month-days
 * message, while the other three fields are reached only through this concrete type.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

public class MonthlySubmitErrors implements IScheduleSettingsContract.MonthDaysSubmitErrors {

    private String monthsError;
    private String monthDaysError;
    private String weekNumbersError;
    private String weekDaysError;

    public String getMonthsError() {
        return monthsError;
    }

    public void setMonthsError(String monthsError) {
        this.monthsError = monthsError;
    }

    /**
     * Overrides the interface accessor, so the month-days message can be reached through
     * MonthDaysSubmitErrors without casting to the monthly type.
     */
    @Override
    public String getMonthDaysError() {
        return monthDaysError;
    }

    @Override
    public void setMonthDaysError(String monthDaysError) {
        this.monthDaysError = monthDaysError;
    }

    public String getWeekNumbersError() {
        return weekNumbersError;
    }

    public void setWeekNumbersError(String weekNumbersError) {
        this.weekNumbersError = weekNumbersError;
    }

    public String getWeekDaysError() {
        return weekDaysError;
    }

    public void setWeekDaysError(String weekDaysError) {
        this.weekDaysError = weekDaysError;
    }

    @Override
    public void clear() {
        // Resets all four fields so a new validation pass starts from an error-free state.
        monthsError = null;
        monthDaysError = null;
        weekNumbersError = null;
        weekDaysError = null;
    }

    @Override
    public boolean isEmpty() {
        // True only when all four messages are null. A single set message makes the whole object
        // non-empty.
        return monthsError == null
                && monthDaysError == null
                && weekNumbersError == null
                && weekDaysError == null;
    }
}
