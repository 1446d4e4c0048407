/*
 * Builds the monthly schedule settings screen: a grid of month checkboxes, a spinner that chooses
 * between scheduling by days and by weeks, and a panel of week-number and week-day choices, all
 * seeded from the presenter's MonthlySettings. Setup runs once from init, which injection triggers
 * in onViewCreated, so the binding inflated in onCreateView must already exist. User input goes to
 * the presenter through checkbox and spinner callbacks. The presenter then calls back into
 * showUnitsSettings, showDaysSettings, showWeeksSettings and the error methods to switch the
 * visible panel. When the screen is not editable, no listeners are attached and the controls are
 * disabled instead.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.MonthlySubmitErrors;
import com.telvitia.bellerageonline.databinding.FragmentMonthlySettingsBinding;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragment;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.MonthlyUnitsState;

import java.util.List;

import javax.inject.Inject;

public class MonthlySettingsFragment extends MonthDaysFragment<MonthlySettingsFragmentPresenter> {

    /**
     * Set in onCreateView; every view method here reads it, so none of them may run before the
     * view is inflated.
     */
    private FragmentMonthlySettingsBinding viewBinding;

    /**
     * Runs through the injector after the presenter is set. The order matters: the initial state
     * is shown first, and the spinner setup pushes the by-days flag into the presenter before the
     * week panel restores its values.
     */
    @Inject
    void init() {
        showInitialState();

        initializeMonths();

        initializeScheduleUnitsSpinner();

        initializeByWeeksSettings();
    }

    /**
     * Only when saved settings already hold at least one month does this mark the initial
     * selection and reveal the panel for the current working-days mode; otherwise the panel keeps
     * its layout default.
     */
    private void showInitialState() {
        MonthlySettings periodSettings = presenter.getPeriodSettings();

        if (periodSettings != null) {
            List<Integer> months = periodSettings.getMonths();

            if (months != null && !months.isEmpty()) {
                presenter.setHasInitialMonthDays(true);

                showSettingsByWorkingDays();
            }
        }
    }

    private void initializeMonths() {
        MonthlySettings periodSettings = presenter.getPeriodSettings();

        int monthNumber;

        // Walks a two-level layout in which each child of the container is a row of month
        // checkboxes.
        for (int i = 0; i < viewBinding.monthsContainerLl.getChildCount(); i++) {
            LinearLayout horizontalContainer = (LinearLayout) viewBinding.monthsContainerLl.getChildAt(i);

            for (int j = 0; j < horizontalContainer.getChildCount(); j++) {
                AppCompatCheckBox monthCheckbox = (AppCompatCheckBox) horizontalContainer.getChildAt(j);

                // Derives the month from grid position and assumes four checkboxes per row, e.g.
                // row 1, column 2 gives 1*4+2+1 = 7.
                monthNumber = i * 4 + j + 1;

                if (periodSettings != null) {
                    List<Integer> months = periodSettings.getMonths();

                    if (months != null && !months.isEmpty()) {
                        if (months.contains(monthNumber)) {
                            monthCheckbox.setChecked(true);
                        }
                    }
                }

                // Listeners are attached only after the saved state is applied, so restoring
                // checked months does not report changes back to the presenter.
                if (editable) {
                    // The lambda needs an effectively final copy because monthNumber is reused on
                    // every iteration.
                    int finalMonthNumber = monthNumber;

                    monthCheckbox.setOnCheckedChangeListener((btn, isChecked) -> {
                        presenter.handleMonthsChange(finalMonthNumber, isChecked);
                    });

                } else {
                    monthCheckbox.setEnabled(false);
                }
            }
        }
    }

    /**
     * If there is no context, the spinner is left unset and setByDaysInitialValue is never called.
     */
    private void initializeScheduleUnitsSpinner() {
        Context context = getContext();

        if (context != null) {
            MonthlyUnitsState state = new MonthlyUnitsState(context);

            List<MonthlyUnitsState.MonthlyUnit> units = state.getMonthlyUnits();

            SpinAdapter<MonthlyUnitsState.MonthlyUnit> adapter = new SpinAdapter<>(context, R.layout.item_custom_spinner,
                    R.layout.item_custom_spinner_dropdown, units,
                    new ISpinAdapterCallback<MonthlyUnitsState.MonthlyUnit>() {

                        @Override
                        public void initListItemView(View itemView, MonthlyUnitsState.MonthlyUnit item) {
                            TextView itemTv = itemView.findViewById(R.id.label_tv);

                            itemTv.setText(item.getName());
                        }

                        @Override
                        public void initDropDownListItemView(View dropDownView, MonthlyUnitsState.MonthlyUnit item) {
                            TextView itemTv = dropDownView.findViewById(R.id.label_tv);

                            itemTv.setText(item.getName());
                        }

                        // A unit picked by touch switches the presenter between the by-days and
                        // by-weeks options, which also redraws the panel and clears stale errors.
                        @Override
                        public void onTouchListItemView(MonthlyUnitsState.MonthlyUnit item, int position) {

                            if (item.isByDays()) {
                                presenter.setByDaysOption();
                            } else {
                                presenter.setByWeeksOption();
                            }
                        }
                    });

            viewBinding.monthlyUnitsSpinner.setAdapter(adapter);

            // Defaults to position 0 and moves to position 1 only when saved settings exist and
            // are not by days.
            int selectedItem = 0;
            MonthlySettings periodSettings = presenter.getPeriodSettings();

            if (periodSettings != null && !periodSettings.isByDays()) {
                selectedItem = 1;
            }

            viewBinding.monthlyUnitsSpinner.setSelection(selectedItem);
            viewBinding.monthlyUnitsSpinner.setEnabled(editable);

            // Records the selected unit's own by-days flag in the presenter, which also makes the
            // host activity recheck the schedule.
            presenter.setByDaysInitialValue(units.get(selectedItem).isByDays());
        }
    }

    public void initializeByWeeksSettings() {
        MonthlySettings periodSettings = presenter.getPeriodSettings();

        for (int i = 0; i < viewBinding.weekNumberContainerLl.getChildCount(); i++) {

            // Every box but the last maps to its position plus one, and the last maps to -1; for
            // example, with five boxes, positions 0 to 3 give 1 to 4 and position 4 gives -1.
            Integer monthNumber = (i == viewBinding.weekNumberContainerLl.getChildCount() - 1) ? -1 : i + 1;

            AppCompatCheckBox monthNumberCheckbox = (AppCompatCheckBox) viewBinding.weekNumberContainerLl.getChildAt(i);

            // Saved week numbers are restored only when the saved settings are by weeks; otherwise
            // every box stays unchecked.
            if (periodSettings != null && !periodSettings.isByDays()) {
                List<Integer> weekNumbers = periodSettings.getWeekNumbers();

                if (weekNumbers != null && !weekNumbers.isEmpty()) {
                    if (weekNumbers.contains(monthNumber)) {
                        monthNumberCheckbox.setChecked(true);
                    }
                }
            }

            // Listeners are attached after restoring, so the initial checks are not reported as
            // changes.
            if (editable) {
                monthNumberCheckbox.setOnCheckedChangeListener((btn, isChecked) -> {
                    presenter.handleWeekNumberChange(monthNumber, isChecked);
                });
            } else {
                monthNumberCheckbox.setEnabled(false);
            }
        }

        // Week days follow the same rule: they are restored only in by-weeks mode and only when
        // the list is non-empty.
        if (periodSettings != null && !periodSettings.isByDays()) {
            List<Integer> weekDays = periodSettings.getWeekDays();

            if (weekDays != null && !weekDays.isEmpty()) {
                viewBinding.weekDaysView.setInitialValues(weekDays);
            }
        }

        if (editable) {
            viewBinding.weekDaysView.setOnWeekDayCheckedChangedListener((weekDayNumber, isChecked) -> {
                presenter.handleWeekDayChange(weekDayNumber, isChecked);
            });
        } else {
            viewBinding.weekDaysView.disableWeekDays();
        }
    }

    @Override
    public void setWorkingDays(boolean workingDays) {
        super.setWorkingDays(workingDays);

        // The presenter can still be null if this is called before injection, and the panel is
        // refreshed only once at least one month is selected.
        if (presenter != null && presenter.hasSelectedMonths()) {
            showSettingsByWorkingDays();
        }
    }

    /**
     * Called by the presenter after a month changes; with no month selected it does nothing.
     */
    public void showUnitsSettings() {
        if (presenter.hasSelectedMonths()) {

            if (viewBinding.monthlyUnitsContainerLl.getVisibility() == View.GONE) {
                viewBinding.monthlyUnitsContainerLl.setVisibility(View.VISIBLE);
            }

            showSettingsByWorkingDays();
        }
    }

    public void hideUnitsSettings() {
        if (viewBinding.monthlyUnitsContainerLl.getVisibility() == View.VISIBLE) {
            viewBinding.monthlyUnitsContainerLl.setVisibility(View.GONE);
        }
    }

    public void showSettingsByWorkingDays() {
        if (presenter.hasSelectedMonths()) {
            // Working days force day-based scheduling. The spinner is reset to the by-days
            // position and hidden, and a fixed label takes its place.
            if (presenter.isWorkingDays()) {
                viewBinding.monthlyUnitsSpinner.setSelection(MonthlyUnitsState.POSITION_BY_DAYS);
                viewBinding.monthlyUnitsSpinner.setVisibility(View.GONE);
                viewBinding.monthlyUnitsByDaysTv.setVisibility(View.VISIBLE);

                showDaysSettings();
            } else {
                viewBinding.monthlyUnitsByDaysTv.setVisibility(View.GONE);
                viewBinding.monthlyUnitsSpinner.setVisibility(View.VISIBLE);

                // Without working days, the spinner is shown and the stored by-days flag picks the
                // panel.
                if (presenter.isByDaysSelected()) {
                    showDaysSettings();
                } else {
                    showWeeksSettings();
                }
            }
        }
    }

    /**
     * Both show methods make sure the outer units container is visible, then swap between the
     * month-days view and the weeks container.
     */
    public void showDaysSettings() {
        if (viewBinding.monthlyUnitsContainerLl.getVisibility() == View.GONE) {
            viewBinding.monthlyUnitsContainerLl.setVisibility(View.VISIBLE);
        }

        monthDaysView.setVisibility(View.VISIBLE);
        viewBinding.monthWeeksContainerLl.setVisibility(View.GONE);

        updateMonthDays();
    }

    public void showWeeksSettings() {
        if (viewBinding.monthlyUnitsContainerLl.getVisibility() == View.GONE) {
            viewBinding.monthlyUnitsContainerLl.setVisibility(View.VISIBLE);
        }

        monthDaysView.setVisibility(View.GONE);
        viewBinding.monthWeeksContainerLl.setVisibility(View.VISIBLE);
    }

    /**
     * A months error takes precedence and is the only one shown. Otherwise, by-days mode defers to
     * the superclass, and by-weeks mode shows each week error that is set.
     */
    @Override
    public void showSubmitErrors() {
        MonthlySubmitErrors submitErrors = presenter.getSubmitErrors();

        if (submitErrors != null) {
            if (submitErrors.getMonthsError() != null) {
                ValidationUtils.showCustomSelectorError(getContext(), viewBinding.monthsTitleTv, viewBinding.monthsErrorTv,
                        submitErrors.getMonthsError());
            } else {
                if (presenter.isByDaysSelected()) {
                    super.showSubmitErrors();
                } else {
                    if (submitErrors.getWeekNumbersError() != null) {
                        ValidationUtils.showCustomSelectorError(getContext(), viewBinding.weekNumberTitleTv, viewBinding.weekNumberErrorTv,
                                submitErrors.getWeekNumbersError());
                    }

                    if (submitErrors.getWeekDaysError() != null) {
                        viewBinding.weekDaysView.showError(submitErrors.getWeekDaysError());
                    }
                }
            }
        }
    }

    /**
     * Clears each indicator whose error field is now null. The months indicator is checked
     * regardless of mode, while the other indicators depend on the currently stored mode.
     */
    @Override
    public void clearSubmitErrors() {
        MonthlySubmitErrors submitErrors = presenter.getSubmitErrors();

        if (submitErrors != null) {
            if (submitErrors.getMonthsError() == null) {
                ValidationUtils.clearCustomSelectorError(getContext(), viewBinding.monthsTitleTv, viewBinding.monthsErrorTv);
            }

            if (presenter.isByDaysSelected()) {
                super.clearSubmitErrors();
            } else {
                if (submitErrors.getWeekNumbersError() == null) {
                    ValidationUtils.clearCustomSelectorError(getContext(), viewBinding.weekNumberTitleTv, viewBinding.weekNumberErrorTv);
                }

                if (submitErrors.getWeekDaysError() == null) {
                    viewBinding.weekDaysView.clearError();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentMonthlySettingsBinding.inflate(inflater, container, false);

        // Hands the layout's month-days view to the superclass field so the inherited month-day
        // logic works on this layout.
        monthDaysView = viewBinding.monthDaysView;

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs init, which reads viewBinding, so it has to come after onCreateView and
        // the superclass setup.
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
