/*
 * Keeps the quarterly settings for the quarterly fragment. It turns one chosen month of a quarter
 * into the matching month of all four quarters, then reloads the month days.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.QuarterlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.QuarterlySubmitErrors;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;

import java.util.List;

public class QuarterlySettingsFragmentPresenter extends
        MonthDaysFragmentPresenter<QuarterlySettingsFragment, QuarterlySettings, QuarterlySubmitErrors> {
    @Override
    public void initializePeriodSettings() {
        periodSettings = new QuarterlySettings();
    }

    @Override
    public void initializeSubmitErrors() {
        submitErrors = new QuarterlySubmitErrors();
    }

    /**
     * Clears errors, stores the month and asks the host ScheduleSettingsActivity to recheck
     * settings, then rebuilds the months list in place. The host must be that activity class or
     * the cast fails.
     */
    public void handleQuartersMonthNumberChange(int monthNumber) {
        if (periodSettings != null && view != null) {
            clearAllSubmitErrors();
            periodSettings.setMonthNumber(monthNumber);
            ((ScheduleSettingsActivity) view.requireActivity()).presenter.checkScheduleSettings();

            List<Integer> months = periodSettings.getMonths();
            months.clear();
            // the same month of each of the four quarters
            for (int i = 0; i <= 3; i++) {
                // Steps three months at a time from the chosen one, so monthNumber 2 gives 2, 5, 8
                // and 11.
                int month = (i * 3) + monthNumber;
                addSelectedMonth(month);
            }
            fetchMonthDays();
        }
    }
}
