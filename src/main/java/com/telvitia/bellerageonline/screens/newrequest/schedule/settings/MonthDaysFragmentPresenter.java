/*
 * Holds the month and day selections for a month-based period setting and keeps the list of
 * selectable days in step with the chosen months. Each add or remove edits the settings lists,
 * clears the matching error and asks the host activity's presenter to re-check the whole schedule.
 * fetchMonthDays posts the chosen months and the working-days flag to the API and turns the
 * returned count into numbered day entries for the fragment to draw. The hasInitialMonthDays flag
 * decides whether a fetch keeps or drops the days already selected.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.content.Context;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDay;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDaysBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDaysResponse;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.MonthlySubmitErrors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthDaysFragmentPresenter<F extends MonthDaysFragment, S extends IScheduleSettingsContract.PeriodSettingsWithMonthDays, E extends IScheduleSettingsContract.MonthDaysSubmitErrors>
        extends PeriodSettingsFragmentPresenter<F, S, E>
        implements IScheduleSettingsContract.MonthDaysFragmentPresenter {

    /**
     * Sent with every month-days request; set from the fragment arguments before any fetch.
     */
    protected boolean workingDays;

    private final List<MonthDay> monthDays = new ArrayList<>();
    private boolean hasInitialMonthDays = false;

    @Override
    public void setWorkingDays(boolean workingDays) {
        this.workingDays = workingDays;
    }

    @Override
    public void addSelectedMonth(Integer monthNumber) {
        // Does nothing unless view, settings and errors are all set, which also holds after finish
        // has nulled them.
        if(view != null && periodSettings != null && submitErrors != null) {
            // Only the MonthlySubmitErrors variant carries a months error; other variants just
            // take the new month.
            if(submitErrors instanceof MonthlySubmitErrors) {
                ((MonthlySubmitErrors)submitErrors).setMonthsError(null);
                view.clearSubmitErrors();
            }
            periodSettings.getMonths().add(monthNumber);
            ((ScheduleSettingsActivity)view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    @Override
    public void removeSelectedMonth(Integer monthNumber) {
        if(view != null && periodSettings != null && submitErrors != null) {
            if(submitErrors instanceof MonthlySubmitErrors) {
                ((MonthlySubmitErrors)submitErrors).setMonthsError(null);
                view.clearSubmitErrors();
            }
            // monthNumber is an Integer, so List.remove(Object) drops the first element equal to
            // it; with an int it would remove by index, e.g. removing month 3 from [1, 3] would
            // throw instead of leaving [1].
            periodSettings.getMonths().remove(monthNumber);
            ((ScheduleSettingsActivity)view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    @Override
    public void addSelectedDay(Integer integer) {
        if(view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setMonthDaysError(null);
            view.clearSubmitErrors();
            periodSettings.getMonthDays().add(integer);
            ((ScheduleSettingsActivity)view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    @Override
    public void removeSelectedDay(Integer integer) {
        if(view != null && periodSettings != null && submitErrors != null) {
            submitErrors.setMonthDaysError(null);
            view.clearSubmitErrors();
            // Removes by value, as in removeSelectedMonth.
            periodSettings.getMonthDays().remove(integer);
            ((ScheduleSettingsActivity)view.requireActivity()).presenter.checkScheduleSettings();
        }
    }

    /**
     * Skipped when the view or settings are gone, so a result arriving after finish changes
     * nothing.
     */
    private void clearSelectedDays(){
        if(periodSettings != null) {
            if(view != null) {
                periodSettings.getMonthDays().clear();
                ((ScheduleSettingsActivity) view.requireActivity()).presenter.checkScheduleSettings();
            }
        }
    }

    @Override
    public void fetchMonthDays() {
        // Without at least one chosen month no request is sent and the loader is not shown.
        if (api != null && view != null && periodSettings != null && hasSelectedMonths()) {
            view.showMonthDaysLoader();
            api.getMonthDays(new MonthDaysBody(periodSettings.getMonths(), workingDays))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(MonthDaysResponse::getDays)
                    .subscribe(new DisposableSingleObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            // When the settings came with days already selected, this first result
                            // keeps them for showMonthDays to check; otherwise the old selection
                            // is emptied before the new list is drawn.
                            if(!hasInitialMonthDays) {
                                clearSelectedDays();
                            }
                            monthDays.clear();
                            // A count of 30 yields entries labelled "1" to "30" with values 1 to
                            // 30; a count of zero leaves the list empty.
                            for (int i = 1; i <= integer; i++) {
                                monthDays.add(new MonthDay(Integer.toString(i), i));
                            }
                            if(view != null) {
                                view.showMonthDays();
                                view.hideMonthDaysLoader();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the day list stays as it was and only the loader is
                            // hidden.
                            e.printStackTrace();
                            if(view != null) {
                                view.hideMonthDaysLoader();
                            }
                        }
                    });
        }
    }

    @Override
    public void validateSettings() {
        if(view != null && periodSettings != null && submitErrors != null) {
            Context context = view.getContext();
            // Only an empty selection sets an error; a non-empty one leaves any existing message
            // as it is, and the literal text is used when the fragment has no context.
            if (periodSettings.getMonthDays().isEmpty()) {
                submitErrors.setMonthDaysError(context != null ? context.getString(R.string.error_validation_ssa_month_days) : "Required field");
                view.showSubmitErrors();
            }
        }
    }

    @Override
    public List<MonthDay> getMonthDays() {
        return monthDays;
    }

    @Override
    public List<Integer> getSelectedMonthDays() {
        // An empty selection is reported as null, which the fragment passes on as no checked days.
        return periodSettings != null && !periodSettings.getMonthDays().isEmpty()? periodSettings.getMonthDays(): null;
    }

    @Override
    public boolean isWorkingDays() {
        return workingDays;
    }

    @Override
    public boolean hasInitialMonthDays() {
        return hasInitialMonthDays;
    }

    @Override
    public void setHasInitialMonthDays(boolean hasInitialMonthDays) {
        this.hasInitialMonthDays = hasInitialMonthDays;
    }

    @Override
    public boolean hasSelectedMonths() {
        return periodSettings != null && periodSettings.getMonths().size() != 0;
    }
}
