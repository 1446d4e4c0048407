/*
 * Holds the schedule settings being edited on the schedule settings screen and keeps the screen's
 * buttons, panels and error messages in step with them. Each setter writes one field into the
 * working copy and then calls checkScheduleSettings, which compares that copy with the snapshot
 * taken in setScheduleSettings to decide between showing Save or Delete. saveScheduleSettings
 * validates the fields common to every period, asks the view for the period-specific settings of
 * the current fragment, stores them in the matching slot and hands the result back through
 * view.returnScheduleSettings. Period-specific validation lives in the fragment presenters, which
 * call back into checkScheduleSettings through the activity.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.content.Context;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.DailySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.QuarterlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.WeeklySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.CommonSubmitErrors;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.CarryEventState;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.SchedulePeriodState;

import org.threeten.bp.LocalDate;

public class ScheduleSettingsPresenter extends BasePresenter<ScheduleSettingsActivity>
        implements IScheduleSettingsContract.Presenter {
    /**
     * Baseline for checkScheduleSettings; setScheduleSettings replaces it with a separate instance
     * built from the incoming settings, so edits to the working copy leave it unchanged.
     */
    private ScheduleSettings defaultScheduleSettings = new ScheduleSettings();
    /**
     * Working copy that every setter mutates; saveScheduleSettings sets it to null when the period
     * is once, so getScheduleSettings then returns null.
     */
    private ScheduleSettings scheduleSettings = new ScheduleSettings();
    /**
     * Errors for fields shared by all period types; only the create-before error is set in this
     * class.
     */
    private final CommonSubmitErrors commonSubmitErrors = new CommonSubmitErrors();
    /**
     * Combined with mode in checkScheduleSettings; when false the Save and Delete buttons are
     * never switched here.
     */
    private boolean editable;
    private NewRequestActivity.MODE mode;

    public void start(ScheduleSettingsActivity view, boolean editable) {
        super.start(view);
        this.editable = editable;
    }

    /**
     * Stores the enum name as a string so saveScheduleSettings can turn it back with valueOf. The
     * period fragment is replaced for every type, once included, while the shared settings panel
     * is shown only for repeating periods.
     */
    void setSchedulePeriod(SchedulePeriodState.SchedulePeriod schedulePeriod) {
        scheduleSettings.setPeriodType(schedulePeriod.getType().name());
        checkScheduleSettings();
        if (view != null) {
            if (schedulePeriod.getType() != SchedulePeriodState.SchedulePeriodType.once) {
                view.setScheduleSettingsVisibility(true);
            } else {
                // A once schedule is returned without validation, so any errors left from a
                // repeating period would otherwise stay on screen.
                clearAllSubmitErrors();
                view.setScheduleSettingsVisibility(false);
            }
            view.replaceSchedulePeriodSettingsFragment(schedulePeriod.getType());
        }
    }

    public void setWorkingDays(boolean workingDays) {
        scheduleSettings.setWorkingDays(workingDays);
        checkScheduleSettings();
        if (view != null) {
            // The carry event spinner is shown only while working days is on; the flag is also
            // passed on to the current period fragment.
            view.setCarryEventSpinnerVisibility(workingDays);
            view.passWorkingDaysToScheduleSettingsFragment(workingDays);
        }
    }

    void setDefaultOnClient(boolean defaultOnClient) {
        scheduleSettings.setDefaultOnClient(defaultOnClient);
        checkScheduleSettings();
    }

    void setCarryEventValue(CarryEventState.CarryEvent carryEvent) {
        scheduleSettings.setCarryEvent(carryEvent.getId());
        checkScheduleSettings();
    }

    /**
     * The error for this field and the errors on screen are cleared before the value is stored, so
     * typing removes a stale required message. With no view attached the value is not stored at
     * all.
     */
    void setCreateBeforeValue(String value) {
        if (view != null) {
            commonSubmitErrors.setCreateBeforeError(null);
            view.clearSubmitErrors();
            scheduleSettings.setCreateBefore(value);
            checkScheduleSettings();
        }
    }

    void setExpirationDate(LocalDate date) {
        // A null date stores null, which clears any expiration date set before.
        String convertDateToBaseISO = date != null ? DateUtils.convertDateToBaseISO(date) : null;
        scheduleSettings.setExpirationDate(convertDateToBaseISO);
        checkScheduleSettings();
    }

    /**
     * Three outcomes: once returns at once, annualy returns only if the common errors are empty,
     * and other periods also need non-null settings from the fragment. Example: weekly with an
     * empty create-before value sets the required error, so commonSubmitErrors is not empty and
     * nothing is returned even though the fragment settings were read.
     */
    void saveScheduleSettings() {
        if (view != null) {
            SchedulePeriodState.SchedulePeriodType schedulePeriodType =
                    SchedulePeriodState.SchedulePeriodType.valueOf(scheduleSettings.getPeriodType());
            if (schedulePeriodType == SchedulePeriodState.SchedulePeriodType.once) {
                scheduleSettings = null;
                view.returnScheduleSettings();
            } else {
                validateSettings();
                if (schedulePeriodType != SchedulePeriodState.SchedulePeriodType.annualy) {
                    // Calling this lets the current fragment run its own validation and give back
                    // its typed settings; null means no settings and blocks the return.
                    IScheduleSettingsContract.PeriodSettings periodSettings = view.retrievePeriodSettings();
                    if (commonSubmitErrors.isEmpty() && periodSettings != null) {
                        // Each cast relies on the fragment on screen matching the stored period
                        // type.
                        switch (SchedulePeriodState.SchedulePeriodType.valueOf(scheduleSettings.getPeriodType())) {
                            case daily:
                                scheduleSettings.setDaily((DailySettings) periodSettings);
                                // The other three slots are cleared so only the chosen period's
                                // settings go back with the result.
                                scheduleSettings.clearWeekly();
                                scheduleSettings.clearMonthly();
                                scheduleSettings.clearQuarterly();
                                break;
                            case weekly:
                                scheduleSettings.setWeekly((WeeklySettings) periodSettings);
                                scheduleSettings.clearDaily();
                                scheduleSettings.clearMonthly();
                                scheduleSettings.clearQuarterly();
                                break;
                            case monthly:
                                scheduleSettings.setMonthly((MonthlySettings) periodSettings);
                                scheduleSettings.clearDaily();
                                scheduleSettings.clearWeekly();
                                scheduleSettings.clearQuarterly();
                                break;
                            case quarterly:
                                scheduleSettings.setQuarterly((QuarterlySettings) periodSettings);
                                scheduleSettings.clearDaily();
                                scheduleSettings.clearWeekly();
                                scheduleSettings.clearMonthly();
                                break;
                        }
                        view.returnScheduleSettings();
                    }
                } else if (commonSubmitErrors.isEmpty()) {
                    view.returnScheduleSettings();
                }
            }
        }
    }

    @Override
    public void validateSettings() {
        if (view != null) {
            Context context = view;
            String createBefore = scheduleSettings.getCreateBefore();
            if (createBefore == null || createBefore.isEmpty()) {
                commonSubmitErrors.setCreateBeforeError(
                        context.getString(R.string.error_validation_required));
            }
            if (!commonSubmitErrors.isEmpty()) {
                view.showSubmitErrors();
            }
        }
    }

    @Override
    public void clearAllSubmitErrors() {
        // The view is asked to clear errors only when there are errors to clear.
        if (view != null && !commonSubmitErrors.isEmpty()) {
            commonSubmitErrors.clear();
            view.clearSubmitErrors();
        }
    }

    public boolean isWorkingDays() {
        return scheduleSettings.isWorkingDays();
    }

    ScheduleSettings getScheduleSettings() {
        return scheduleSettings;
    }

    void setScheduleSettings(ScheduleSettings scheduleSettings) {
        // A null argument is ignored and both the working copy and the baseline stay as they were.
        if (scheduleSettings != null) {
            this.scheduleSettings = scheduleSettings;
            this.defaultScheduleSettings = new ScheduleSettings(scheduleSettings);
        }
    }

    public void setMode(NewRequestActivity.MODE mode) {
        this.mode = mode;
    }

    CommonSubmitErrors getCommonSubmitErrors() {
        return commonSubmitErrors;
    }

    /**
     * Only in EDIT_SCHEDULE mode with editing allowed: unchanged settings offer Delete, any change
     * offers Save instead. Equality is whatever ScheduleSettings.equals compares.
     */
    public void checkScheduleSettings() {
        if (mode == NewRequestActivity.MODE.EDIT_SCHEDULE && editable && view != null) {
            if (defaultScheduleSettings.equals(scheduleSettings)) {
                view.showDeleteButton();
                view.hideSaveButton();
            } else {
                view.showSaveButton();
                view.hideDeleteButton();
            }
        }
    }
}
