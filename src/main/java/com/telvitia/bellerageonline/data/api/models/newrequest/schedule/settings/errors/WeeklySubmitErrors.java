/*
 * Holds two validation messages for a weekly schedule submit, one for the period value and one for
 * the week days, behind the SubmitErrors contract. A null field means that input passed.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

public class WeeklySubmitErrors implements IScheduleSettingsContract.SubmitErrors {

    private String periodValueError;
    private String weekDaysError;

    public String getPeriodValueError() {
        return periodValueError;
    }

    public void setPeriodValueError(String periodValueError) {
        this.periodValueError = periodValueError;
    }

    public String getWeekDaysError() {
        return weekDaysError;
    }

    public void setWeekDaysError(String weekDaysError) {
        this.weekDaysError = weekDaysError;
    }

    @Override
    public void clear() {
        periodValueError = null;
        weekDaysError = null;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only when both messages are null. If either one is set, the submit has an
        // error.
        return periodValueError == null && weekDaysError == null;
    }
}
