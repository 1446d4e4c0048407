/*
 * Holds weekly settings and submit errors for the weekly fragment, validates them, and applies
 * edits from the fragment. After each change it asks the host activity's presenter to recheck
 * settings.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly;

import android.content.Context;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.WeeklySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.WeeklySubmitErrors;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;

import java.util.List;

public class WeeklySettingsFragmentPresenter extends PeriodSettingsFragmentPresenter<WeeklySettingsFragment, WeeklySettings, WeeklySubmitErrors> {
    @Override
    public void initializePeriodSettings() {
        periodSettings = new WeeklySettings();
    }

    @Override
    public void initializeSubmitErrors() {
        submitErrors = new WeeklySubmitErrors();
    }

    @Override
    public void validateSettings() {
        if (view != null && periodSettings != null && submitErrors != null) {
            Context context = view.getContext();
            String periodValue = periodSettings.getPeriodValue();
            List<Integer> weekDays = periodSettings.getWeekDays();
            if (periodValue == null || periodValue.isEmpty()) {
                submitErrors.setPeriodValueError(context != null ? context.getString(R.string.error_validation_required) : "Required field!");
            }
            if (weekDays.isEmpty()) {
                submitErrors.setWeekDaysError(context != null ? context.getString(R.string.error_validation_ssa_week_days) : "You should select week days!");
            }

            if (!submitErrors.isEmpty()) {
                view.showSubmitErrors();
            }
        }
    }

    public void changePeriodValue(String periodValue) {
        // Each edit first nulls its own error and then asks the view to clear, so the field's
        // error display goes away as soon as the user types.
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setPeriodValueError(null);
            view.clearSubmitErrors();

            periodSettings.setPeriodValue(periodValue);
            ((ScheduleSettingsActivity) view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    public void handleWeekDaysChange(Integer weekDayNumber, boolean isChecked) {
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setWeekDaysError(null);
            view.clearSubmitErrors();

            if (isChecked) {
                // weekDayNumber is an Integer, so remove here is remove(Object) and drops that day
                // value; an int would remove by index instead.
                periodSettings.getWeekDays().add(weekDayNumber);
            } else {
                periodSettings.getWeekDays().remove(weekDayNumber);
            }
            ((ScheduleSettingsActivity) view.requireActivity()).presenter.checkScheduleSettings();
        }
    }
}
