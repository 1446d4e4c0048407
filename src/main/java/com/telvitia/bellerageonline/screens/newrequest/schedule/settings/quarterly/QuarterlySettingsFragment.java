/*
 * Shows the quarterly schedule settings: a spinner of months within a quarter, above the base
 * class's month-days view. onCreateView inflates the binding and hands the month-days view to the
 * base class. onViewCreated then calls component.inject, whose members injector sets the presenter
 * and calls init last, so init can use both the binding and the presenter. Each month choice goes
 * to presenter.handleQuartersMonthNumberChange, including the one set when the spinner is built.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.QuarterlySettings;
import com.telvitia.bellerageonline.databinding.FragmentQuarterlySettingsBinding;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragment;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.QuarterMonthState;

import java.util.List;

import javax.inject.Inject;

public class QuarterlySettingsFragment
        extends MonthDaysFragment<QuarterlySettingsFragmentPresenter> {
    private FragmentQuarterlySettingsBinding viewBinding;

    @Inject
    public void init() {
        initializeQuarterMonthSpinner();
    }

    /**
     * Without a context nothing is built, so the spinner stays empty and the presenter gets no
     * initial month.
     */
    private void initializeQuarterMonthSpinner() {
        Context context = getContext();
        if (context != null) {
            List<QuarterMonthState.QuarterMonth> quarterMonths =
                    new QuarterMonthState().getQuarterMonths();
            SpinAdapter<QuarterMonthState.QuarterMonth> adapter = new SpinAdapter<>(context,
                    R.layout.item_custom_spinner_right,
                    R.layout.item_custom_spinner_dropdown_right, quarterMonths,
                    new ISpinAdapterCallback<QuarterMonthState.QuarterMonth>() {
                        @Override
                        public void initListItemView(
                                View itemView, QuarterMonthState.QuarterMonth item) {
                            TextView labelTv = itemView.findViewById(R.id.label_tv);
                            labelTv.setText(item.getName());
                        }

                        @Override
                        public void initDropDownListItemView(
                                View itemView, QuarterMonthState.QuarterMonth item) {
                            TextView labelTv = itemView.findViewById(R.id.label_tv);
                            labelTv.setText(item.getName());
                        }

                        // Passes the entry's id as the month number, not its position.
                        @Override
                        public void onTouchListItemView(
                                QuarterMonthState.QuarterMonth item, int position) {
                            presenter.handleQuartersMonthNumberChange(item.getId());
                        }
                    });
            viewBinding.quarterMonthSpinner.setAdapter(adapter);

            int selectedMonthIndex = 0;
            QuarterlySettings periodSettings = presenter.getPeriodSettings();
            int monthNumber;
            // -1 means no month has been chosen yet
            if (periodSettings != null
                    && (monthNumber = periodSettings.getMonthNumber()) != -1) {
                // A stored month number is one-based and the spinner is zero-based, so a stored 2
                // selects index 1. The presenter's initial-month-days flag is set only in this
                // restored case.
                selectedMonthIndex = monthNumber - 1;
                presenter.setHasInitialMonthDays(true);
            }
            viewBinding.quarterMonthSpinner.setSelection(selectedMonthIndex);
            viewBinding.quarterMonthSpinner.setEnabled(editable);
            // Called even when nothing was stored, in which case the first entry's id becomes the
            // month. The presenter rebuilds its months and fetches month days each time the
            // spinner is set up.
            presenter.handleQuartersMonthNumberChange(
                    quarterMonths.get(selectedMonthIndex).getId());
        }
    }

    @Override
    public void setWorkingDays(boolean workingDays) {
        super.setWorkingDays(workingDays);
        // Runs after super so the update sees the new working-days flag.
        updateMonthDays();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentQuarterlySettingsBinding.inflate(inflater, container, false);
        // The base class's month-days code works on monthDaysView, so it is set here, before
        // injection runs in onViewCreated.
        monthDaysView = viewBinding.monthDaysView;
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
