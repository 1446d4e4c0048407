/*
 * Shows the weekly schedule settings: a period value text field and a week-days picker, both
 * backed by the presenter's WeeklySettings. Injection in onViewCreated runs init, which copies
 * stored values into the views and then wires view changes to the presenter. The presenter in turn
 * calls showSubmitErrors and clearSubmitErrors to update the error display.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.WeeklySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.WeeklySubmitErrors;
import com.telvitia.bellerageonline.databinding.FragmentWeeklySettingsBinding;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class WeeklySettingsFragment extends PeriodSettingsFragment<WeeklySettingsFragmentPresenter> {
    private FragmentWeeklySettingsBinding viewBinding;

    /**
     * Held from init until onDestroy so the text-change stream can be stopped.
     */
    private Subscription periodValueSubscription;

    @Inject
    public void init() {
        WeeklySettings periodSettings = presenter.getPeriodSettings();
        if (periodSettings != null) {
            String periodValue = periodSettings.getPeriodValue();
            List<Integer> weekDays = periodSettings.getWeekDays();
            if (periodValue != null) {
                viewBinding.periodValueEt.setText(periodValue);
            }
            if (weekDays != null && !weekDays.isEmpty()) {
                viewBinding.weekDaysView.setInitialValues(weekDays);
            }
        }
        // Subscribed after the stored text is set. RxTextView.textChanges also emits the current
        // text on subscribe, so the presenter receives the restored value at once and clears any
        // period value error.
        periodValueSubscription = RxTextView.textChanges(viewBinding.periodValueEt)
                .map(CharSequence::toString)
                .subscribe(s -> presenter.changePeriodValue(s));

        viewBinding.periodValueEt.setEnabled(editable);
        // When not editable, the week-days listener is never attached, so the presenter's week
        // days stay as loaded.
        if (editable) {
            viewBinding.weekDaysView.setOnWeekDayCheckedChangedListener((weekDayNumber, isChecked) -> presenter.handleWeekDaysChange(weekDayNumber, isChecked));
        } else {
            viewBinding.weekDaysView.disableWeekDays();
        }
    }

    @Override
    public void showSubmitErrors() {
        WeeklySubmitErrors submitErrors = presenter.getSubmitErrors();
        if (submitErrors != null) {
            if (submitErrors.getPeriodValueError() != null) {
                ValidationUtils.showInputError(getContext(),
                        viewBinding.periodValueEtContainerCl,
                        viewBinding.periodValueTitleTv,
                        viewBinding.periodValueErrorTv,
                        submitErrors.getPeriodValueError(), null);
            }
            if (submitErrors.getWeekDaysError() != null) {
                viewBinding.weekDaysView.showError(submitErrors.getWeekDaysError());
            }
        }
    }

    @Override
    public void clearSubmitErrors() {
        WeeklySubmitErrors submitErrors = presenter.getSubmitErrors();
        if (submitErrors != null) {
            if (submitErrors.getPeriodValueError() == null) {
                ValidationUtils.clearInputError(getContext(),
                        viewBinding.periodValueEtContainerCl,
                        viewBinding.periodValueTitleTv,
                        viewBinding.periodValueErrorTv, null);
            }
            if (submitErrors.getWeekDaysError() == null) {
                viewBinding.weekDaysView.clearError();
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentWeeklySettingsBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        // Null if init never ran.
        if (periodValueSubscription != null) {
            periodValueSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
