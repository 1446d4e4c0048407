/*
 * Holds the period-value validation message for a daily schedule submit behind the SubmitErrors
 * contract, with null meaning there is no error.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

public class DailySubmitErrors implements IScheduleSettingsContract.SubmitErrors {

    private String periodValueError;

    public String getPeriodValueError() {
        return periodValueError;
    }

    public void setPeriodValueError(String periodValueError) {
        this.periodValueError = periodValueError;
    }

    @Override
    public void clear() {
        periodValueError = null;
    }

    @Override
    public boolean isEmpty() {
        // Only null counts as empty, so any assigned message, even an empty string, reports an
        // error.
        return periodValueError == null;
    }
}
