/*
 * Hosts the screen where a task's recurring schedule is viewed or edited. The mode, name, flags
 * and an incoming ScheduleSettings are read from the launching Intent. onCreate inflates the
 * layout, wires the toolbar and expiration-date clicks and injects the presenter. init then hands
 * the settings and mode to the presenter before it builds the spinners, switches, create-before
 * field and date picker, because each of those reads presenter.getScheduleSettings(). The
 * presenter drives the screen back through the contract methods: it swaps in a per-period child
 * fragment, toggles buttons and errors, and finally calls returnScheduleSettings. The caller gets
 * RESULT_OK with the settings or a delete flag, or RESULT_CANCELED on back.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.DailySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.QuarterlySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.WeeklySettings;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors.CommonSubmitErrors;
import com.telvitia.bellerageonline.databinding.ActivityScheduleSettingsBinding;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragment;
import com.telvitia.bellerageonline.utils.AlertDialogUtils;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.views.pickers.date.DatePicker;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.CarryEventState;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.SchedulePeriodState;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import rx.Subscription;

/**
 * Acts as the View side of IScheduleSettingsContract: user input is forwarded to the presenter,
 * and the presenter calls back into the public overrides to change what is shown.
 */
public class ScheduleSettingsActivity extends BaseActivity implements IScheduleSettingsContract.View {

    /**
     * Keys shared by the launching Intent, the result Intent and the child fragments' argument
     * Bundles. KEY_SCHEDULE_SETTINGS is both the input extra and the result extra. KEY_EDITABLE
     * and KEY_PERIOD_SETTINGS are reused as fragment argument keys. KEY_DELETE_SETTINGS is only
     * ever written into the result.
     */
    public static final String KEY_MODE = "MODE";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_PERIOD_SETTINGS = "PERIOD_SETTINGS";
    public static final String KEY_SCHEDULE_SETTINGS = "SCHEDULE_SETTINGS";
    public static final String KEY_EDITABLE = "EDITABLE";
    public static final String KEY_CAN_ASSIGN_TO_CLIENT = "CAN_ASSIGN_TO_CLIENT";
    public static final String KEY_IS_CLIENT_INVITED = "IS_CLIENT_INVITED";
    public static final String KEY_DELETE_SETTINGS = "DELETE_SETTINGS";

    /**
     * Read from the Intent in init; the only use is building the delete-confirmation message.
     */
    private String name;
    /**
     * Defaults to true when the extra is absent. It decides the enabled state of every input,
     * which toolbar buttons appear, and whether expiration-date clicks do anything.
     */
    private boolean editable;
    /**
     * The default-side row is shown only when this and isClientInvited are both true.
     */
    private boolean canAssignToClient;
    private boolean isClientInvited;

    private ActivityScheduleSettingsBinding viewBinding;
    /**
     * The period fragment currently placed in the wrapper, or null for the annual period.
     * retrievePeriodSettings and passWorkingDaysToScheduleSettingsFragment both read it.
     */
    private PeriodSettingsFragment periodSettingsFragment;

    /**
     * Filled by ScheduleSettingsActivity_MembersInjector during the inject call in onCreate; it is
     * null before that call.
     */
    @Inject
    public ScheduleSettingsPresenter presenter;

    /**
     * Must exist before the period and carry-event spinners are built, because their adapters take
     * its callbacks.
     */
    private ScheduleSettingsSpinnerChangeCallback spinnerChangeCallback;

    /**
     * Kept so onDestroy can stop pushing create-before text to the presenter after the screen is
     * gone.
     */
    private Subscription createBeforeSubscription;

    /**
     * Built once in initializeExpirationDatePicker and reused for every opening.
     */
    private DatePicker expirationDatePicker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityScheduleSettingsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // These listeners are attached before injection, but clicks can only arrive after onCreate
        // returns, so by then the presenter is set.
        viewBinding.toolbar.backIb.setOnClickListener(e -> onBackPressed());
        viewBinding.toolbar.deleteIb.setOnClickListener(e -> onScheduleDelete());
        viewBinding.toolbar.applyIb.setOnClickListener(e -> onScheduleSettingsSave());
        viewBinding.expirationDateIb.setOnClickListener(e -> onExpirationDateIBClick());
        viewBinding.expirationDateTv.setOnClickListener(e -> onExpirationDateTVClick());

