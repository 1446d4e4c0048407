/*
 * Holds only the month-days validation message for a quarterly schedule submit. It uses the
 * MonthDaysSubmitErrors contract, so code written against that interface can handle it the same
 * way as the monthly errors.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

public class QuarterlySubmitErrors implements IScheduleSettingsContract.MonthDaysSubmitErrors {

    private String monthDaysError;

    @Override
    public String getMonthDaysError() {
        return monthDaysError;
    }

    @Override
    public void setMonthDaysError(String monthDaysError) {
        this.monthDaysError = monthDaysError;
    }

    @Override
    public void clear() {
        monthDaysError = null;
    }

    @Override
    public boolean isEmpty() {
        // Only null counts as empty, so any assigned message, even an empty string, reports an
        // error.
        return monthDaysError == null;
    }
}
