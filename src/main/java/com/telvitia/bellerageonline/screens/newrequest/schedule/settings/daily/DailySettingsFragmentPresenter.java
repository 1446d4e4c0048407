/*
 * Keeps the DailySettings and DailySubmitErrors behind the daily period fragment. The base class
 * calls the two initializers to create them; setPeriodValue stores each edit, clears errors and
 * asks the activity's presenter to recheck Save or Delete, while validateSettings marks an empty
 * value as required.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily;

import android.content.Context;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.DailySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.DailySubmitErrors;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;

public class DailySettingsFragmentPresenter extends PeriodSettingsFragmentPresenter<DailySettingsFragment, DailySettings, DailySubmitErrors> {

    @Override
    public void initializePeriodSettings() {
        periodSettings = new DailySettings();
    }

    @Override
    public void initializeSubmitErrors() {
        submitErrors = new DailySubmitErrors();
    }

    /**
     * Does nothing until both the view and the settings exist. requireActivity throws if the
     * fragment is not attached, and the cast expects the host to be ScheduleSettingsActivity.
     */
    public void setPeriodValue(String value) {
        if (view != null && periodSettings != null) {
            clearAllSubmitErrors();
            periodSettings.setPeriodValue(value);
            ((ScheduleSettingsActivity) view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    @Override
    public void validateSettings() {
        if (view != null && periodSettings != null && submitErrors != null) {
            Context context = view.getContext();
            String periodValue = periodSettings.getPeriodValue();
            if (periodValue == null || periodValue.isEmpty()) {
                submitErrors.setPeriodValueError(context != null ?
                        context.getString(R.string.error_validation_required) :
                        "Required field!");
                view.showSubmitErrors();
            }
        }
    }

}