        // Injection has to come before init, since init starts with presenter.start.
        appComponent
                .createNewRequestComponent()
                .inject(this);

        init(savedInstanceState, false);
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean afterNetworkDropped) {
        name = getIntent().getStringExtra(KEY_NAME);
        editable = getIntent().getBooleanExtra(KEY_EDITABLE, true);
        canAssignToClient = getIntent().getBooleanExtra(KEY_CAN_ASSIGN_TO_CLIENT, false);
        isClientInvited = getIntent().getBooleanExtra(KEY_IS_CLIENT_INVITED, false);

        // The presenter is started before any other presenter call in this method.
        presenter.start(this, editable);

        final NewRequestActivity.MODE mode = getIntent().getParcelableExtra(KEY_MODE);
        final ScheduleSettings scheduleSettings = getIntent().getParcelableExtra(KEY_SCHEDULE_SETTINGS);

        // The order matters. The presenter fields are set before every initializer that reads
        // getScheduleSettings(), and the spinner callback is created before the spinners that use
        // it.
        initializeAppBar(mode);
        initializePresenterFields(scheduleSettings, mode);
        initializeSpinnerChangeCallback();
        initializePeriodSpinner(mode);
        initializeDaysTypeSwitch();
        initializeDefaultSideSwitch();
        initializeCarryEventSpinner();
        initializeCreateBeforeET();
        initializeExpirationDatePicker();
    }

    private void initializeSpinnerChangeCallback() {
        spinnerChangeCallback = new ScheduleSettingsSpinnerChangeCallback(this, presenter);
    }

    private void initializePresenterFields(ScheduleSettings scheduleSettings, NewRequestActivity.MODE mode) {
        presenter.setScheduleSettings(scheduleSettings);
        presenter.setMode(mode);
    }

    /**
     * New tasks and the two copy modes show only Save. EDIT_SCHEDULE shows only Delete. A
     * read-only screen hides both.
     */
    private void initializeAppBar(NewRequestActivity.MODE mode) {
        viewBinding.toolbar.appbarTitleTv.setText(getResources().getString(R.string.ssa_appbar_title));

        if (editable) {
            switch (mode) {
                case NEW_TASK:
                    hideDeleteButton();
                    showSaveButton();
                    break;
                case EDIT_SCHEDULE:
                    showDeleteButton();
                    hideSaveButton();
                    break;
                case TASK_COPY:
                case RECURRING_TASK_COPY:
                    showSaveButton();
                    hideDeleteButton();
                    break;
            }
        } else {
            hideSaveButton();
            hideDeleteButton();
        }
    }

    /**
     * Fills the period spinner and selects the stored period by its enum ordinal; with no stored
     * type it selects index 0. EDIT_SCHEDULE drops the first option, so every ordinal shifts down
     * by one. For example, a stored type with ordinal 2 selects index 1, which is the same option
     * after the removal.
     */
    private void initializePeriodSpinner(NewRequestActivity.MODE mode) {
        final SchedulePeriodState schedulePeriodState = new SchedulePeriodState(this);
        final List<SchedulePeriodState.SchedulePeriod> schedulePeriods = schedulePeriodState.getSchedulePeriods();
        if (mode == NewRequestActivity.MODE.EDIT_SCHEDULE) {
            schedulePeriods.remove(0);  // drop the first period option
        }

        final SpinAdapter<SchedulePeriodState.SchedulePeriod> schedulePeriodAdapter = new SpinAdapter<>(
                this,
                R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown,
                schedulePeriods,
                spinnerChangeCallback.getSchedulerPeriodChangeCallback()
        );
        viewBinding.schedulePeriodSpinner.setAdapter(schedulePeriodAdapter);

        // valueOf requires the stored string to match a SchedulePeriodType constant name exactly,
        // case included.
        final String schedulePeriodType = presenter.getScheduleSettings().getPeriodType();
        int schedulePeriodTypeIndex = ((schedulePeriodType == null)
                ? 0 : SchedulePeriodState.SchedulePeriodType.valueOf(schedulePeriodType).ordinal());
        if (mode == NewRequestActivity.MODE.EDIT_SCHEDULE) {
            schedulePeriodTypeIndex--;  // shift for the removed first option
        }
        viewBinding.schedulePeriodSpinner.setSelection(schedulePeriodTypeIndex);
        viewBinding.schedulePeriodSpinner.setEnabled(editable);

        // The same index picks the period given to the presenter, so the presenter and the spinner
        // agree from the start.
        final SchedulePeriodState.SchedulePeriod schedulePeriod = schedulePeriods.get(schedulePeriodTypeIndex);
        presenter.setSchedulePeriod(schedulePeriod);
    }

    private void initializeDaysTypeSwitch() {
        // The work is posted to the switch's message queue, so it runs after the current layout
        // pass. setChecked runs before the listener is attached, so loading the stored value does
        // not call presenter.setWorkingDays.
        viewBinding.daysTypeSwitch.post(() -> {
            final boolean isWorkingDays = presenter.isWorkingDays();
            viewBinding.daysTypeSwitch.setChecked(isWorkingDays);

            viewBinding.daysTypeSwitch.setOnCheckedChangeListener((view, isChecked) -> {
                presenter.setWorkingDays(isChecked);
            });
            viewBinding.daysTypeSwitch.setEnabled(editable);
        });
    }

    private void initializeDefaultSideSwitch() {
        if (canAssignToClient && isClientInvited) {
            viewBinding.defaultSideContainer.setVisibility(View.VISIBLE);

            // Same pattern as the days-type switch: load the stored value first, then listen, then
            // apply editable.
            viewBinding.defaultSideSwitch.post(() -> {
                final Boolean isDefaultOnClient = presenter.getScheduleSettings().isDefaultOnClient();
                viewBinding.defaultSideSwitch.setChecked(isDefaultOnClient);

                viewBinding.defaultSideSwitch.setOnCheckedChangeListener((view, isChecked) -> {
                    presenter.setDefaultOnClient(isChecked);
                });
                viewBinding.defaultSideSwitch.setEnabled(editable);
            });
        } else {
            viewBinding.defaultSideContainer.setVisibility(View.GONE);
        }
    }

    private void initializeCarryEventSpinner() {
        final CarryEventState carryEventState = new CarryEventState(this);
        final List<CarryEventState.CarryEvent> carryEventOptions = carryEventState.getCarryEventOptions();

        final SpinAdapter<CarryEventState.CarryEvent> carryEventAdapter = new SpinAdapter<>(
                this,
                R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown,
                carryEventOptions,
                spinnerChangeCallback.getCarryEventChangeCallback());
        viewBinding.carryEventSpinner.setAdapter(carryEventAdapter);

        // carry_event_option_ids is parallel to the spinner options. The stored carry-event id is
        // found by its position in this array, and that position selects both the spinner item and
        // the option given to the presenter. A null id selects the first option.
        final List<String> carryEventOptionIds = Arrays.asList(getResources()
                .getStringArray(R.array.carry_event_option_ids));
        final String scheduleCarryEvent = presenter.getScheduleSettings().getCarryEvent();
        final int carryEventIndex = (scheduleCarryEvent != null) ? carryEventOptionIds.indexOf(scheduleCarryEvent) : 0;
        viewBinding.carryEventSpinner.setSelection(carryEventIndex);

        viewBinding.carryEventSpinner.setEnabled(editable);

        presenter.setCarryEventValue(carryEventOptions.get(carryEventIndex));
    }

    private void initializeCreateBeforeET() {
        final String scheduleCreateBefore = presenter.getScheduleSettings().getCreateBefore();
        // The stored value is shown before subscribing. RxTextView.textChanges emits the current
        // text on subscribe, so the presenter also receives this initial value.
        if (scheduleCreateBefore != null) {
            viewBinding.createBeforeEt.setText(scheduleCreateBefore);
        }

        createBeforeSubscription = RxTextView.textChanges(viewBinding.createBeforeEt)
                .map(CharSequence::toString)
                .subscribe(createBefore -> presenter.setCreateBeforeValue(createBefore));

        viewBinding.createBeforeEt.setEnabled(editable);
    }

    private void initializeExpirationDatePicker() {
        final String scheduleExpirationDate = presenter.getScheduleSettings().getExpirationDate();
        if (scheduleExpirationDate != null) {
            // The stored date is kept in ISO form and converted for display only.
            viewBinding.expirationDateTv.setText(DateUtils.convertDateBaseISOToDisplay(scheduleExpirationDate, false));
        }

        // The earliest pickable date is tomorrow, relative to when the screen was built. A picked
        // date goes through setExpirationDate, which updates both the label and the presenter.
        expirationDatePicker = new DatePicker.Builder(this, getSupportFragmentManager())
                .setOnDateSetListener(this::setExpirationDate)
                .setMinDate(LocalDate.now().plusDays(1L))
                .build();
    }

    /**
     * The visibility checks make repeated calls no-ops when the container is already in the wanted
     * state.
     */
    private void showDaysTypeSwitch() {
        if (viewBinding.daysTypeContainer.getVisibility() == View.GONE) {
            viewBinding.daysTypeContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideDaysTypeSwitch() {
        if (viewBinding.daysTypeContainer.getVisibility() == View.VISIBLE) {
            viewBinding.daysTypeContainer.setVisibility(View.GONE);
            // Unchecking changes the switch state, so once its listener is attached this also sets
            // presenter working days to false, and the hidden switch no longer carries a value.
            viewBinding.daysTypeSwitch.setChecked(false);
        }
    }

    /**
     * Opens the picker on the stored date when there is one, parsed with the yyyyMMddHHmmss
     * pattern. With no stored date the picker keeps its own initial date.
     */
    private void showExpirationDatePicker() {
        final String scheduleExpirationDate = presenter.getScheduleSettings().getExpirationDate();
        if (scheduleExpirationDate != null) {
            expirationDatePicker.setInitialDate(DateUtils.convertToLocalDate(scheduleExpirationDate, "yyyyMMddHHmmss"));
        }
        expirationDatePicker.show();
    }

    private void showSetExpirationDateButton() {
        viewBinding.expirationDateIb.setImageResource(R.drawable.ic_calendar);
        viewBinding.expirationDateIb.setColorFilter(ContextCompat.getColor(this, R.color.grey));
    }

    private void showClearExpirationDateButton() {
        viewBinding.expirationDateIb.setImageResource(R.drawable.ic_close);
        viewBinding.expirationDateIb.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
    }

    @Override
    public void setScheduleSettingsVisibility(boolean listVisible) {
        viewBinding.scheduleSettingsContainer.setVisibility(listVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void replaceSchedulePeriodSettingsFragment(SchedulePeriodState.SchedulePeriodType type) {
        // Cleared first so a type without a fragment leaves the field null, and later calls do not
        // reach the fragment from a previous period.
        periodSettingsFragment = null;

        switch (type) {
            case daily:
                periodSettingsFragment = new DailySettingsFragment();

                final Bundle dailyArgs = new Bundle();
                dailyArgs.putBoolean(KEY_EDITABLE, editable);

                final DailySettings scheduleDailyPeriodSettings = presenter.getScheduleSettings().getDaily();
                if (scheduleDailyPeriodSettings != null) {
                    dailyArgs.putParcelable(KEY_PERIOD_SETTINGS, scheduleDailyPeriodSettings);
                }
                periodSettingsFragment.setArguments(dailyArgs);
                showDaysTypeSwitch();
                break;
            case weekly:
                periodSettingsFragment = new WeeklySettingsFragment();

                final Bundle weeklyArgs = new Bundle();
                weeklyArgs.putBoolean(KEY_EDITABLE, editable);

                final WeeklySettings scheduleWeeklyPeriodSettings = presenter.getScheduleSettings().getWeekly();
                if (scheduleWeeklyPeriodSettings != null) {
                    weeklyArgs.putParcelable(KEY_PERIOD_SETTINGS, scheduleWeeklyPeriodSettings);
                }
                periodSettingsFragment.setArguments(weeklyArgs);
                hideDaysTypeSwitch();
                break;
            case monthly:
                periodSettingsFragment = new MonthlySettingsFragment();

                final Bundle monthlyArgs = new Bundle();
                monthlyArgs.putBoolean(KEY_EDITABLE, editable);
                monthlyArgs.putBoolean("WORKING_DAYS", presenter.isWorkingDays());

                final MonthlySettings scheduleMonthlyPeriodSettings = presenter.getScheduleSettings().getMonthly();
                if (scheduleMonthlyPeriodSettings != null) {
                    monthlyArgs.putParcelable(KEY_PERIOD_SETTINGS, scheduleMonthlyPeriodSettings);
                }
                periodSettingsFragment.setArguments(monthlyArgs);
                showDaysTypeSwitch();
                break;
            case quarterly:
                periodSettingsFragment = new QuarterlySettingsFragment();

                final Bundle quarterlyArgs = new Bundle();
                quarterlyArgs.putBoolean(KEY_EDITABLE, editable);
                quarterlyArgs.putBoolean("WORKING_DAYS", presenter.isWorkingDays());

                final QuarterlySettings scheduleQuarterlyPeriodSettings = presenter.getScheduleSettings().getQuarterly();
                if (scheduleQuarterlyPeriodSettings != null) {
                    quarterlyArgs.putParcelable(KEY_PERIOD_SETTINGS, scheduleQuarterlyPeriodSettings);
                }
                periodSettingsFragment.setArguments(quarterlyArgs);
                showDaysTypeSwitch();
                break;
            case annualy:
                hideDaysTypeSwitch();
                break;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (periodSettingsFragment != null) {
            transaction.replace(R.id.period_settings_fragment_wrapper, periodSettingsFragment);
        } else {
            final Fragment previousChoice = fragmentManager.findFragmentById(R.id.period_settings_fragment_wrapper);
            if (previousChoice != null) {
                transaction.remove(previousChoice);
            }
        }
        // commit schedules the transaction, so the new fragment is not attached yet when this
        // method returns, although the field already points to it.
        transaction.commit();
    }

    @Override
    public void setCarryEventSpinnerVisibility(boolean visible) {
        viewBinding.carryEventContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void passWorkingDaysToScheduleSettingsFragment(boolean workingDays) {
        // Only period fragments that implement MonthDaysFragment take the working-days flag; other
        // types ignore the call.
        if (periodSettingsFragment instanceof MonthDaysFragment) {
            ((MonthDaysFragment) periodSettingsFragment).setWorkingDays(workingDays);
        }
    }

    @Override
    public IScheduleSettingsContract.PeriodSettings retrievePeriodSettings() {
        // Returns null when no period fragment is set, which is the annual case.
        if (periodSettingsFragment != null) {
            return periodSettingsFragment.retrievePeriodSettings();
        }
        return null;
    }

    @Override
    public void showDeleteButton() {
        // These show and hide helpers are called from initializeAppBar and from the presenter. The
        // guards skip setVisibility when the button is already in the wanted state.
        if (viewBinding.toolbar.deleteIb.getVisibility() != View.VISIBLE) {
            viewBinding.toolbar.deleteIb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSaveButton() {
        if (viewBinding.toolbar.applyIb.getVisibility() != View.GONE) {
            viewBinding.toolbar.applyIb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSaveButton() {
        if (viewBinding.toolbar.applyIb.getVisibility() != View.VISIBLE) {
            viewBinding.toolbar.applyIb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDeleteButton() {
        if (viewBinding.toolbar.deleteIb.getVisibility() != View.GONE) {
            viewBinding.toolbar.deleteIb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSubmitErrors() {
        // The only common error shown here is the create-before one, which is drawn under the
        // create-before input.
        final CommonSubmitErrors commonSubmitErrors = presenter.getCommonSubmitErrors();

        if (commonSubmitErrors.getCreateBeforeError() != null) {
            ValidationUtils.showInputError(this, viewBinding.createBeforeWrapperRl,
                    viewBinding.createBeforeTitleTv, viewBinding.createBeforeErrorTv,
                    commonSubmitErrors.getCreateBeforeError(), null);
        }
    }

    @Override
    public void clearSubmitErrors() {
        final CommonSubmitErrors commonSubmitErrors = presenter.getCommonSubmitErrors();

        // The create-before error styling is removed only when the presenter no longer holds an
        // error for it.
        if (commonSubmitErrors.getCreateBeforeError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.createBeforeWrapperRl,
                    viewBinding.createBeforeTitleTv, viewBinding.createBeforeErrorTv, null);
        }
    }

    @Override
    public void returnScheduleSettings() {
        // Returns the presenter's current settings to the caller. It calls super.onBackPressed
        // directly, because this class's onBackPressed would overwrite the result with
        // RESULT_CANCELED.
        final Intent data = new Intent();
        data.putExtra(KEY_SCHEDULE_SETTINGS, presenter.getScheduleSettings());
        setResult(RESULT_OK, data);

        super.onBackPressed();
    }

    @Override
    public void setExpirationDate(LocalDate date) {
        viewBinding.expirationDateTv.setText(DateUtils.convertDateToDisplay(date));
        presenter.setExpirationDate(date);
        showClearExpirationDateButton();
    }

    @Override
    public void clearExpirationDate() {
        // Clears the label and the presenter value together, so the button logic in
        // onExpirationDateIBClick sees no date afterwards.
        viewBinding.expirationDateTv.setText("");
        presenter.setExpirationDate(null);
        showSetExpirationDateButton();
    }

    /**
     * Tapping the label always opens the picker, even when a date is already set. In read-only
     * mode the tap does nothing.
     */
    public void onExpirationDateTVClick() {
        if (editable) {
            showExpirationDatePicker();
        }
    }

    /**
     * The button toggles: it clears a stored date if there is one, and otherwise opens the picker.
     * Whether a date is set is read from the presenter's settings, not from the label.
     */
    public void onExpirationDateIBClick() {
        if (editable) {
            if (presenter.getScheduleSettings().getExpirationDate() != null) {
                clearExpirationDate();
            } else {
                showExpirationDatePicker();
            }
        }
    }

    /**
     * Saving is left to the presenter, which answers through showSubmitErrors or
     * returnScheduleSettings.
     */
    public void onScheduleSettingsSave() {
        presenter.saveScheduleSettings();
    }

    public void onScheduleDelete() {
        // On confirmation the screen closes with RESULT_OK and only the delete flag. It uses
        // super.onBackPressed so the result is not replaced by the override's RESULT_CANCELED.
        final AlertDialogUtils.PositiveButtonCallback yesCallback = () -> {
            final Intent data = new Intent();
            data.putExtra(KEY_DELETE_SETTINGS, true);
            setResult(RESULT_OK, data);

            super.onBackPressed();
        };
        // The prompt text is the delete_schedule string followed by the schedule name in double
        // quotes and a question mark.
        AlertDialogUtils.getMessagePositiveNegativeDialog(this, getString(R.string.delete_schedule) + "\"" + name + "\"?",
                R.string.yes, R.string.no, yesCallback).show();
    }

    @Override
    public void onBackPressed() {
        // Back from the toolbar or the system both end here and report cancellation. The save and
        // delete paths call the base class directly so their own results survive.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the create-before text stream before the base class tears the Activity down.
        createBeforeSubscription.unsubscribe();
        super.onDestroy();
    }
}
