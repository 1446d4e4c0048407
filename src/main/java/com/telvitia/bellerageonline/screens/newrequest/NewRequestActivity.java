/*
 * Screen for composing a request, task, schedule or shared-files request. It only renders and
 * forwards input, while NewRequestPresenter holds the form state. init takes the MODE from the
 * launching intent and hands it to the presenter, then starts the presenter. It then builds the
 * fields and picks a request type before asking for data. The presenter calls the View methods
 * back, such as showScheduleData, fillFieldsByBody and the draw methods, to fill the form. Text
 * edits, spinner picks and child-activity results all go straight to the presenter, which is also
 * asked whether the form is editable before most actions open anything. Attachments are kept in
 * two lists: files picked on the device and uploaded through PickedAttachmentAdapter, and files
 * already on the server, shown by ServerFilesAdapter from the presenter's list.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateUploadFileBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.NewRequestErrors;
import com.telvitia.bellerageonline.data.api.models.newrequest.RecurringTaskAttachedFile;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.databinding.ActivityNewRequestBinding;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.newrequest.business_process.BusinessProcessSettingsActivity;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.ValidationUtils;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.IWorkWithAttachmentsCallback;
import com.telvitia.bellerageonline.utils.adapters.PickedAttachmentAdapter;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FilePicker;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldValue;
import com.telvitia.bellerageonline.utils.views.pickers.date.time.DateTimePicker;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person.PersonChip;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.utils.views.states.RequestType;
import com.telvitia.bellerageonline.utils.views.states.RequestTypeState;
import com.telvitia.bellerageonline.utils.views.states.TaskNotificationPeriodState;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

/**
 * The older editor for requests, tasks, task copies, schedules, shared files and business-process
 * requests, driven by NewRequestPresenter. The MODE comes in the start bundle under "MODE" as an
 * ordinal; a share intent from another app always opens in SHARING mode.
 */
public class NewRequestActivity extends BaseActivity implements INewRequestContract.View, IWorkWithAttachmentsCallback {
    /**
     * Keys read from the start bundle in init. When GUID or RECURRING_TASK_GUID is absent,
     * getString returns null, and that null is what the presenter receives.
     */
    private static final String MODE_KEY = "MODE";
    private static final String GUID_KEY = "GUID";
    private static final String RECURRING_TASK_GUID_KEY = "RECURRING_TASK_GUID";

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult. They share one
     * switch with FilePicker.PICK_ATTACHMENT_REQUEST, so all five must stay distinct.
     */
    private static final int SELECT_PARTICIPANTS_REQUEST = 1101;
    private static final int SELECT_ASSIGN_TO_REQUEST = 1102;
    private static final int SCHEDULE_SETTINGS_REQUEST = 1103;
    private static final int BUSINESS_PROCESS_SETTINGS_REQUEST = 1104;

    /**
     * Travels as an ordinal in the start bundle and as a Parcelable to ScheduleSettingsActivity, so
     * the order of the values must stay as it is.
     */
    public enum MODE implements Parcelable {
        /**
         * A start bundle with no MODE falls back to NEW_REQUEST. An ordinal below 0, or of 7 or
         * more, makes values()[...] throw, both in init and in createFromParcel.
         */
        NEW_REQUEST, NEW_BUSINESS_PROCESS, NEW_TASK, EDIT_SCHEDULE, SHARING, TASK_COPY, RECURRING_TASK_COPY;

