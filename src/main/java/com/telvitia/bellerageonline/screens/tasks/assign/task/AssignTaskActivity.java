/*
 * A form screen for creating or editing a task assignment. It fills the form from a ChatTask
 * passed in the launch Intent and hands those first values to the injected presenter. After that,
 * it forwards each edit (message, notify number, due date, assignee, notification period) to the
 * presenter. The overridden contract methods show or clear field errors from
 * presenter.getSubmitErrors(), toggle the overlay loader, and return the finished ChatTask through
 * setResult. The assignee is chosen in a separate selector activity: the list goes through the
 * App's shared data, and the choice comes back in onActivityResult.
 */
package com.telvitia.bellerageonline.screens.tasks.assign.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskBody;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskSubmitErrors;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.databinding.ActivityAssignTaskBinding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryActivity;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.loadCallback.LoadResultHandler;
import com.telvitia.bellerageonline.utils.views.pickers.date.time.DateTimePicker;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.utils.views.states.TaskNotificationPeriodState;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.threeten.bp.LocalDateTime;

import rx.Subscription;

public class AssignTaskActivity extends BaseActivity implements IAssignTaskContract.View {
    /**
     * Intent extra keys. getIntent writes them, and init and showHistory read them back from the
     * launching Intent.
     */
    public static String TITLE_KEY = "TITLE_KEY";
    public static String REQUEST_GUID_KEY = "REQUEST_GUID_KEY";
    public static String WITH_HISTORY_KEY = "WITH_HISTORY_KEY";
    public static String CHAT_TASK_KEY = "CHAT_TASK_KEY";

    /**
     * Request code for the assignee selector. onActivityResult matches on it to tell that result
     * apart from any other.
     */
    public static final int SHOW_ASSIGN_TO_REQUEST = 3428;
    private ActivityAssignTaskBinding viewBinding;
    private DateTimePicker dueDatePicker;
    /**
     * The text-change subscriptions are created in init and unsubscribed in onDestroy.
     */
    private Subscription messageSubscription;
    private Subscription notifyNumberSubscription;

    /**
     * Set by AssignTaskActivity_MembersInjector when the tasks component injects this activity in
     * onCreate.
     */
    @Inject
    AssignTaskPresenter presenter;

    // ---------------------------------------------------------------------------------------------
    //  INSTANTIATION
    // ---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityAssignTaskBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // Init view listeners
        viewBinding.assignToWrapper.setOnClickListener(view -> onClickAssignTo());
        viewBinding.dueDateWrapper.setOnClickListener(view -> onClickDueDate());
        viewBinding.historyIb.setOnClickListener(view -> showHistory());
        viewBinding.assignBtn.setOnClickListener(view -> onClickAssignButton());
        viewBinding.assignToMeBtn.setOnClickListener(view -> onClickAssignToMeButton());
        viewBinding.backIb.setOnClickListener(view -> onBackPressed());

