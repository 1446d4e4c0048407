/*
 * Shows a full-screen overlay with an employee field, a due-date field with time, and cancel and
 * assign buttons, driven by an AssignBpPresenter. init must run first, because it creates the
 * presenter, builds the date picker and inflates the layout that every other method uses.
 * startAssign fills both fields from a task card and records the same values in the presenter as
 * the initial ones, then shows the overlay. The employee picked in the chat menu comes back
 * through assignBp, the assign button hands the field values to the presenter, and the presenter
 * closes the overlay through onBackPressed.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.AssignToBusinessProcess;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBusinessProcessTask;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.DateFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.EmployeeSelectField;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.pickers.date.time.DateTimePicker;

import org.threeten.bp.LocalDateTime;

public class AssignBpView extends FrameLayout implements IAssignBpView {

    private EmployeeSelectField employeeSelectField;
    private DateFilterField dateFilterField;
    private DateTimePicker dueDatePicker;

    private AssignBpPresenter presenter;

    private IAdditionalViewsCallback additionalViewsCallback;

    public AssignBpView(Context context) {
        super(context);
    }

    public AssignBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssignBpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The picker is built before the view, but it is only shown later from the date field's click
     * listener.
     */
    @Override
    public void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IAdditionalViewsCallback additionalViewsCallback) {
        this.additionalViewsCallback = additionalViewsCallback;
        this.presenter = new AssignBpPresenter(appComponent, schedulerProvider, this);
        initializeDueDatePicker();
        initializeView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy(additionalViewsCallback);
        this.employeeSelectField = null;
        this.dateFilterField = null;
        this.dueDatePicker = null;
        this.presenter = null;
        this.additionalViewsCallback = null;
    }

    /**
     * Returns true only when back was used up by hiding a visible overlay; the presenter also
     * calls this to close after a successful or empty assign.
     */
    @Override
    public boolean onBackPressed() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Only a business-process task sets the presenter's task and the employee field; the date
     * field is filled for any card item.
     */
    @Override
    public void startAssign(ITaskCardItem payload) {
        if (payload instanceof ChatInfoBusinessProcessTask) {
            ChatInfoBusinessProcessTask task = (ChatInfoBusinessProcessTask) payload;

            presenter.setupTask(task, additionalViewsCallback);
            initializeEmployeeValue(task);
        }
        initializeDateValue(payload);
        setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same set, apply and show sequence that every field update in this class uses, so
     * the value is both stored and displayed.
     */
    @Override
    public void assignBp(AssignTo assignTo) {
        employeeSelectField.setNewValue(null, assignTo);
        employeeSelectField.applyNewValue();
        employeeSelectField.setInputValueToView();
    }

    /**
     * The context must be an AppCompatActivity, because the picker needs its support fragment
     * manager; any other context makes this cast throw.
     */
    private void initializeDueDatePicker() {
        AppCompatActivity activity = ((AppCompatActivity) getContext());
        dueDatePicker = new DateTimePicker.Builder(activity, activity.getSupportFragmentManager())
                        .setOnDateTimeSetListener(this::setDueDate)
                        .setDisablePast(true)
                        .build();
    }

    /**
     * The date field keeps the DateUtils base ISO string, and that string is what the presenter
     * compares and sends.
     */
    private void setDueDate(LocalDateTime localDateTime) {
        dateFilterField.setNewValue(null, DateUtils.convertDateTimeToBaseISO(localDateTime));
        dateFilterField.applyNewValue();
        dateFilterField.setInputValueToView();
    }

    /**
     * A click on the dimmed background closes the overlay, just as cancel does.
     */
    private void initializeView() {
        inflate(getContext(), R.layout.view_assign_bp, this);
        setBackgroundColor(getContext().getResources().getColor(R.color.overlay_color));
        setOnClickListener(view -> stopAssign());

        initializeButtons();
        initializeFields();
    }

    private void stopAssign() {
        setVisibility(GONE);
    }

    /**
     * The order of these calls sets the on-screen order: employee first, then due date.
     */
    private void initializeFields() {
        ViewGroup fieldsContainer = findViewById(R.id.fields_container);
        fieldsContainer.addView(initializeEmployeeSelectField());
        fieldsContainer.addView(initializeDueDateField());
    }

    /**
     * A click goes to the presenter, which opens the employee list through the chat menu or shows
     * a loader until it arrives.
     */
    private View initializeEmployeeSelectField() {
        employeeSelectField = new EmployeeSelectField("assignedTo", null, getContext());
        employeeSelectField.setOnFilterFieldClickedListener((field, label, value) -> {
            presenter.onSelectEmployeeClicked(additionalViewsCallback);
        });
        return employeeSelectField.getFilterFieldView();
    }

    /**
     * The past-date check repeats the picker's disabled past, and assignWithValidation runs that
     * check.
     */
    private View initializeDueDateField() {
        dateFilterField = new DateFilterField("dueDate", null, getContext());
        dateFilterField.setWithTime(true);
        dateFilterField.setPastValidation(true);
        dateFilterField.setOnFilterFieldClickedListener(((field, label, value) -> {
            dueDatePicker.show();
        }));
        return dateFilterField.getFilterFieldView();
    }

    private void initializeButtons() {
        View cancelBtn = findViewById(R.id.cancel_btn);
        View assignBtn = findViewById(R.id.assign_btn);

        cancelBtn.setOnClickListener(v -> stopAssign());
        assignBtn.setOnClickListener(v -> assignWithValidation());
    }

    /**
     * Only the date field is checked; the employee value may be null and is then left out of the
     * request by the presenter.
     */
    private void assignWithValidation() {
        if (dateFilterField.validation()) {
            presenter.onAssignClicked((String) dateFilterField.getValue(), (AssignTo) employeeSelectField.getValue(), additionalViewsCallback);
        }
    }

    /**
     * Builds an AssignTo from the task's assignee, using its guid and isGroup for both the person
     * and the avatar, so the field and the presenter's initial value hold the same object.
     */
    private void initializeEmployeeValue(ChatInfoBusinessProcessTask task) {
        AssignToBusinessProcess assignBp = task.getAssignedTo();

        if (assignBp != null) {
            AssignTo assignedTo = new AssignTo(assignBp.getName(), assignBp.getGuid(), assignBp.isGroup(), assignBp.getParentGuid(),
                    new Avatar(assignBp.getSrc(), assignBp.getLastModified(), assignBp.getSymbol(), assignBp.getTitle(), assignBp.getBackground(),
                            assignBp.getIcon(), assignBp.getGuid(), assignBp.isClient(), assignBp.isGroup(), assignBp.isDepartment()));

            presenter.setInitialAssignTo(assignedTo);
            employeeSelectField.setNewValue(null, assignedTo);
            employeeSelectField.applyNewValue();
            employeeSelectField.setInputValueToView();
        } else {
            presenter.setInitialAssignTo(null);
            employeeSelectField.setNewValue(null, null);
            employeeSelectField.applyNewValue();
            employeeSelectField.setInputValueToView();
        }
    }

    private void initializeDateValue(ITaskCardItem task) {
        String dueDate = null;
        String deadline = task.getDeadline();

        if (deadline != null) {
            // If the deadline cannot be parsed, the exception is logged and the field starts empty
            // with a null initial due date.
            try {
                LocalDateTime localDateTime = DateUtils.convertToLocalDateTime(deadline, null);
                dueDate = DateUtils.convertDateTimeToBaseISO(localDateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        presenter.setInitialDueDate(dueDate);

        dateFilterField.setNewValue(null, dueDate);
        dateFilterField.applyNewValue();
        dateFilterField.setInputValueToView();
    }
}
