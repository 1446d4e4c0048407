/*
 * Holds the monthly schedule state (MonthlySettings) and its submit errors for
 * MonthlySettingsFragment. Checkbox, spinner and working-days changes update the settings, reset
 * the matching error, adjust the fragment's visible panel and then ask the host
 * ScheduleSettingsActivity's presenter to recheck the schedule. validateSettings requires months
 * first, then either applies the superclass month-day rules or checks week numbers and week days.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly;

import android.content.Context;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.MonthlySubmitErrors;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;

public class MonthlySettingsFragmentPresenter extends MonthDaysFragmentPresenter<MonthlySettingsFragment,
        MonthlySettings, MonthlySubmitErrors> {

    @Override
    public void initializePeriodSettings() {
        periodSettings = new MonthlySettings();
    }

    @Override
    public void initializeSubmitErrors() {
        submitErrors = new MonthlySubmitErrors();
    }

    @Override
    public void validateSettings() {
        // Validation silently does nothing until the view is attached and both the settings and
        // errors objects exist.
        if (view == null || periodSettings == null || submitErrors == null) {
            return;
        }

        Context context = view.getContext();

        // getMonths must return a non-null list here, since isEmpty is called on it directly.
        if (periodSettings.getMonths().isEmpty()) {
            // Falls back to fixed English text when the view has no context to resolve the string
            // resource.
            String error = (context != null) ? context.getString(R.string.error_validation_ssa_months) :
                    "You should select months!";

            submitErrors.setMonthsError(error);

            // With no months selected, only this error is set; the week checks are skipped.
            view.showSubmitErrors();

        } else {
            if (periodSettings.isByDays()) {
                super.validateSettings();
            } else {

                // Both week checks run independently, so both errors can be set and shown in a
                // single call.
                if (periodSettings.getWeekNumbers().isEmpty()) {
                    String error = (context != null) ? context.getString(R.string.error_validation_ssa_week_numbers) :
                            "You should select week numbers!";

                    submitErrors.setWeekNumbersError(error);
                }

                if (periodSettings.getWeekDays().isEmpty()) {
                    String error = (context != null) ? context.getString(R.string.error_validation_ssa_week_days) :
                            "You should select week days!";

                    submitErrors.setWeekDaysError(error);
                }

                if (!submitErrors.isEmpty()) {
                    view.showSubmitErrors();
                }
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast requires the host to be a
     * ScheduleSettingsActivity; the same holds for each later call to the parent presenter.
     */
    public void setByDaysInitialValue(boolean isByDays) {
        if (periodSettings != null && view != null) {
            periodSettings.setByDays(isByDays);

            // check schedule settings on initialization
            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());

            parent.presenter.checkScheduleSettings();
        }
    }

    @Override
    public void setWorkingDays(boolean workingDays) {
        super.setWorkingDays(workingDays);

        // Turning working days on forces by-days mode; turning them off leaves the stored mode
        // unchanged.
        if (periodSettings != null && workingDays && view != null) {
            periodSettings.setByDays(true);

            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());
            parent.presenter.checkScheduleSettings();
        }
    }

    public void handleMonthsChange(int monthNumber, boolean isChecked) {
        if (isChecked) {
            addSelectedMonth(monthNumber);
        } else {
            removeSelectedMonth(monthNumber);
        }

        // The units panel stays visible only while at least one month remains selected, so
        // unchecking the last month hides it.
        if (view != null) {
            if (hasSelectedMonths()) {
                view.showUnitsSettings();
            } else {
                view.hideUnitsSettings();
            }
        }
    }

    public void setByDaysOption() {
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setMonthDaysError(null);
            // clearSubmitErrors runs before setByDays, so it clears the indicators of the mode
            // that is still stored at that moment.
            view.clearSubmitErrors();

            periodSettings.setByDays(true);
            view.showDaysSettings();

            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());

            parent.presenter.checkScheduleSettings();
        }
    }

    public void setByWeeksOption() {
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setWeekNumbersError(null);
            submitErrors.setWeekDaysError(null);
            view.clearSubmitErrors();

            periodSettings.setByDays(false);
            view.showWeeksSettings();

            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());

            parent.presenter.checkScheduleSettings();
        }
    }

    public void handleWeekNumberChange(Integer monthNumber, boolean isChecked) {
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setWeekNumbersError(null);
            view.clearSubmitErrors();

            if (isChecked) {
                periodSettings.getWeekNumbers().add(monthNumber);
            } else {
                // Because the argument is an Integer, List.remove(Object) is chosen, which removes
                // the value rather than an index; the same applies to week days below.
                periodSettings.getWeekNumbers().remove(monthNumber);
            }

            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());
            parent.presenter.checkScheduleSettings();
        }
    }

    public void handleWeekDayChange(Integer dayNumber, boolean isChecked) {
        if (view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setWeekDaysError(null);
            view.clearSubmitErrors();

            if (isChecked) {
                periodSettings.getWeekDays().add(dayNumber);
            } else {
                periodSettings.getWeekDays().remove(dayNumber);
            }

            ScheduleSettingsActivity parent = ((ScheduleSettingsActivity) view.requireActivity());
            parent.presenter.checkScheduleSettings();
        }
    }

    /**
     * Returns false when the settings have not been created yet.
     */
    public boolean isByDaysSelected() {
        return periodSettings != null && periodSettings.isByDays();
    }
}
