/*
 * Defines the contract between the schedule settings activity, the per-period settings fragments
 * and their presenters. The activity view and each fragment share SubmitErrorsView, so validation
 * errors are shown and cleared through the same two calls, and every presenter shares
 * validateSettings and clearAllSubmitErrors through SubmitErrorsPresenter. FragmentPresenter ties
 * a fragment type, a settings model and an errors model together by type parameters; a fragment
 * hands its settings in with setPeriodSettings and reads the validated model back. The month-day
 * interfaces add selected months and days as integer lists, a fetched list of MonthDay entries and
 * a single month-days error message.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDay;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.SchedulePeriodState;

import java.util.List;

import org.threeten.bp.LocalDate;

public interface IScheduleSettingsContract {

    interface View extends IBaseContract.View, SubmitErrorsView{

        void passWorkingDaysToScheduleSettingsFragment(boolean workingDays);

        void returnScheduleSettings();

        void hideSaveButton();
        void showSaveButton();

        void hideDeleteButton();
        void showDeleteButton();

        void setCarryEventSpinnerVisibility(boolean visibility);

        void setExpirationDate(LocalDate date);

        void clearExpirationDate();

        void replaceSchedulePeriodSettingsFragment(SchedulePeriodState.SchedulePeriodType periodType);

        void setScheduleSettingsVisibility(boolean visibility);

        /**
         * Both the activity view and each fragment expose this; the PeriodSettingsFragment
         * implementation returns null when validation leaves errors.
         */
        PeriodSettings retrievePeriodSettings();
    }


    interface Fragment extends SubmitErrorsView{

        PeriodSettings retrievePeriodSettings();

    }

    interface SubmitErrorsView{

        void showSubmitErrors();

        void clearSubmitErrors();

    }


    interface Presenter extends SubmitErrorsPresenter{

    }

    interface SubmitErrorsPresenter{

        void validateSettings();

        void clearAllSubmitErrors();

    }

    interface FragmentPresenter<F extends Fragment, S extends PeriodSettings, E extends SubmitErrors> extends SubmitErrorsPresenter{

        /**
         * Binds the fragment that the later calls report to, so it must come before them.
         */
        void start(F fragment);

        void initializePeriodSettings();
        void initializeSubmitErrors();

        S getPeriodSettings();
        E getSubmitErrors();

        void setPeriodSettings(S model);

        void finish();
    }

    interface PeriodSettings{}


    interface PeriodSettingsWithMonthDays extends PeriodSettings{
        List<Integer> getMonths();
        void setMonths(List<Integer> months);

        List<Integer> getMonthDays();
        void setMonthDays(List<Integer> monthDays);
    }

    interface SubmitErrors{
        void clear();
        boolean isEmpty();
    }

    interface MonthDaysSubmitErrors extends SubmitErrors{
        String getMonthDaysError();
        void setMonthDaysError(String monthDaysError);
    }

    interface MonthDaysFragmentPresenter{

        void setWorkingDays(boolean workingDays);

        void addSelectedMonth(Integer integer);

        void removeSelectedMonth(Integer integer);

        void addSelectedDay(Integer integer);

        void removeSelectedDay(Integer integer);

        void fetchMonthDays();

        List<MonthDay> getMonthDays();

        List<Integer> getSelectedMonthDays();

        boolean isWorkingDays();

        /**
         * Marks that the settings arrived with days already chosen, so the next display keeps that
         * selection instead of showing nothing checked.
         */
        boolean hasInitialMonthDays();
        void setHasInitialMonthDays(boolean hasInitialMonthDays);

        boolean hasSelectedMonths();

    }


    interface MonthDaysFragment{

        void setWorkingDays(boolean workingDays);

        void showMonthDays();

        void updateMonthDays();

    }


}