        // Injection must come before init, because init calls presenter.start and presenter.init.
        // The click listeners above only reach the presenter later, when the user taps them.
        appComponent.createTasksComponent().inject(this);
        init(savedInstanceState, false);
    }

    /**
     * withHistory is true only when a chatTask is given, so the history button appears only when
     * an existing task is being edited. A null title leaves the default app bar title in place.
     */
    public static Intent getIntent(Context context, String requestGuid, String title, ChatTask chatTask) {
        Bundle args = new Bundle();
        boolean withHistory = chatTask != null;

        args.putBoolean(WITH_HISTORY_KEY, withHistory);
        args.putString(REQUEST_GUID_KEY, requestGuid);
        args.putString(TITLE_KEY, title);

        if (chatTask != null) {
            args.putParcelable(CHAT_TASK_KEY, chatTask);
        }

        Intent intent = new Intent(context, AssignTaskActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean afterReconnection) {
        // Lifts the loader overlay to translation Z 20 so it draws above the rest of the form.
        ViewCompat.setTranslationZ(viewBinding.loaderFragment.loader, 20);
        presenter.start(this);

        // The default title is set first. It is replaced below only when the TITLE_KEY extra is
        // present.
        viewBinding.appbarTitleTv.setText(R.string.ata_task_assign);

        // Checks if task has history
        Boolean withHistory = getIntent().getBooleanExtra(WITH_HISTORY_KEY, false);
        int visible = withHistory ? View.VISIBLE : View.GONE;
        viewBinding.historyIb.setVisibility(visible);
        String title = getIntent().getStringExtra(TITLE_KEY);

        if (title != null) {
            viewBinding.appbarTitleTv.setText(title);
        }

        // Null when the screen is launched without a task. In that case every setup value below
        // stays null, and the presenter starts from an empty body.
        ChatTask task = getIntent().getParcelableExtra(CHAT_TASK_KEY);
        String assignToGuid = null;
        Boolean assignToIsGroup = null;
        String dueDate = null;
        String message = null;
        Integer notifyNumber = null;
        String notifyTypeId = null;
        Integer notifyTypeIndex = null;
        if (task != null) {
            if (task.getAssignTo() != null) {
                assignToGuid = task.getAssignTo().getGuid();
                assignToIsGroup = task.getAssignTo().isGroup();

                if (task.getAssignTo().getName() != null) {
                    viewBinding.assignToTv.setText(task.getAssignTo().getName());
                }
            }

            dueDate = task.getDueDate();
            // The due date is shown exactly as the task holds it. Only the copy sent to the
            // presenter is converted further down.
            viewBinding.dueDateTv.setText(dueDate);

            message = task.getMessage();

            if (message != null) {
                viewBinding.messageEt.setText(message);
                // Puts the cursor at the end of the prefilled message.
                viewBinding.messageEt.setSelection(viewBinding.messageEt.getText().length());
            }

            notifyNumber = task.getNotifyNumber();
            if (notifyNumber != null) {
                viewBinding.notifyNumberEt.setText(String.valueOf(notifyNumber));
            }

            notifyTypeIndex = task.getNotifyTypeIndex();
            if (notifyTypeIndex != null) {
                String[] notifyTypeStringIds = getResources().getStringArray(R.array.task_notification_period_ids);

                // Uses the same +1 offset as the spinner selection. A stored index of 2 picks
                // element 3 of the ids array.
                int index = notifyTypeIndex + 1;
                notifyTypeId = notifyTypeStringIds[index];
            }
        }

        String requestGuid = getIntent().getStringExtra(REQUEST_GUID_KEY);

        // Parses the task's due date (the null pattern is passed to DateUtils) and re-emits it in
        // the base ISO form. This is the same form setDueDate sends, so the presenter holds one
        // format whichever way the date was set.
        if (dueDate != null) {
            LocalDateTime dueDateTime = DateUtils.convertToLocalDateTime(dueDate, null);
            dueDate = DateUtils.convertDateTimeToBaseISO(dueDateTime);
        }

        // Fields not found on the task stay null in this body. The presenter receives it together
        // with the request guid.
        AssignTaskBody setupData = new AssignTaskBody(assignToGuid, assignToIsGroup, dueDate, message, notifyNumber, notifyTypeId);
        presenter.init(setupData, requestGuid);

        // RxTextView.textChanges also emits the current text on subscribe. The presenter therefore
        // receives the prefilled message again right after init.
        messageSubscription = RxTextView.textChanges(viewBinding.messageEt)
                .map(CharSequence::toString)
                .subscribe(changedText -> presenter.changeMessage(changedText));

        notifyNumberSubscription = RxTextView.textChanges(viewBinding.notifyNumberEt)
                .map(CharSequence::toString)
                .subscribe(notifyNumber2 -> presenter.changeNotifyNumber(notifyNumber2));

        // Init calendar that will select Due Date
        initDueDatePicker();

        // The first spinner entry means no notification period, so indices are shifted by one
        initializeNotificationPeriodSpinner(notifyTypeIndex);
    }

    @Override
    protected void onDestroy() {
        // Stops both text streams so they no longer call the presenter once the activity is
        // destroyed.
        messageSubscription.unsubscribe();
        notifyNumberSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showOverlappingLoader(int stringId) {
        viewBinding.loaderFragment.progressTv.setText(stringId);
        viewBinding.loaderFragment.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlappingLoader() {
        viewBinding.loaderFragment.loader.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the app bar back button end here, so the caller always sees
        // RESULT_CANCELED when the user leaves without assigning.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initializeNotificationPeriodSpinner(Integer notifyTypeIndex) {
        List<TaskNotificationPeriodState.TaskNotificationPeriod> taskNotificationPeriods = new TaskNotificationPeriodState(this)
                .getTaskNotificationPeriods();

        SpinAdapter<TaskNotificationPeriodState.TaskNotificationPeriod> adapter = new SpinAdapter<>(this,
                R.layout.item_custom_spinner, R.layout.item_custom_spinner_dropdown, taskNotificationPeriods, new ISpinAdapterCallback<TaskNotificationPeriodState.TaskNotificationPeriod>() {
            @Override
            public void initListItemView(View view, TaskNotificationPeriodState.TaskNotificationPeriod item) {
                TextView label = view.findViewById(R.id.label_tv);
                label.setText(item.getName());
            }

            @Override
            public void initDropDownListItemView(View view, TaskNotificationPeriodState.TaskNotificationPeriod item) {
                TextView label = view.findViewById(R.id.label_tv);
                label.setText(item.getName());
            }

            @Override
            public void onTouchListItemView(TaskNotificationPeriodState.TaskNotificationPeriod item, int position) {
                // The period's id, not its list position, is what the presenter stores.
                presenter.changeNotifyType(item.getId());
            }
        });

        viewBinding.notifyTypeSpinner.setAdapter(adapter);

        // A null index selects position 0, the no-notification entry. Otherwise the position is
        // index + 1, so a stored 0 selects position 1.
        if (notifyTypeIndex == null) {
            viewBinding.notifyTypeSpinner.setSelection(0);
        } else {
            viewBinding.notifyTypeSpinner.setSelection(notifyTypeIndex + 1);
        }
    }

    @Override
    public void initDueDatePicker() {
        // Past dates cannot be picked. The chosen value is delivered to setDueDate.
        dueDatePicker = new DateTimePicker.Builder(this, getSupportFragmentManager())
                .setOnDateTimeSetListener(this::setDueDate)
                .setDisablePast(true)
                .build();
    }

    @Override
    public void setDueDate(LocalDateTime localDateTime) {
        // Both strings come from the same LocalDateTime. Only the display text goes to the view,
        // and only the ISO text goes to the presenter.
        String dateTimeDisplay = DateUtils.convertDateTimeToDisplay(localDateTime);
        viewBinding.dueDateTv.setText(dateTimeDisplay);

        String dateTimeISO = DateUtils.convertDateTimeToBaseISO(localDateTime);
        presenter.changeDueDate(dateTimeISO);
    }

    @Override
    public void setAssignedTo(AssignTo assignTo) {
        // Only the name is shown. The presenter gets the guid and the group flag.
        viewBinding.assignToTv.setText(assignTo.getName());
        presenter.changeAssignTo(assignTo.getGuid(), assignTo.isGroup());
    }

    @Override
    public void sendResult(ChatTask task) {
        Intent intent = new Intent();
        // The task is returned under ChatActivity.TASK_KEY with RESULT_OK, and the screen then
        // closes.
        intent.putExtra(ChatActivity.TASK_KEY, task);
        setResult(RESULT_OK, intent);
        finish();
    }

    // ---------------------------------------------------------------------------------------------
    //  SUBMIT
    // ---------------------------------------------------------------------------------------------
    @Override
    public void showSubmitErrors() {
        // Marks only the fields whose error is non-null. Fields without an error are left as they
        // are; clearSubmitErrors is the counterpart that resets those.
        AssignTaskSubmitErrors errors = presenter.getSubmitErrors();

        if (errors.getAssignToError() != null) {
            ValidationUtils.showInputError(this, viewBinding.assignToWrapper, viewBinding.assignToTitleTv,
                    viewBinding.assignToErrorTv, errors.getAssignToError(), R.drawable.bg_edittext_no_padding_error);
        }

        if (errors.getDueDateError() != null) {
            ValidationUtils.showInputError(this, viewBinding.dueDateWrapper, viewBinding.dueDateTitleTv,
                    viewBinding.dueDateErrorTv, errors.getDueDateError(), R.drawable.bg_edittext_no_padding_error);
        }

        if (errors.getNotificationError() != null) {
            ValidationUtils.showInputError(this, viewBinding.notifyWrapperLl, viewBinding.notifyTitleTv,
                    viewBinding.notifyErrorTv, errors.getNotificationError(), null);
        }
    }

    @Override
    public void clearSubmitErrors() {
        AssignTaskSubmitErrors errors = presenter.getSubmitErrors();

        // Resets only the fields that currently have no error, so errors still reported by the
        // presenter stay visible.
        if (errors.getAssignToError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.assignToWrapper, viewBinding.assignToTitleTv, viewBinding.assignToErrorTv, R.drawable.bg_edittext_no_padding);
        }

        if (errors.getDueDateError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.dueDateWrapper, viewBinding.dueDateTitleTv, viewBinding.dueDateErrorTv, R.drawable.bg_edittext_no_padding);
        }

        if (errors.getNotificationError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.notifyWrapperLl, viewBinding.notifyTitleTv, viewBinding.notifyErrorTv, null);
        }
    }

    /**
     * Clears all three fields with no condition. Errors from an earlier attempt are therefore gone
     * before the presenter runs the next assign.
     */
    void forcedSubmitError() {
        ValidationUtils.clearInputError(this, viewBinding.assignToWrapper, viewBinding.assignToTitleTv, viewBinding.assignToErrorTv, R.drawable.bg_edittext_no_padding);
        ValidationUtils.clearInputError(this, viewBinding.dueDateWrapper, viewBinding.dueDateTitleTv, viewBinding.dueDateErrorTv, R.drawable.bg_edittext_no_padding);
        ValidationUtils.clearInputError(this, viewBinding.notifyWrapperLl, viewBinding.notifyTitleTv, viewBinding.notifyErrorTv, null);
    }

    // ---------------------------------------------------------------------------------------------
    //  ON CLICK HANDLERS
    // ---------------------------------------------------------------------------------------------
    void onClickAssignTo() {
        // The loader stays visible while the presenter loads the list. Both the success branch and
        // the error branch hide it.
        showOverlappingLoader(R.string.content_uploading);

        presenter.getAssignToList(result ->
            new LoadResultHandler<>(result)
                    .handle(list -> {
                        hideOverlappingLoader();
                        Intent intent = ExpandableSelectorActivity.createStartIntent(AssignTaskActivity.this, getString(R.string.nr_assign_to), true, null);
                        App application = (App) getApplication();

                        // The list travels through App shared data under "SELECTOR_ITEMS" rather
                        // than in the Intent. If the application or its shared data is null, the
                        // selector never opens, but the loader has already been hidden.
                        if (application != null && application.getSharedData() != null) {
                            application.addSharedData("SELECTOR_ITEMS", new ArrayList<>(list));
                            startActivityForResult(intent, SHOW_ASSIGN_TO_REQUEST);
                        }
                        return Unit.INSTANCE;
                    }, e -> {
                        hideOverlappingLoader();
                        // On a load failure the user gets only a short toast. The current assignee
                        // is kept.
                        Toast.makeText(this, getString(R.string.error_smth_went_wrong_1), Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    })
        );
    }

    void onClickDueDate() {
        // The picker starts at the current time. When the presenter already holds a due date, that
        // value is parsed with the "yyyyMMddHHmmss" pattern and preselected instead.
        dueDatePicker.setInitialDateTime(LocalDateTime.now());

        if (presenter.getDueDate() != null) {
            LocalDateTime dueDate = DateUtils.convertToLocalDateTime(presenter.getDueDate(), "yyyyMMddHHmmss");
            dueDatePicker.setSelectedDateTime(dueDate);
        }

        dueDatePicker.show();
    }

    void showHistory() {
        // History is opened for the same title and request guid that this screen was launched
        // with.
        String title = getIntent().getStringExtra(TITLE_KEY);
        String requestGuid = getIntent().getStringExtra(REQUEST_GUID_KEY);
        TaskHistoryActivity.start(this, title, requestGuid);
    }

    void onClickAssignButton() {
        forcedSubmitError();
        // The assignToMe flag must be set on the presenter before assign runs. assign receives the
        // assignee name currently shown on screen.
        presenter.assignToMe = false;
        presenter.assign(viewBinding.assignToTv.getText().toString());
    }

    void onClickAssignToMeButton() {
        forcedSubmitError();
        presenter.assignToMe = true;
        presenter.assign(viewBinding.assignToTv.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector leaves the assignee unchanged. A RESULT_OK result is read from the
        // "SELECTED_ITEM" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == SHOW_ASSIGN_TO_REQUEST) {
                AssignTo at = data.getParcelableExtra("SELECTED_ITEM");
                setAssignedTo(at);
            }
        }
    }
}
