/*
 * Shows and edits the period value for a daily schedule. onCreateView inflates the binding,
 * onViewCreated then runs injection, and injection ends by calling init, which fills in any
 * existing value, subscribes to text changes and applies the editable flag; init reads the
 * binding, so the binding must exist before injection. Each change of text goes to the presenter,
 * which stores it and asks the activity's presenter to recheck the settings. Errors are drawn from
 * the presenter's DailySubmitErrors, and the subscription is released in onDestroy.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.DailySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.DailySubmitErrors;
import com.telvitia.bellerageonline.databinding.FragmentDailySettingsBinding;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.inject.Inject;

import rx.Subscription;

public class DailySettingsFragment
        extends PeriodSettingsFragment<DailySettingsFragmentPresenter> {
    private FragmentDailySettingsBinding viewBinding;
    /**
     * Kept so onDestroy can stop the text-change stream feeding the presenter.
     */
    private Subscription periodValueSubscription;

    @Inject
    public void init() {
        // For the case when it's needed to show existing period settings
        DailySettings periodSettings = presenter.getPeriodSettings();
        if (periodSettings != null) {
            String periodValue = periodSettings.getPeriodValue();
            if (periodValue != null) {
                viewBinding.periodValueEt.setText(periodValue);
            }
        }

        // RxTextView.textChanges emits the current text on subscribe, so a pre-filled value
        // reaches the presenter at once as well as every later edit.
        periodValueSubscription = RxTextView.textChanges(viewBinding.periodValueEt)
                .map(CharSequence::toString)
                .subscribe(value -> presenter.setPeriodValue(value));

        // editable comes from the base fragment; a disabled field still shows the pre-filled
        // value.
        viewBinding.periodValueEt.setEnabled(editable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        viewBinding = FragmentDailySettingsBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run after onCreateView, because init reads viewBinding.
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        // Stays null if the fragment is destroyed before injection ran.
        if (periodValueSubscription != null) {
            periodValueSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showSubmitErrors() {
        // Shows only the period value error; a null error message is passed on to ValidationUtils
        // unchanged.
        DailySubmitErrors submitErrors = presenter.getSubmitErrors();
        ValidationUtils.showInputError(
                getContext(),
                viewBinding.periodValueEtWrapperCl,
                viewBinding.periodValueTitleTv,
                viewBinding.periodValueErrorTv,
                submitErrors.getPeriodValueError(), null);
    }

    @Override
    public void clearSubmitErrors() {
        ValidationUtils.clearInputError(
                getContext(),
                viewBinding.periodValueEtWrapperCl,
                viewBinding.periodValueTitleTv,
                viewBinding.periodValueErrorTv, null);
    }
}