        public static final Creator<MODE> CREATOR = new Creator<MODE>() {
            @Override
            public MODE createFromParcel(Parcel in) {
                // Returns the shared enum constant rather than a new object, so comparisons such
                // as mode == MODE.EDIT_SCHEDULE still hold after a trip through a parcel.
                return MODE.values()[in.readInt()];
            }

            @Override
            public MODE[] newArray(int size) {
                return new MODE[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the ordinal is written, one int, which createFromParcel turns back into a
            // constant.
            dest.writeInt(ordinal());
        }
    }

    /**
     * Set by the injection call in onCreate. Nothing may use it before that call, which is why
     * init runs after injection.
     */
    @Inject
    NewRequestPresenter presenter;

    private ActivityNewRequestBinding viewBinding;
    /**
     * Set in init from the intent and not changed afterwards. A reconnect rerun of init returns
     * before this assignment, so the mode stays as first chosen.
     */
    private MODE mode;
    /**
     * Holds files picked on the device while they upload. serverFilesAdapter, by contrast, lists
     * the presenter's attached files that are already on the server.
     */
    private PickedAttachmentAdapter attachmentAdapter;
    private ServerFilesAdapter serverFilesAdapter;
    private DateTimePicker dueDatePicker;
    /**
     * The same list object is given to requestTypeAdapter, so filterRequestTypesByBpData edits it
     * in place rather than replacing it.
     */
    private List<RequestType> requestTypes;
    private SpinAdapter<RequestType> requestTypeAdapter;
    /**
     * Kept so that selectNotificationPeriod can turn a period id into a spinner position.
     */
    private List<TaskNotificationPeriodState.TaskNotificationPeriod> notificationPeriods;

    /**
     * A null bundle starts the activity with no extras. init then treats this as NEW_REQUEST with
     * null guids.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewRequestActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityNewRequestBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.toolbar.backIb.setOnClickListener(v -> onBackPressed());
        // These listeners run only on later user input, after onCreate has finished and presenter
        // has been injected, so setting them before injection is harmless.
        viewBinding.sendBtn.setOnClickListener(v -> presenter.sendRequest());
        viewBinding.urgentlyIv.setOnClickListener(v -> presenter.toggleUrgentStatus());
        // The picked files come back to onActivityResult under FilePicker.PICK_ATTACHMENT_REQUEST.
        viewBinding.attachmentIb.setOnClickListener(v -> FilePicker.openPicker(this, FilePicker.PickerMode.ALL_DOCUMENTS));
        viewBinding.scheduleIb.setOnClickListener(v -> openScheduleSettingsActivity());
        viewBinding.assignToWrapper.setOnClickListener(v -> openAssignToSelectorActivity());
        viewBinding.dueDateWrapper.setOnClickListener(v -> openDueDatePicker());
        viewBinding.bpButton.setOnClickListener(v -> openBusinessProcessSettings());
        viewBinding.chipGroupView.setOnAddPersonClickListener(this::openActivityForSelectParticipants);
        // The server-file overlay opens from its title and closes on a tap on its background, or
        // through onBackPressed.
        viewBinding.attachedFilesTitleTv.setOnClickListener(v -> viewBinding.attachmentsScreen.getRoot().setVisibility(View.VISIBLE));
        viewBinding.attachmentsScreen.attachmentsBg.setOnClickListener(v -> viewBinding.attachmentsScreen.getRoot().setVisibility(View.GONE));
        viewBinding.selectTagsScreen.applySelectionBtn.setOnClickListener(v -> applyTagsSelection());

        // Injection has to come before init, because init starts the presenter.
        appComponent.createNewRequestComponent().inject(this);
        init(savedInstanceState, false);
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean internetReconnected) {
        // After a dropped connection only the drawing data is fetched again; the form keeps what
        // was entered.
        if (internetReconnected) {
            presenter.loadDrawingData();
            return;
        }
        // Raises the loader's z so that it draws over the form's elevated views while it is shown.
        ViewCompat.setTranslationZ(viewBinding.loaderFragment.loader, 20);

        Intent intent = getIntent();
        // getExtras may be null. An empty bundle lets every read below fall back to its default
        // instead of failing.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // A share from another app is recognised by its action alone, whatever MODE the extras
        // carry.
        if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            mode = MODE.SHARING;
        } else {
            mode = MODE.values()[extras.getInt(MODE_KEY, MODE.NEW_REQUEST.ordinal())];
        }

        // Order kept here: the mode, then start, then the window id and both guids, all before any
        // field setup below calls the presenter.
        presenter.setViewMode(mode);
        presenter.start(this, new CreateUploadFileBody(), this);
        // The window id generated here is later passed with every file upload in startUploadFile.
        presenter.generateWindowId();
        presenter.setGuid(extras.getString(GUID_KEY));
        presenter.setRecurringTaskGuid(extras.getString(RECURRING_TASK_GUID_KEY));

        initToolbar();
        initTextFields();
        initRequestTypeSpinner();
        // A type position passed from the requests list is used only when it lies inside the list.
        // With 5 types, position 4 selects the fifth type, while 5 or the default -1 falls to the
        // next branch.
        int typePosition = extras.getInt(RequestsFragment.REQUEST_TYPE_POSITION_KEY, -1);
        if (typePosition >= 0 && typePosition < requestTypes.size()) {
            viewBinding.requestTypeSpinner.setSelection(typePosition);
            presenter.changeType(requestTypes.get(typePosition).getId(), true);
        } else if (!requestTypes.isEmpty()) {
            // With no usable position, the spinner's current item is passed on, which is the first
            // item once the adapter is set. The presenter therefore starts with a type whenever
            // the list is not empty.
            presenter.changeType(getCurrentSelectedRequestType().getId(), true);
        }
        initAttachmentsRecyclerView();
        initTagsField();
        initDueDatePicker();
        initNotificationPeriodSpinner();
        // Task fields are shown only in the four task modes; in the other modes the schedule
        // button is hidden as well.
        setupTaskViewModeBP(!isTaskMode());
        if (isTaskMode()) {
            // In task modes the schedule button starts disabled. showScheduleData or
            // fillFieldsByBody enable it once a due date is known.
            disableScheduleSettingsButton();
        }

        switch (mode) {
            case NEW_REQUEST:
                // Only a new request gets the fixed project field at this point. The other modes
                // show a project only when initProjectsSpinner or initProjectFieldForSharing is
                // called.
                initProjectField();
                break;
            case SHARING:
                checkSharingFiles(intent);
                break;
            default:
                break;
        }

        // A business-process request starts through initBusinessProcessMode; every other mode
        // loads its data through loadDrawingData.
        if (mode == MODE.NEW_BUSINESS_PROCESS) {
            presenter.initBusinessProcessMode();
        } else {
            presenter.loadDrawingData();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    /**
     * NEW_REQUEST, NEW_BUSINESS_PROCESS and SHARING are the modes that are not task modes.
     */
    private boolean isTaskMode() {
        return mode == MODE.NEW_TASK || mode == MODE.EDIT_SCHEDULE || mode == MODE.TASK_COPY || mode == MODE.RECURRING_TASK_COPY;
    }

    private void initToolbar() {
        int title;
        // SHARING and NEW_REQUEST both fall to the default title.
        switch (mode) {
            case NEW_BUSINESS_PROCESS:
                title = R.string.new_bp_creation;
                break;
            case NEW_TASK:
            case TASK_COPY:
            case RECURRING_TASK_COPY:
                title = R.string.nr_title_new_task;
                break;
            case EDIT_SCHEDULE:
                title = R.string.scheduler;
                break;
            default:
                title = R.string.nr_title_new_request;
                break;
        }
        viewBinding.toolbar.appbarTitleTv.setText(title);
    }

    private void initTextFields() {
        // Every keystroke sends the full current text to the presenter. Text set by setText in the
        // fill methods passes through these watchers too, so the presenter also receives loaded
        // values.
        watch(viewBinding.subjectEt, text -> presenter.changeSubject(text));
        watch(viewBinding.messageEt, text -> presenter.changeMessage(text));
        watch(viewBinding.notifyNumberEt, text -> presenter.changeNotifyNumber(text));
    }

    private interface TextChangeCallback {
        void onChanged(String text);
    }

    /**
     * Only onTextChanged is used, and it hands over the text with the edit already applied.
     */
    private void watch(EditText editText, TextChangeCallback callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                callback.onChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    //  PROJECTS
    // ---------------------------------------------------------------------------------------------
    @Override
    public void initProjectsSpinner() {
        List<Project> projects = presenter.getProjects();
        // Nothing is drawn until the presenter has a project list. A null list leaves the project
        // views as they were.
        if (projects == null) return;
        showProjectsSpinner(projects);
    }

    @Override
    public void initProjectsSpinnerForSharing() {
        initProjectsSpinner();
    }

    private void showProjectsSpinner(List<Project> projects) {
        // The spinner takes the place of the fixed project field; initProjectField and
        // initProjectFieldForSharing do the reverse.
        viewBinding.projectEt.setVisibility(View.GONE);
        viewBinding.projectsSpinner.setVisibility(View.VISIBLE);
        viewBinding.projectsSpinner.setAdapter(new SpinAdapter<>(this, R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown, projects, new ISpinAdapterCallback<Project>() {
            @Override
            public void initListItemView(View view, Project item) {
                ((TextView) view.findViewById(R.id.label_tv)).setText(item.getName());
            }

            @Override
            public void initDropDownListItemView(View view, Project item) {
                ((TextView) view.findViewById(R.id.label_tv)).setText(item.getName());
            }

            @Override
            public void onTouchListItemView(Project item, int position) {
                // The "not selected" entry of the sharing list has no guid and changes nothing.
                if (item.getGuid() != null && !item.getGuid().equals(presenter.getProjectId())) {
                    // Only a project different from the one held is sent on, so touching the
                    // current project again causes no change.
                    presenter.changeProject(item.getGuid(), true, false);
                }
            }
        }));
        // Points the spinner at the presenter's current project. Objects.equals also matches a
        // null guid to a null project id, so the guid-less entry is chosen when no project is set.
        // With no match at all, the spinner keeps its first item.
        for (int i = 0; i < projects.size(); i++) {
            if (Objects.equals(projects.get(i).getGuid(), presenter.getProjectId())) {
                viewBinding.projectsSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * A new request goes to the project currently chosen in the app, shown as a fixed field.
     */
    @Override
    public void initProjectField() {
        viewBinding.projectsSpinner.setVisibility(View.GONE);
        viewBinding.projectEt.setVisibility(View.VISIBLE);
        viewBinding.projectEt.setEnabled(false);
        // The current project comes from the main-info repository, not from the presenter. If
        // loading fails, onError does nothing, so the field stays empty and the presenter gets no
        // project.
        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                String currentProject = result.getCurrentProject();
                if (result.getProjects() != null) {
                    // There is no break, so if several projects share the guid, the last name
                    // wins. With no match the field stays empty, but the guid is still passed on
                    // below.
                    for (Project project : result.getProjects()) {
                        if (Objects.equals(project.getGuid(), currentProject)) {
                            viewBinding.projectEt.setText(project.getName());
                        }
                    }
                }
                presenter.changeProject(currentProject, false, true);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * With one project or none the shared files go to that project, shown as a fixed field.
     */
    @Override
    public void initProjectFieldForSharing() {
        viewBinding.projectsSpinner.setVisibility(View.GONE);
        viewBinding.projectEt.setVisibility(View.VISIBLE);
        viewBinding.projectEt.setEnabled(false);
        List<Project> projects = presenter.getProjects();
        // The field is filled only when there is exactly one project. With none, or with a null
        // list, the field stays empty and the presenter's project is left untouched.
        if (projects != null && projects.size() == 1) {
            viewBinding.projectEt.setText(projects.get(0).getName());
            presenter.changeProject(projects.get(0).getGuid(), true, true);
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  REQUEST TYPES
    // ---------------------------------------------------------------------------------------------
    @Override
    public void initRequestTypeSpinner() {
        // The list assigned here is the one handed to the adapter below, so later edits to
        // requestTypes change what the spinner shows once the adapter is notified.
        requestTypes = new RequestTypeState(this).getRequestTypes();
        requestTypeAdapter = new SpinAdapter<>(this, R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown, requestTypes, new RequestTypeChangeCallback(this, presenter));
        viewBinding.requestTypeSpinner.setAdapter(requestTypeAdapter);
    }

    @Override
    public void filterRequestTypesByBpData(HashMap<String, Integer> bpData) {
        List<RequestType> filtered = new ArrayList<>();
        // Filters the list RequestTypeState returns, not the current requestTypes, so a later call
        // can bring back types that an earlier call removed.
        for (RequestType type : new RequestTypeState(this).getRequestTypes()) {
            if (bpData.containsKey(type.getId())) {
                filtered.add(type);
            }
        }
        // Cleared and refilled in place because this same list object backs requestTypeAdapter;
        // the notify call then redraws the spinner.
        requestTypes.clear();
        requestTypes.addAll(filtered);
        requestTypeAdapter.notifyDataSetChanged();
        // When no type matches, the spinner is left empty and the presenter keeps the type it
        // already had.
        if (!requestTypes.isEmpty()) {
            viewBinding.requestTypeSpinner.setSelection(0);
            presenter.changeType(requestTypes.get(0).getId(), false);
        }
    }

    @Override
    public RequestType getCurrentSelectedRequestType() {
        // Null when the spinner has no items, for example after a business-process filter that
        // matched nothing.
        return (RequestType) viewBinding.requestTypeSpinner.getSelectedItem();
    }

    @Override
    public void setupCurrentSelectedTypeId(String newTypeId) {
        // Every type id must be non-null for equals to work. An id that is not in the list leaves
        // the selection as it was.
        for (int i = 0; i < requestTypes.size(); i++) {
            if (requestTypes.get(i).getId().equals(newTypeId)) {
                viewBinding.requestTypeSpinner.setSelection(i);
                break;
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  TASK FIELDS
    // ---------------------------------------------------------------------------------------------
    /**
     * Hides the task-only fields (assignee, due date, reminder, schedule) when they do not apply:
     * outside the task modes, or for a new task whose type starts a business process.
     */
    @Override
    public void setupTaskViewModeBP(boolean allFieldsInvisible) {
        int visibility = allFieldsInvisible ? View.GONE : View.VISIBLE;
        viewBinding.assignToContainer.setVisibility(visibility);
        viewBinding.dueDateContainer.setVisibility(visibility);
        viewBinding.taskNotifyContainer.setVisibility(visibility);
        viewBinding.scheduleIb.setVisibility(visibility);
        // Hidden fields cannot be corrected by the user, so stale error marks are removed.
        // clearSubmitErrors still clears only the fields the presenter reports as having no error.
        if (allFieldsInvisible) {
            clearSubmitErrors();
        }
    }

    @Override
    public void setAssignedTo(AssignTo assignTo) {
        // Reached from onActivityResult with the selector's pick. The label is updated first, then
        // the presenter is given the choice.
        viewBinding.assignToTv.setText(assignTo.getName());
        presenter.setAssignedTo(assignTo);
    }

    @Override
    public void setDueDate(LocalDateTime dueDate) {
        // The picker's listener lands here, so a picked time is both shown and stored in the
        // presenter.
        viewBinding.dueDateTv.setText(DateUtils.convertDateTimeToDisplay(dueDate));
        presenter.setDueDate(dueDate);
    }

    @Override
    public void initDueDatePicker() {
        // Built once and reused on every opening; setDisablePast keeps times before now from being
        // chosen.
        dueDatePicker = new DateTimePicker.Builder(this, getSupportFragmentManager())
                .setOnDateTimeSetListener(this::setDueDate)
                .setDisablePast(true)
                .build();
    }

    @Override
    public void openDueDatePicker() {
        // A read-only form never opens the picker.
        if (!presenter.isEditable()) return;
        // The picker opens at the current time. If the presenter already holds a due date, that
        // date becomes the selection; it is parsed as a 14-digit year, month, day, hour, minute,
        // second string.
        dueDatePicker.setInitialDateTime(LocalDateTime.now());
        if (presenter.getDueDate() != null) {
            dueDatePicker.setSelectedDateTime(DateUtils.convertToLocalDateTime(presenter.getDueDate(), "yyyyMMddHHmmss"));
        }
        dueDatePicker.show();
    }

    @Override
    public void openAssignToSelectorActivity() {
        List<AssignTo> assignToList = presenter.getAssignToList();
        App application = (App) getApplication();
        // Nothing opens while the form is read-only, before the presenter has an assignee list, or
        // when the application has no shared-data store.
        if (!presenter.isEditable() || assignToList == null || application.getSharedData() == null) return;
        // The list goes through the application's shared data, as the selector expects.
        application.addSharedData("SELECTOR_ITEMS", new ArrayList<>(assignToList));
        // The third argument is true. The selector's pick comes back under
        // SELECT_ASSIGN_TO_REQUEST.
        startActivityForResult(ExpandableSelectorActivity.createStartIntent(this, getString(R.string.nr_assign_to), true, null),
                SELECT_ASSIGN_TO_REQUEST);
    }

    @Override
    public void initNotificationPeriodSpinner() {
        // Kept in notificationPeriods so that the fill methods can later select a period by its
        // id.
        notificationPeriods = new TaskNotificationPeriodState(this).getTaskNotificationPeriods();
        viewBinding.notifyTypeSpinner.setAdapter(new SpinAdapter<>(this, R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown, notificationPeriods,
                new ISpinAdapterCallback<TaskNotificationPeriodState.TaskNotificationPeriod>() {
                    @Override
                    public void initListItemView(View view, TaskNotificationPeriodState.TaskNotificationPeriod item) {
                        ((TextView) view.findViewById(R.id.label_tv)).setText(item.getName());
                    }

                    @Override
                    public void initDropDownListItemView(View view, TaskNotificationPeriodState.TaskNotificationPeriod item) {
                        ((TextView) view.findViewById(R.id.label_tv)).setText(item.getName());
                    }

                    @Override
                    public void onTouchListItemView(TaskNotificationPeriodState.TaskNotificationPeriod item, int position) {
                        // A touch sends only the period's id; the number comes separately through
                        // the watcher on notifyNumberEt.
                        presenter.setNotifyType(item.getId());
                    }
                }));
    }

    private void selectNotificationPeriod(String periodTypeId) {
        // An unknown id leaves the spinner where it was.
        for (int i = 0; i < notificationPeriods.size(); i++) {
            if (notificationPeriods.get(i).getId().equals(periodTypeId)) {
                viewBinding.notifyTypeSpinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void turnOffUrgentStatus() {
        // Urgency is shown only as a tint, grey when off and red when on. The flag itself is held
        // by the presenter and toggled through urgentlyIv.
        viewBinding.urgentlyIv.setColorFilter(ContextCompat.getColor(this, R.color.grey_ic));
    }

    @Override
    public void turnOnUrgentStatus() {
        viewBinding.urgentlyIv.setColorFilter(ContextCompat.getColor(this, R.color.red));
    }

    // ---------------------------------------------------------------------------------------------
    //  SCHEDULE
    // ---------------------------------------------------------------------------------------------
    @Override
    public void openScheduleSettingsActivity() {
        // Hands the editor the current form state so that it can check against it. The result
        // comes back under SCHEDULE_SETTINGS_REQUEST.
        Intent intent = new Intent(this, ScheduleSettingsActivity.class);
        // The cast selects the Parcelable overload of putExtra. An enum is also Serializable, so
        // without the cast the call would be ambiguous and would not compile.
        intent.putExtra(ScheduleSettingsActivity.KEY_MODE, (Parcelable) mode);
        intent.putExtra(ScheduleSettingsActivity.KEY_NAME, presenter.getSubject());
        intent.putExtra(ScheduleSettingsActivity.KEY_SCHEDULE_SETTINGS, presenter.getScheduleSettings());
        intent.putExtra(ScheduleSettingsActivity.KEY_EDITABLE, presenter.isEditable());
        intent.putExtra(ScheduleSettingsActivity.KEY_CAN_ASSIGN_TO_CLIENT, presenter.isCanAssignToClient());
        // getParticipants is checked first, so isClientInvited is asked only once a participant
        // list exists; with no list, false is sent.
        intent.putExtra(ScheduleSettingsActivity.KEY_IS_CLIENT_INVITED, presenter.getParticipants() != null && presenter.isClientInvited());
        startActivityForResult(intent, SCHEDULE_SETTINGS_REQUEST);
    }

    @Override
    public void activateScheduleSettingsButton() {
        // Green shows that schedule settings are set; deactivateScheduleSettingsButton turns it
        // back to grey.
        viewBinding.scheduleIb.setColorFilter(ContextCompat.getColor(this, R.color.green));
    }

    @Override
    public void deactivateScheduleSettingsButton() {
        viewBinding.scheduleIb.setColorFilter(ContextCompat.getColor(this, R.color.grey_ic));
    }

    @Override
    public void disableScheduleSettingsButton() {
        // Disabling also fades the button to 30% opacity so its look matches its state;
        // enableScheduleSettingsButton restores both.
        viewBinding.scheduleIb.setEnabled(false);
        viewBinding.scheduleIb.setAlpha(0.3f);
    }

    @Override
    public void enableScheduleSettingsButton() {
        viewBinding.scheduleIb.setEnabled(true);
        viewBinding.scheduleIb.setAlpha(1.0f);
    }

    /**
     * Fills the form from the presenter after a schedule or a recurring task was loaded; a
     * schedule the user may not edit is shown read-only.
     */
    @Override
    public void showScheduleData() {
        // The project spinner is built first so that its selection follows the loaded project.
        initProjectsSpinner();
        // These setText calls also pass through the text watchers, so the presenter receives the
        // loaded subject and message back as changes.
        viewBinding.subjectEt.setText(presenter.getSubject());
        viewBinding.messageEt.setText(presenter.getMessage());
        if (presenter.getAssignToName() != null) {
            viewBinding.assignToTv.setText(presenter.getAssignToName());
        }
        if (presenter.getDueDate() != null) {
            // The due date is read here as an ISO string. Having one also enables the schedule
            // button.
            viewBinding.dueDateTv.setText(DateUtils.convertDateBaseISOToDisplay(presenter.getDueDate(), true));
            enableScheduleSettingsButton();
        }
        if (presenter.isUrgent()) turnOnUrgentStatus(); else turnOffUrgentStatus();
        // Notification fields are filled only when the loaded item has settings. The period id is
        // optional; the number is always copied.
        if (presenter.hasNotificationSettings()) {
            if (presenter.getNotifyPeriodTypeId() != null) selectNotificationPeriod(presenter.getNotifyPeriodTypeId());
            viewBinding.notifyNumberEt.setText(presenter.getNotifyPeriod());
        }
        setupCurrentSelectedTypeId(presenter.getTypeId());
        // After loading, the button's tint follows whether schedule settings are present.
        if (presenter.getScheduleSettings() != null) activateScheduleSettingsButton(); else deactivateScheduleSettingsButton();
        showAttachedFilesFromServer();

        // A read-only item keeps its values visible but blocks every edit. Send and the attach
        // button are hidden, so nothing can be submitted or added.
        if (!presenter.isEditable()) {
            viewBinding.subjectEt.setEnabled(false);
            viewBinding.messageEt.setEnabled(false);
            viewBinding.notifyNumberEt.setEnabled(false);
            viewBinding.notifyTypeSpinner.setEnabled(false);
            viewBinding.projectsSpinner.setEnabled(false);
            viewBinding.requestTypeSpinner.setEnabled(false);
            viewBinding.urgentlyIv.setEnabled(false);
            viewBinding.attachmentIb.setVisibility(View.GONE);
            disableChipView();
            viewBinding.sendBtn.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  BUSINESS PROCESS
    // ---------------------------------------------------------------------------------------------
    @Override
    public void hideBusinessProcessButton() {
        viewBinding.bpButton.setVisibility(View.GONE);
    }

    /**
     * The button is full-coloured while the chosen type starts a business process, and faded
     * otherwise.
     */
    @Override
    public void showBusinessProcessButton(boolean isAutocomplete) {
        viewBinding.bpButton.setVisibility(View.VISIBLE);
        viewBinding.bpButton.setAlpha(isAutocomplete ? 1.0f : 0.3f);
    }

    private void openBusinessProcessSettings() {
        // Nothing opens until the presenter has the business-process fields.
        List<FilterField> fields = presenter.getBpFields();
        if (fields == null) return;
        Intent intent = new Intent(this, BusinessProcessSettingsActivity.class);
        intent.putExtra(BusinessProcessSettingsActivity.PROJECT_ID_TAG, presenter.getProjectId());
        intent.putExtra(BusinessProcessSettingsActivity.REQUEST_TYPE_ID_TAG, presenter.getTypeId());
        // The fields are copied into an ArrayList, which putParcelableArrayListExtra requires.
        intent.putParcelableArrayListExtra(BusinessProcessSettingsActivity.FIELDS_TAG, new ArrayList<>(fields));
        intent.putExtra(BusinessProcessSettingsActivity.CURRENT_SETTINGS_TAG, presenter.getBpSettings());
        intent.putExtra(BusinessProcessSettingsActivity.SELECTED_TAGS_TAG, presenter.getSelectedTagGuids());
        intent.putExtra(BusinessProcessSettingsActivity.CURRENT_SUBJECT_TAG, presenter.getSubject());
        // The editor returns fields, settings, a tag guid and a subject, which are handled under
        // BUSINESS_PROCESS_SETTINGS_REQUEST.
        startActivityForResult(intent, BUSINESS_PROCESS_SETTINGS_REQUEST);
    }

    // ---------------------------------------------------------------------------------------------
    //  PARTICIPANTS AND TAGS
    // ---------------------------------------------------------------------------------------------
    @Override
    public void enableChipView() {
        viewBinding.chipGroupView.setEditable(true);
    }

    @Override
    public void disableChipView() {
        viewBinding.chipGroupView.setEditable(false);
    }

    @Override
    public void openActivityForSelectParticipants() {
        List<InvitedPerson> participants = presenter.getParticipants();
        // Needs a loaded participant list and an editable form; otherwise the tap does nothing.
        if (participants == null || !presenter.isEditable()) return;
        Intent intent = new Intent(this, MultiselelectActivity.class);
        intent.putExtra(MultiselelectActivity.MODE_KEY, MultiselelectActivity.MODE_PARTICIPANTS);
        // The list is copied into an ArrayList for the extra. The selector sends back the complete
        // new list under the same key.
        intent.putParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY, new ArrayList<>(participants));
        startActivityForResult(intent, SELECT_PARTICIPANTS_REQUEST);
    }

    @Override
    public void drawSelectedPersonsChips(Observable<InvitedPerson> observable) {
        // toList collects every emitted person before any chip is built, so the group is replaced
        // in a single step. Nothing is drawn if the observable never completes.
        observable.toList().subscribe(new DisposableSingleObserver<List<InvitedPerson>>() {
            @Override
            public void onSuccess(List<InvitedPerson> persons) {
                List<PersonChip> chips = new ArrayList<>();
                for (InvitedPerson person : persons) {
                    PersonChip chip = new PersonChip(NewRequestActivity.this);
                    chip.setPerson(person);
                    // Removal is offered only while the form is editable. The listener updates the
                    // presenter first, then drops the chip view.
                    chip.setOnRemoveListener(presenter.isEditable() ? (sender, item) -> {
                        presenter.removeSelectedParticipant((InvitedPerson) item);
                        viewBinding.chipGroupView.removeChip(sender);
                    } : null);
                    chips.add(chip);
                }
                // Posted to the view's message queue, so setChips runs on the main thread
                // whichever thread delivered onSuccess.
                viewBinding.chipGroupView.post(() -> viewBinding.chipGroupView.setChips(chips));
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged; the existing chips stay as they were.
                e.printStackTrace();
            }
        });
    }

    private void initTagsField() {
        viewBinding.tagsView.init(new ChipFieldParams()
                .setLayout(R.layout.field_tags_lists)
                .setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setEditable(true)
                .setAddButtonClickListener(value -> openTagsSelection()));
        // A chip removed in the field deselects its tag in the presenter.
        viewBinding.tagsView.setOnChangeCallback(value -> {
            // Only the removed chip's value is known, so the tag is found by value. If two tags
            // share a value, the first one is deselected.
            String deleted = ((ChipFieldValue) value).getDeletedElement();
            for (RequestTag tag : presenter.getTags(null)) {
                if (tag.getValue().equals(deleted)) {
                    presenter.removeSelectedTag(tag.getGuid());
                    break;
                }
            }
        });
        // Each keystroke in the search box filters the selection list.
        viewBinding.selectTagsScreen.searchSelectionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshTagsSelection(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void openTagsSelection() {
        // A read-only form never opens the tag picker.
        if (!presenter.isEditable()) return;
        // The search box is cleared so that every opening starts unfiltered.
        viewBinding.selectTagsScreen.searchSelectionEt.setText("");
        viewBinding.selectTagsScreen.tagsViewSelection.init(new ChipFieldParams()
                .setLayout(R.layout.field_tags_lists)
                .setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setSelection(true)
                .setItems(presenter.getTags(null))
                .setTagItemClickListener(this::toggleTagSelection));
        viewBinding.selectTagsScreen.getRoot().setVisibility(View.VISIBLE);
    }

    private void refreshTagsSelection(String filter) {
        // An empty search is sent as null, the same argument used elsewhere to get every tag.
        viewBinding.selectTagsScreen.tagsViewSelection.refreshField(new ChipFieldParams()
                .setItems(presenter.getTags("".equals(filter) ? null : filter)));
    }

    private void toggleTagSelection(Object value) {
        // Flips the first tag whose value matches the tapped one, then redraws the list with the
        // current search text so the new mark shows at once.
        for (RequestTag tag : presenter.getTags(null)) {
            if (tag.getValue().equals(value)) {
                tag.setSelected(!tag.isSelected());
                break;
            }
        }
        refreshTagsSelection(viewBinding.selectTagsScreen.searchSelectionEt.getText().toString());
    }

    private void applyTagsSelection() {
        // Hands the presenter the whole tag list with its flags as toggled. Closing the overlay
        // with back hides it without calling setTags.
        presenter.setTags(presenter.getTags(null));
        viewBinding.selectTagsScreen.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void drawSelectedTags(Observable<RequestTag> observable) {
        observable.toList().subscribe(new DisposableSingleObserver<List<RequestTag>>() {
            @Override
            public void onSuccess(List<RequestTag> tags) {
                // The field is redrawn with exactly the selected tags once the observable
                // completes.
                viewBinding.tagsView.refreshField(new ChipFieldParams().setItems(tags));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    //  ATTACHMENTS
    // ---------------------------------------------------------------------------------------------
    @Override
    public void initAttachmentsRecyclerView() {
        // Picked files scroll sideways under the form. This activity is passed twice, as the
        // context and as the IWorkWithAttachmentsCallback it implements.
        attachmentAdapter = new PickedAttachmentAdapter(this, this);
        viewBinding.attachmentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.attachmentRv.setAdapter(attachmentAdapter);
        // Server files have their own vertical list inside the attachments overlay.
        serverFilesAdapter = new ServerFilesAdapter();
        viewBinding.attachmentsScreen.attachmentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.attachmentsScreen.attachmentsRecycler.setAdapter(serverFilesAdapter);
    }

    @Override
    public void checkSharingFiles(Intent intent) {
        // The share intent itself is passed on, and the presenter reads the files from it.
        presenter.addFilesFromIntent(intent);
    }

    @Override
    public void onSharingFilesWithoutLogin() {
        // Sharing without a session shows a long toast and closes the screen at once.
        Toast.makeText(this, R.string.nr_sharing_not_logged_in, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showAttachmentBadge(int countOfAttachments) {
        // The counter hides at zero: 3 shows "3", while 0 hides it.
        viewBinding.attachedFilesCounterTv.setText(String.valueOf(countOfAttachments));
        viewBinding.attachedFilesCounterTv.setVisibility(countOfAttachments > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAttachedFilesFromServer() {
        List<RecurringTaskAttachedFile> files = presenter.getAttachedFiles();
        // The title that opens the overlay appears only when at least one server file exists; both
        // a null and an empty list hide it.
        boolean hasFiles = files != null && !files.isEmpty();
        viewBinding.attachedFilesTitleTv.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        redrawAttachedFiles();
    }

    @Override
    public void redrawAttachedFiles() {
        // Redraws the server list and counts only files not marked for deletion. With 4 files and
        // 1 marked, the badge shows 3; with all marked, it hides. Picked local files are not
        // counted.
        serverFilesAdapter.notifyDataSetChanged();
        int count = 0;
        if (presenter.getAttachedFiles() != null) {
            for (RecurringTaskAttachedFile file : presenter.getAttachedFiles()) {
                if (!file.isMarkedForDeletion()) count++;
            }
        }
        showAttachmentBadge(count);
    }

    /**
     * Files already on the server, one name per row; a tap marks a file for deletion or takes the
     * mark back, and a marked file is struck through.
     */
    private class ServerFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code. The 16 dp padding is turned into pixels
            // using the screen density, for example 32 px at density 2.0.
            TextView view = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the presenter's list at bind time, so positions follow that list. The list
            // must not change size without redrawAttachedFiles notifying the adapter.
            RecurringTaskAttachedFile file = presenter.getAttachedFiles().get(position);
            TextView view = (TextView) holder.itemView;
            // Shows the name plus extension when there is one: name report with extension pdf
            // shows report.pdf, and a null extension shows the name alone.
            view.setText(file.getExtension() != null ? file.getName() + "." + file.getExtension() : file.getName());
            // The strike-through flag is set or cleared explicitly because recycled rows can carry
            // it over from another file.
            view.setPaintFlags(file.isMarkedForDeletion() ? view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Read-only rows get no click listener. A tap only toggles the mark through the
            // presenter; the row is not redrawn here.
            view.setOnClickListener(presenter.isEditable() ? v -> {
                if (file.isMarkedForDeletion()) {
                    presenter.unmarkAttachedFileToDeletion(file);
                } else {
                    presenter.markAttachedFileToDeletion(file);
                }
            } : null);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return presenter.getAttachedFiles() != null ? presenter.getAttachedFiles().size() : 0;
        }
    }

    @Override
    public Observable<FileItem> startUploadFile(FileItem item) {
        // The file's hash is registered with the presenter before the upload starts, and the
        // upload is tied to this screen's window id.
        presenter.addFileHash(item.getFileHash());
        return presenter.uploadFile(presenter.getWindowId(), item);
    }

    @Override
    public void finishUploadFile(String path) {
        // The adapter finds the row by its path and marks it as uploaded.
        attachmentAdapter.attachmentUploaded(path);
    }

    @Override
    public void completeUploadAllFiles() {
        // Sending, which onSuccessPickingFiles blocked, is allowed again once all uploads have
        // ended.
        enableSendButton();
    }

    @Override
    public void startDetachFile(FileItem item) {
        // Removing a picked file is left entirely to the presenter.
        presenter.deleteFile(item);
    }

    @Override
    public void finishUploadFileWithError(String path) {
        // The adapter finds the row by its path and shows that the upload failed.
        attachmentAdapter.attachmentUploadedWithError(path);
    }

    @Override
    public void onSuccessRemovingAttachment(boolean attachmentsEmpty) {
        // The picked-files row hides once its last file is removed.
        viewBinding.attachmentRv.setVisibility(attachmentsEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorRemovingAttachment() {
        Toast.makeText(this, R.string.error_smth_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Picked files are shown at once and uploaded; sending waits until every upload has ended.
     */
    @Override
    public void onSuccessPickingFiles(ArrayList<FileItem> result) {
        // An empty pick changes nothing and leaves send enabled.
        if (result.isEmpty()) return;
        disableSendButton();
        viewBinding.attachmentRv.setVisibility(View.VISIBLE);
        attachmentAdapter.addAttachments(result);
    }

    // ---------------------------------------------------------------------------------------------
    //  FORM
    // ---------------------------------------------------------------------------------------------
    @Override
    public void fillFieldsByBody(CreateUploadFileBody body) {
        // Like showScheduleData, these setText calls also reach the presenter through the text
        // watchers.
        viewBinding.subjectEt.setText(body.getSubject());
        viewBinding.messageEt.setText(body.getMessage());
        if (body.getAssignedToName() != null) {
            viewBinding.assignToTv.setText(body.getAssignedToName());
        }
        if (body.getDueDate() != null) {
            viewBinding.dueDateTv.setText(DateUtils.convertDateBaseISOToDisplay(body.getDueDate(), true));
            // The schedule button is enabled only when there is both a due date and an assignee
            // guid.
            if (body.getAssignedToGuid() != null) enableScheduleSettingsButton();
        }
        if (body.isUrgent()) turnOnUrgentStatus(); else turnOffUrgentStatus();
        // getNotifications() must not be null here. Only the parts that are set are copied: a
        // period number of 2 shows "2", and a null type leaves the spinner as it was.
        if (body.getNotifications().getPeriodNumber() != null) {
            viewBinding.notifyNumberEt.setText(String.valueOf(body.getNotifications().getPeriodNumber()));
        }
        if (body.getNotifications().getPeriodType() != null) {
            selectNotificationPeriod(body.getNotifications().getPeriodType());
        }
        if (body.getType() != null) {
            setupCurrentSelectedTypeId(body.getType());
        }
    }

    @Override
    public void showSubmitErrors() {
        // Each error that is present is shown on its field. Fields without an error are left alone
        // here; clearSubmitErrors handles them.
        NewRequestErrors errors = presenter.getSubmitErrors();

        if (errors.getProjectError() != null) {
            viewBinding.projectErrorTv.setText(errors.getProjectError());
            viewBinding.projectErrorTv.setVisibility(View.VISIBLE);
        }
        if (errors.getInvitedError() != null) {
            viewBinding.chipGroupView.showError(errors.getInvitedError());
        }
        if (errors.getSubjectMessageError() != null) {
            // The last argument is the box background for the error state. The assignee and
            // due-date boxes pass bg_edittext_no_padding_error; the text fields pass null.
            ValidationUtils.showInputError(this, viewBinding.subjectWrapper, viewBinding.subjectTv,
                    viewBinding.subjectErrorTv, errors.getSubjectMessageError(), null);
        }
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
        // Boolean.TRUE.equals treats a null bpError as no error.
        if (Boolean.TRUE.equals(errors.getBpError())) {
            Toast.makeText(this, R.string.fill_required_field, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void clearSubmitErrors() {
        NewRequestErrors errors = presenter.getSubmitErrors();

        // Only the fields that passed are cleared, so errors still pending stay visible.
        if (errors.getProjectError() == null) {
            viewBinding.projectErrorTv.setVisibility(View.GONE);
        }
        if (errors.getInvitedError() == null) {
            viewBinding.chipGroupView.clearError();
        }
        if (errors.getSubjectMessageError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.subjectWrapper, viewBinding.subjectTv, viewBinding.subjectErrorTv, null);
        }
        if (errors.getAssignToError() == null) {
            // The assignee and due-date boxes get their normal background back; the text fields
            // pass null.
            ValidationUtils.clearInputError(this, viewBinding.assignToWrapper, viewBinding.assignToTitleTv, viewBinding.assignToErrorTv, R.drawable.bg_edittext_no_padding);
        }
        if (errors.getDueDateError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.dueDateWrapper, viewBinding.dueDateTitleTv, viewBinding.dueDateErrorTv, R.drawable.bg_edittext_no_padding);
        }
        if (errors.getNotificationError() == null) {
            ValidationUtils.clearInputError(this, viewBinding.notifyWrapperLl, viewBinding.notifyTitleTv, viewBinding.notifyErrorTv, null);
        }
    }

    @Override
    public void enableSendButton() {
        viewBinding.sendBtn.setEnabled(true);
    }

    @Override
    public void disableSendButton() {
        viewBinding.sendBtn.setEnabled(false);
    }

    @Override
    public void showOverlappingLoader(int stringId) {
        // The loader shows the given string resource while it covers the form.
        viewBinding.loaderFragment.progressTv.setText(stringId);
        viewBinding.loaderFragment.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlappingLoader() {
        viewBinding.loaderFragment.loader.setVisibility(View.GONE);
    }

    @Override
    public void showKeyboard() {
        // Focus and the keyboard go to the subject only when the form is editable.
        if (presenter.isEditable()) {
            viewBinding.subjectEt.requestFocus();
            InputMethodManagerUtils.showKeyboard(viewBinding.subjectEt, this);
        }
    }

    @Override
    public void openExitWindow() {
        // Yes closes without setting a result; only close() sets RESULT_OK.
        new AlertDialog.Builder(this)
                .setMessage(R.string.nr_close_window)
                .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void close() {
        // RESULT_OK lets a caller that started this screen for a result tell a completed close
        // apart from leaving through the exit dialog.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Open overlays close first; only then is the form checked for unsaved input.
        if (viewBinding.selectTagsScreen.getRoot().getVisibility() == View.VISIBLE) {
            viewBinding.selectTagsScreen.getRoot().setVisibility(View.GONE);
        } else if (viewBinding.attachmentsScreen.getRoot().getVisibility() == View.VISIBLE) {
            viewBinding.attachmentsScreen.getRoot().setVisibility(View.GONE);
        } else {
            // With no overlay open, back is passed to the presenter rather than finishing the
            // activity directly.
            presenter.checkForm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the form as it is.
        if (resultCode != RESULT_OK || data == null) return;

        // Any other request code falls through the switch without action.
        switch (requestCode) {
            case FilePicker.PICK_ATTACHMENT_REQUEST:
                ArrayList<FileItem> files = new ArrayList<>();
                // Null items from the picker are dropped before the list is passed on.
                for (FileItem item : FilePicker.getFiles(data, this)) {
                    if (item != null) files.add(item);
                }
                onSuccessPickingFiles(files);
                break;
            case SELECT_ASSIGN_TO_REQUEST:
                AssignTo assignTo = data.getParcelableExtra(ExpandableSelectorActivity.KEY_SELECTED_ITEM);
                // A null pick leaves the assignee unchanged.
                if (assignTo != null) setAssignedTo(assignTo);
                break;
            case SELECT_PARTICIPANTS_REQUEST:
                ArrayList<InvitedPerson> participants = data.getParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY);
                // The full returned list replaces the presenter's participants.
                if (participants != null) presenter.setParticipants(participants);
                break;
            case SCHEDULE_SETTINGS_REQUEST:
                if (data.getBooleanExtra(ScheduleSettingsActivity.KEY_DELETE_SETTINGS, false)) {
                    // Deleting in the schedule editor removes a saved schedule on the server; for
                    // a new task it only drops the settings from the form.
                    if (mode == MODE.EDIT_SCHEDULE) {
                        presenter.deleteSchedule();
                    } else {
                        presenter.setScheduleSettings(null);
                    }
                } else {
                    // A missing settings extra arrives as null, which clears the settings in the
                    // same way as a delete does in the non-schedule modes.
                    ScheduleSettings settings = data.getParcelableExtra(ScheduleSettingsActivity.KEY_SCHEDULE_SETTINGS);
                    presenter.setScheduleSettings(settings);
                }
                break;
            case BUSINESS_PROCESS_SETTINGS_REQUEST:
                ArrayList<FilterField> fields = data.getParcelableArrayListExtra(BusinessProcessSettingsActivity.FIELDS_TAG);
                Serializable settings = data.getSerializableExtra(BusinessProcessSettingsActivity.SETTINGS_TAG);
                // The cast needs the extra to be a HashMap; any other Serializable type throws
                // ClassCastException, while a missing extra passes null.
                presenter.onBpSettingsReturned(fields, (HashMap<String, Object>) settings,
                        data.getStringExtra(BusinessProcessSettingsActivity.TAG_GUID_TAG));
                String subject = data.getStringExtra(BusinessProcessSettingsActivity.CURRENT_SUBJECT_TAG);
                // The subject is set only when it changed, so the text watcher does not send the
                // same text to the presenter again.
                if (subject != null && !subject.equals(presenter.getSubject())) {
                    viewBinding.subjectEt.setText(subject);
                }
                break;
        }
    }
}
