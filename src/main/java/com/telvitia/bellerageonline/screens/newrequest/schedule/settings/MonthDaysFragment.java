/*
 * Adds a month-day selector to a period settings fragment: it reads the working-days flag from the
 * arguments, forwards each checked or unchecked day to the presenter, and redraws the selector
 * when the presenter reports a fetched day list. Both injection methods here run after the base
 * fragment's own setup, so presenter and editable are already set when they run. Submit errors are
 * read from the presenter's errors model, cast to the month-days variant.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.os.Bundle;
import android.view.View;

import com.telvitia.bellerageonline.utils.views.selectors.days.month.MonthDaysView;

import javax.inject.Inject;

public abstract class MonthDaysFragment<P extends MonthDaysFragmentPresenter>
        extends PeriodSettingsFragment<P>
        implements IScheduleSettingsContract.MonthDaysFragment {

    public static final String KEY_WORKING_DAYS = "WORKING_DAYS";

    protected MonthDaysView monthDaysView;

    @Inject
    public void setArgumentsFromBundle(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // getBoolean returns false when the key is absent, so a bundle without it leaves
            // workingDays false.
            presenter.setWorkingDays(bundle.getBoolean(KEY_WORKING_DAYS));
        }
    }

    @Inject
    public void initializeMonthDays(){
        // The listener is attached only when editable, so a read-only selector never changes the
        // presenter's selected days.
        if(editable) {
            monthDaysView.setOnMonthDayCheckedChangedListener((dayNumber, isChecked) -> {
                if (presenter != null) {
                    if (isChecked) {
                        presenter.addSelectedDay(dayNumber);
                    } else {
                        presenter.removeSelectedDay(dayNumber);
                    }
                }
            });
        }
        monthDaysView.setEditable(editable);
    }

    @Override
    public void setWorkingDays(boolean workingDays) {
        if(presenter != null){
            presenter.setWorkingDays(workingDays);
        }
    }

    @Override
    public void showMonthDays() {
        if(presenter != null){
            // Initial selections are shown once, then the flag is reset so later fetches draw the
            // list with nothing checked.
            if(presenter.hasInitialMonthDays()) {
                monthDaysView.setMonthDays(presenter.getMonthDays(), presenter.getSelectedMonthDays());
                presenter.setHasInitialMonthDays(false);
            } else {
                monthDaysView.setMonthDays(presenter.getMonthDays(), null);
            }
        }
    }

    public void showMonthDaysLoader(){
        if(monthDaysView.getVisibility() != View.VISIBLE){
            monthDaysView.setVisibility(View.VISIBLE);
        }
        monthDaysView.setMonthDaysFetching(true);
    }

    public void hideMonthDaysLoader(){
        monthDaysView.setMonthDaysFetching(false);
    }

    @Override
    public void updateMonthDays() {
        if(presenter != null) {
            presenter.fetchMonthDays();
        }
    }

    @Override
    public void showSubmitErrors() {
        IScheduleSettingsContract.MonthDaysSubmitErrors submitErrors = (IScheduleSettingsContract.MonthDaysSubmitErrors) presenter.getSubmitErrors();
        if(submitErrors != null && submitErrors.getMonthDaysError() != null) {
            monthDaysView.showError(submitErrors.getMonthDaysError());
        }
    }

    @Override
    public void clearSubmitErrors() {
        IScheduleSettingsContract.MonthDaysSubmitErrors submitErrors = (IScheduleSettingsContract.MonthDaysSubmitErrors) presenter.getSubmitErrors();
        // The error is cleared only once the presenter's month-days message has been reset to
        // null; a message that is still set stays visible.
        if(submitErrors != null && submitErrors.getMonthDaysError() == null) {
            monthDaysView.clearError();
        }
    }

}
