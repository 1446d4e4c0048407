/*
 * Drives the screen for creating requests, tasks, recurring schedules, task copies and shared-file
 * requests: it loads projects, assignees, tags, participants and existing values, then writes
 * every user change into the inherited upload body. The entry point is loadDrawingData, which
 * picks a data source by viewMode and pushes results into the view. Business-process support runs
 * as its own chain: access check, then available types, then type fields, whose parsed values and
 * tag travel with the request on send. Each change method clears its own entry in a shared
 * NewRequestErrors, which isValidForSending fills before sendRequest saves or creates.
 * setViewMode, and where needed setGuid or setRecurringTaskGuid, must run before loadDrawingData
 * because the switch and the API calls read them.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.UploadFilePresenter;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessFieldsBody;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.requests.CreatedRequestResponse;
import com.telvitia.bellerageonline.data.api.models.newrequest.CopiedTaskData;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfoCopy;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateUploadFileBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.NewRequestErrors;
import com.telvitia.bellerageonline.data.api.models.newrequest.RecurringTaskAttachedFile;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.newrequest.TaskNotifications;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp.ChatStartBusinessProcessPresenter;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.adapters.IWorkWithAttachmentsCallback;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FileType;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.ResponseBody;

import org.threeten.bp.LocalDateTime;

import retrofit2.Response;

/**
 * Presenter that owns the form state between the screen and the API. The fields view, api, body,
 * callback, appComponent and mainInfoRepository are not declared here; they come from the
 * UploadFilePresenter hierarchy. Most methods dereference body without a check, so start must have
 * supplied it first.
 */
public class NewRequestPresenter extends UploadFilePresenter<INewRequestContract.View, CreateUploadFileBody> implements INewRequestContract.Presenter {
    /**
     * Created once and never replaced, so the view can keep the reference from getSubmitErrors.
     * isValidForSending only sets entries and never resets them; an entry lasts until its change
     * method clears it or checkBpForViewMode clears them all.
     */
    private final NewRequestErrors submitErrors;
    /**
     * Last participant list from the server. Each person's selected flag, not a separate list,
     * decides which guids end up in body.invited.
     */
    private List<InvitedPerson> participants;
    /**
     * Full tag list for the screen. Selection lives in each tag's selected flag, which
     * removeSelectedTag and drawTagsForEditSchedule change in place.
     */
    private List<RequestTag> tags;
    private List<Project> projects;
    private List<AssignTo> assignToList;
    /**
     * Business-process fields for the current project and type. Null while none are loaded;
     * setScheduleSettings shows the business-process button again only when this is set.
     */
    private List<FilterField> bpFields;
    /**
     * Values parsed from bpFields or returned by the settings screen. requestBusinessProcessCreate
     * adds isNewRequest to this same map before sending it.
     */
    private HashMap<String, Object> businessProcessBody;
    /**
     * Request type ids that have a business process in the current project, keyed by type id.
     * Reset to null at the start of each availability check, so changeType ignores it until the
     * new answer arrives.
     */
    private HashMap<String, Integer> bpData;
    /**
     * Files already on the server for schedule and copy modes. In TASK_COPY it is replaced by the
     * server list, which may be null.
     */
    private List<RecurringTaskAttachedFile> attachedFiles;
    /**
     * True when the parsed bpType value is a nonzero integer. It decides whether a business
     * process is validated and created after the request.
     */
    private boolean hasBusinessProcess;
    private NewRequestActivity.MODE viewMode;
    private String projectId;
    private String recurringTaskGuid;
    /**
     * Guid used by the TASK_COPY load and by deleteSchedule; set through setGuid.
     */
    private String guid;
    /**
     * Tag guid tied to the chosen business-process type. sendRequest adds it to the body tags once
     * before creating the request.
     */
    private String bpTag;
    private boolean canAssignToClient;
    private boolean editable;
    /**
     * When false, the task checks in isValidForSending (assignee, due date, notifications) are
     * skipped; checkBpForViewMode turns it off for tasks that carry a business process.
     */
    private boolean taskValidation;

    /**
     * Starts with an empty attachment list, the client-assign right off, the form editable and
     * task checks on. Later loads can change each of these.
     */
    public NewRequestPresenter() {
        submitErrors = new NewRequestErrors();
        attachedFiles = new ArrayList<>();
        canAssignToClient = false;
        editable = true;
        taskValidation = true;
    }

    @Override
    protected void start(INewRequestContract.View view, CreateUploadFileBody createUploadFileBody, IWorkWithAttachmentsCallback callback) {
        super.start(view);
        body = createUploadFileBody;
        this.callback = callback;
    }

    @Override
    public void loadDrawingData() {
        // Nothing is loaded and no loader is shown unless the view and both data sources are
        // present.
        if (view == null || mainInfoRepository == null || api == null)
            return;

        // The loader is shown before the mode switch; the success and error callbacks of the
        // chosen branch are what hide it.
        view.showOverlappingLoader(R.string.nr_participants_loading);

        try {
            // One branch per mode. Each branch fills the lists and body from a different source:
            // request info, schedule data, cached main info or copy data.
            switch (viewMode) {
                case NEW_TASK:
                    // The literal "undefined" goes out as the project id; the project actually
                    // used is read back from the response and copied into projectId and body.
                    api.getCreateRequestInfo("undefined")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableSingleObserver<CreateRequestInfo>() {
                                @Override
                                public void onSuccess(CreateRequestInfo createRequestInfo) {
                                    assignToList = createRequestInfo.getAssignToList();
                                    projectId = createRequestInfo.getProjectId();
                                    projects = createRequestInfo.getProjects();
                                    canAssignToClient = createRequestInfo.isCanAssignToClient();
                                    // Gets projectId as an argument, so it may start before
                                    // body.setProjectId below without reading a stale value.
                                    requestAvailableBusinessProcesses(projectId);
                                    List<RequestTag> tags = createRequestInfo.getTags();
                                    if (tags != null) {
                                        // Orders tags by color through TextUtils.compareStrings,
                                        // so tags of the same color sit next to each other in the
                                        // picker.
                                        Collections.sort(tags, (requestTag, requestTag2) -> TextUtils.compareStrings(requestTag.getColor(), requestTag2.getColor()));
                                        setTags(tags);
                                    }
                                    // Null only if start was not called; without this check the
                                    // loaded project would throw instead of being skipped.
                                    if (body != null) {
                                        body.setProjectId(projectId);
                                    }
                                    setParticipants(createRequestInfo.getInvited());
                                    if (view != null) {
                                        view.initProjectsSpinner();
                                        view.hideOverlappingLoader();
                                        view.showKeyboard();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (view != null) {
                                        view.hideOverlappingLoader();
                                    }
                                }
                            });
                    break;
                // Copying a recurring task and editing a schedule share one load; both need
                // recurringTaskGuid, and nothing is requested when it is null.
                case RECURRING_TASK_COPY:
                case EDIT_SCHEDULE:
                    if (recurringTaskGuid != null) {
                        api.getScheduleData(recurringTaskGuid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<CreateRequestInfo>() {
                                    @Override
                                    public void onSuccess(CreateRequestInfo createRequestInfo) {
                                        assignToList = createRequestInfo.getAssignToList();
                                        projectId = createRequestInfo.getProjectId();
                                        projects = createRequestInfo.getProjects();
                                        canAssignToClient = createRequestInfo.isCanAssignToClient();
                                        // Only an edited schedule can become read-only, and only
                                        // when the server says so; a copy stays editable whatever
                                        // the response says.
                                        editable = viewMode != NewRequestActivity.MODE.EDIT_SCHEDULE || createRequestInfo.isEditable();
                                        List<RequestTag> tagsObjects = createRequestInfo.getTags();
                                        if (tagsObjects != null) {
                                            setTags(tagsObjects);
                                            // setTags stores the list first;
                                            // drawTagsForEditSchedule then marks the stored tags
                                            // selected once the tag repository answers.
                                            drawTagsForEditSchedule(tagsObjects);
                                        }
                                        PreviewInfo previewInfo = createRequestInfo.getFiles();
                                        if (previewInfo != null) {
                                            // The guid, name and URL lists are read by the same
                                            // index, so they must be the same length. Each name
                                            // splits on dots: "report.final.pdf" gives the name
                                            // "report.final" and the extension "pdf". A name with
                                            // no dot, such as "notes", gives an empty name and the
                                            // extension "notes".
                                            for (int i = 0; i < previewInfo.getFileGuids().size(); i++) {
                                                StringBuilder name = new StringBuilder();
                                                String[] nameParts = previewInfo.getPreviewNames().get(i).split("\\.");
                                                String ext = "";
                                                for (int j = 0; j < nameParts.length; j++) {
                                                    if (j != nameParts.length - 1) {
                                                        if (j != 0) name.append(".");
                                                        name.append(nameParts[j]);
                                                    } else {
                                                        ext = nameParts[j];
                                                    }
                                                }
                                                // Appends to the list created in the constructor, so
                                                // files from this load follow any already in it.
                                                attachedFiles.add(new RecurringTaskAttachedFile(
                                                        name.toString(),
                                                        ext,
                                                        previewInfo.getFileGuids().get(i),
                                                        previewInfo.getPreviewUrls().get(i)
                                                ));
                                            }
                                        }
                                        if (body != null) {
                                            body.setProjectId(projectId);
                                            body.setDueDate(createRequestInfo.getDueDate());
                                            body.setType(createRequestInfo.getTypeId());
                                            body.setScheduler(createRequestInfo.getScheduler());
                                            body.setMessage(createRequestInfo.getComment());
                                            body.setSubject(createRequestInfo.getSubject());
                                            body.setIsGroup(createRequestInfo.isGroup());
                                            body.setUrgent(createRequestInfo.isUrgent());
                                            body.setAssignedToName(createRequestInfo.getAssignTo());
                                            body.setAssignedToGuid(createRequestInfo.getAssignToGuid());
                                            // Notification values arrive as filter fields keyed by
                                            // input name; only periodNumber and periodType are
                                            // read, and other names are ignored.
                                            if (createRequestInfo.getNotifications() != null) {
                                                for (FilterField f : createRequestInfo.getNotifications()) {
                                                    String inputName = (String) f.getInputName();
                                                    if (inputName.equals("periodNumber")) {
                                                        // The value must be a Double to pass this cast. Zero
                                                        // is not stored, so a schedule without a period
                                                        // leaves the notification number unset.
                                                        int value = ((Double) f.getValue()).intValue();
                                                        if (value != 0) body.getNotifications().setPeriodNumber(value);
                                                    }
                                                    if (inputName.equals("periodType")) {
                                                        ArrayList<FilterFieldOption> selectedOptions = f.getSelectedOptions();
                                                        // Only the first selected option becomes the period
                                                        // type; an empty selection leaves it unset.
                                                        if (selectedOptions.size() != 0) {
                                                            body.getNotifications().setPeriodType(selectedOptions.get(0).getValue());
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs after the body is filled because
                                            // setParticipants reads body.getScheduler() in
                                            // EDIT_SCHEDULE mode and would fail on an unset
                                            // scheduler.
                                            setParticipants(createRequestInfo.getInvited());
                                            if (view != null) {
                                                view.showScheduleData();
                                                view.hideOverlappingLoader();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        if (view != null) {
                                            view.hideOverlappingLoader();
                                        }
                                    }
                                });
                    }
                    break;
                case NEW_REQUEST:
                    // The project comes from the cached main info's current project, and the
                    // request info is then fetched for that project. Unlike NEW_TASK, projects and
                    // assignees are not stored here.
                    mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                        @Override
                        public void onLoad(MainInfo item) {
                            // Checked again inside the callback because the repository answers
                            // later, when the presenter may have lost its API.
                            if (api != null) {
                                projectId = item.getCurrentProject();
                                api.getCreateRequestInfo(projectId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableSingleObserver<CreateRequestInfo>() {
                                            @Override
                                            public void onSuccess(CreateRequestInfo createRequestInfo) {
                                                requestAvailableBusinessProcesses(projectId);
                                                List<InvitedPerson> invitedPersons = createRequestInfo.getInvited();
                                                List<RequestTag> tagsObjects = createRequestInfo.getTags();
                                                setParticipants(invitedPersons);
                                                if (tagsObjects != null) {
                                                    Collections.sort(tagsObjects, (requestTag, requestTag2) -> TextUtils.compareStrings(requestTag.getColor(), requestTag2.getColor()));
                                                    setTags(tagsObjects);
                                                }
                                                if (view != null) {
                                                    view.hideOverlappingLoader();
                                                    view.showKeyboard();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (view != null) {
                                                    view.hideOverlappingLoader();
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
                    break;
                // Sharing reads projects from the cached main info instead of the create-request
                // endpoint, and participants are not loaded here.
                case SHARING:
                    mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                        @Override
                        public void onLoad(MainInfo result) {
                            if (view != null) {
                                projects = new ArrayList<>();
                                if (result.getProjects() != null) {
                                    projects.addAll(result.getProjects());
                                }
                                // With more than one project, a "not selected" entry with a null
                                // guid is put first, so the user has to choose. For example, 3
                                // projects make a spinner of 4 entries. With 0 or 1 project a
                                // plain project field is shown instead.
                                if (projects.size() > 1) {
                                    projects.add(0, new Project(
                                            ((AppCompatActivity) view).getString(R.string.not_selected), null
                                    ));
                                    view.initProjectsSpinnerForSharing();
                                } else {
                                    view.initProjectFieldForSharing();
                                }
                                view.hideOverlappingLoader();
                                view.showKeyboard();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });

                    if (appComponent != null) {
                        // Runs at the same time as the main-info load above; the two callbacks can
                        // finish in either order. The loaded result is not read, and setTags gets
                        // the tags field as it stands.
                        appComponent.getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                            @Override
                            public void onLoad(RequestTags result) {
                                setTags(tags);
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
                    }
                    break;
                // No data is loaded for this mode in this method.
                case NEW_BUSINESS_PROCESS:
                    break;
                // The copy source is the guid given to setGuid.
                case TASK_COPY:
                    api.getCopyTaskData(guid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableSingleObserver<CreateRequestInfoCopy>() {
                                @Override
                                public void onSuccess(CreateRequestInfoCopy createRequestInfoCopy) {
                                    assignToList = createRequestInfoCopy.getAssignToList();
                                    projects = createRequestInfoCopy.getProjects();
                                    attachedFiles = createRequestInfoCopy.getFiles();
                                    if (attachedFiles != null) {
                                        // The map sent to the server holds the source identifier
                                        // and the attachment list. The list is shared by reference
                                        // with the body, so later changes to it made by
                                        // markAttachedFileToDeletion and
                                        // unmarkAttachedFileToDeletion reach the request.
                                        final HashMap<String, Object> onServerAttachments = new HashMap<>();
                                        final List<RecurringTaskAttachedFile> attachmentsOnServer = new ArrayList<>();
                                        onServerAttachments.put("JsId", "Requests");
                                        onServerAttachments.put("attachments", attachmentsOnServer);
                                        body.setOnServerAttachments(onServerAttachments);
                                        for (RecurringTaskAttachedFile attachment : attachedFiles) {
                                            // When only ext is present it is copied into
                                            // extension, so code reading either accessor sees the
                                            // same value.
                                            if (attachment.getExtension() == null) {
                                                attachment.setExtension(attachment.getExt());
                                            }
                                            // The server list gets new objects that carry the
                                            // name, ext and document guid but no preview URL.
                                            attachmentsOnServer.add(new RecurringTaskAttachedFile(
                                                    attachment.getName(),
                                                    attachment.getExt(),
                                                    attachment.getDocGuid(),
                                                    null
                                            ));
                                        }
                                    }
                                    final CopiedTaskData copiedTaskData = createRequestInfoCopy.getCopiedTaskData();
                                    List<RequestTag> tagsObjects = copiedTaskData.getTags();
                                    if (tagsObjects != null) {
                                        setTags(tagsObjects);
                                        drawTagsForEditSchedule(tagsObjects);
                                    }
                                    String assignTo = copiedTaskData.getAssignTo();
                                    String assignToGuid = copiedTaskData.getAssignToGuid();
                                    String message = copiedTaskData.getMessage();
                                    String subject = copiedTaskData.getSubject();
                                    String typeId = copiedTaskData.getTypeId();
                                    String dueDate = copiedTaskData.getDueDate();
                                    boolean isGroup = copiedTaskData.isAssignedToGroup();
                                    boolean isUrgent = copiedTaskData.isUrgent();
                                    if (body != null) {
                                        body.setProjectId(createRequestInfoCopy.getProjectId());
                                        body.setType(typeId);
                                        body.setMessage(message);
                                        body.setSubject(subject);
                                        body.setIsGroup(isGroup);
                                        body.setUrgent(isUrgent);
                                        body.setAssignedToName(assignTo);
                                        body.setAssignedToGuid(assignToGuid);
                                        // The copied due date arrives in the "dd.MM.yy HH:mm"
                                        // pattern and is turned into the base ISO form that
                                        // setDueDate also writes, so validation can parse it the
                                        // same way.
                                        if (dueDate != null) {
                                            body.setDueDate(DateUtils.convertDateTimeToBaseISO(
                                                    DateUtils.convertToLocalDateTime(dueDate, "dd.MM.yy HH:mm")
                                            ));
                                        }

                                        if (copiedTaskData.getTaskNotifications() != null) {
                                            final TaskNotifications taskNotifications = copiedTaskData.getTaskNotifications();
                                            final String periodNumber = taskNotifications.getPeriodNumber();
                                            final String periodType = taskNotifications.getPeriodType();
                                            if (periodNumber != null) {
                                                // The number arrives as text and may carry a
                                                // fraction: "3.0" parses to 3.0 and truncates to 3.
                                                // Text that is not a number throws
                                                // NumberFormatException.
                                                int value = Double.valueOf(periodNumber).intValue();
                                                body.getNotifications().setPeriodNumber(value);
                                            }
                                            if (periodType != null) {
                                                body.getNotifications().setPeriodType(periodType);
                                            }
                                        }

                                        // Participants come last, after every body field, as in
                                        // the schedule branch.
                                        setParticipants(createRequestInfoCopy.getInvited());
                                        if (view != null) {
                                            view.hideOverlappingLoader();
                                            view.initProjectsSpinner();
                                            // The copied values are already in the body, so the
                                            // view fills its inputs from the body instead of from
                                            // the response.
                                            view.fillFieldsByBody(body);
                                            view.showAttachedFilesFromServer();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    if (view != null) {
                                        view.hideOverlappingLoader();
                                    }
                                }
                            });
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only new requests, new business processes and new tasks check for business processes. bpData
     * is cleared first so that type changes made while the check runs cannot use the previous
     * project's types.
     */
    private void requestAvailableBusinessProcesses(final String projectId) {
        if (viewMode == NewRequestActivity.MODE.NEW_REQUEST || viewMode == NewRequestActivity.MODE.NEW_BUSINESS_PROCESS || viewMode == NewRequestActivity.MODE.NEW_TASK) {
            bpData = null;
            if (appComponent != null) {
                appComponent.getUserAccessHM().load(new Repository.RepositoryLoadCallback<HashMap<String, List<String>>>() {
                    @Override
                    public void onLoad(HashMap<String, List<String>> hashMap) {
                        List<String> bpProjects = hashMap.get("BusinessProcesses");
                        // The user-access map must list this project under "BusinessProcesses";
                        // otherwise nothing is requested and bpData stays null.
                        if (bpProjects != null && bpProjects.contains(projectId)) {
                            if (api != null) {
                                api.getAvailableBusinessProcesses(projectId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableSingleObserver<HashMap<String, Integer>>() {
                                            @Override
                                            public void onSuccess(HashMap<String, Integer> bpData) {
                                                // The outer class field is written explicitly
                                                // because the parameter has the same name.
                                                NewRequestPresenter.this.bpData = bpData;
                                                if (view != null) {
                                                    // In business-process mode the type list is narrowed
                                                    // to the types that have a process. In other modes
                                                    // the fields are loaded only for the type already
                                                    // selected.
                                                    if (viewMode == NewRequestActivity.MODE.NEW_BUSINESS_PROCESS) {
                                                        if (bpData != null)
                                                            view.filterRequestTypesByBpData(bpData);
                                                    } else {
                                                        final RequestType currentSelectedType = view.getCurrentSelectedRequestType();
                                                        final String currentTypeId = currentSelectedType.getId();
                                                        if (bpData != null) {
                                                            final Set<String> typeIds = bpData.keySet();
                                                            if (viewMode == NewRequestActivity.MODE.NEW_BUSINESS_PROCESS && typeIds.size() > 0) {
                                                                final Iterator<String> iterator = typeIds.iterator();
                                                                final String typeId = iterator.hasNext() ? iterator.next() : null;
                                                                view.setupCurrentSelectedTypeId(typeId);
                                                                body.setType(typeId);
                                                                requestBusinessProcessFields(projectId, typeId);
                                                            } else if (typeIds.contains(currentSelectedType.getId())){
                                                                requestBusinessProcessFields(projectId, currentTypeId);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        }
    }

    /**
     * Clears bpFields before the call, so while it runs the screen acts as if no fields are
     * loaded. On failure they stay null.
     */
    private void requestBusinessProcessFields(String projectId, String typeId) {
        bpFields = null;
        if (api != null) {
            // This local named body shadows the inherited body field; it is a separate request
            // object carrying only the project and type ids.
            final BusinessProcessFieldsBody body = new BusinessProcessFieldsBody()
                    .setProjectId(projectId)
                    .setRequestTypeId(typeId);
            api.getBusinessProcessFields(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<FilterField>>() {
                        @Override
                        public void onSuccess(List<FilterField> filterFields) {
                            bpFields = filterFields;
                            // The tag guid comes from the returned fields, through the helper of
                            // the chat business-process screen.
                            bpTag = ChatStartBusinessProcessPresenter.getTagGuidForBpType(filterFields);
                            businessProcessBody = HashMapUtils.parseFilterFields(filterFields);
                            // bpType is read as text and parsed as an integer: "0" turns the
                            // business process off and "2" turns it on. When the key is missing,
                            // hasBusinessProcess keeps its earlier value, and text that is not an
                            // integer throws NumberFormatException inside onSuccess.
                            String filterBpType = (String) businessProcessBody.get("bpType");
                            if (filterBpType != null) {
                                hasBusinessProcess = Integer.parseInt(filterBpType) != 0;
                            }
                            if (view != null) {
                                view.showBusinessProcessButton(hasBusinessProcess);
                            }
                            // Called after the new hasBusinessProcess value is known, so task
                            // validation in NEW_TASK follows it.
                            checkBpForViewMode();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Marks which stored tags were chosen on the source task or schedule. The repository load only
     * sets the timing, and its result is not read. For example, stored tags A, B and C with source
     * tags [C] end with only C selected, and setTags then writes the selection into the body and
     * the view.
     */
    private void drawTagsForEditSchedule(List<RequestTag> tagsFromCreateInfo) {
        if (appComponent != null) {
            appComponent.getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override
                public void onLoad(RequestTags result) {
                    // Iterates the `tags` field, so setTags must have run already. Each matched
                    // entry is removed from a copy of tagsFromCreateInfo so it can match only
                    // once; the callers pass the very list setTags stored, which must not change
                    // while it is iterated. The break right after the removal keeps the inner loop
                    // from continuing over the changed list.
                    List<RequestTag> unmatched = new ArrayList<>(tagsFromCreateInfo);
                    for (RequestTag tag : tags) {
                        tag.setSelected(false);
                        String tagGuid = tag.getGuid();
                        for (RequestTag tagFromCreateInfo : unmatched) {
                            if (tagFromCreateInfo.getGuid().equals(tagGuid)) {
                                tag.setSelected(true);
                                unmatched.remove(tagFromCreateInfo);
                                break;
                            }
                        }
                    }
                    // Running setTags again sends the new selection to body.setTags and redraws
                    // the chips.
                    setTags(tags);
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public void fetchParticipants() {
        if (viewMode != NewRequestActivity.MODE.NEW_TASK && viewMode != NewRequestActivity.MODE.EDIT_SCHEDULE && viewMode != NewRequestActivity.MODE.SHARING)
            return;

        if (view == null || api == null) return;

        view.showOverlappingLoader(R.string.nr_participants_loading);
        api.getUpdatedPersonsToInvite(body.getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<CreateRequestInfo>() {
                    @Override
                    public void onSuccess(CreateRequestInfo createRequestInfo) {
                        // The right to assign to clients depends on the project, so it is
                        // refreshed together with the participants.
                        canAssignToClient = createRequestInfo.isCanAssignToClient();
                        setParticipants(createRequestInfo.getInvited());
                        if (view != null) {
                            view.hideOverlappingLoader();
                            view.enableChipView();
                            view.showKeyboard();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideOverlappingLoader();
                            // On failure the list is emptied, which also empties body.invited, and
                            // the chip input is disabled, so no participants from the old project
                            // stay selected.
                            setParticipants(new ArrayList<>());
                            view.disableChipView();
                        }
                    }
                });
    }

    @Override
    public void changeType(String typeId, boolean initial) {
        body.setType(typeId);
        // Example: with bpData holding "t1", changeType("t1", false) requests the fields for t1,
        // while changeType("t2", false) or changeType("t1", true) clears the business-process
        // state.
        if (!initial && bpData != null && bpData.containsKey(typeId)) {
            requestBusinessProcessFields(body.getProjectId(), typeId);
        } else {
            if (view != null) {
                hasBusinessProcess = false;
                businessProcessBody = null;
                bpTag = null;
                view.hideBusinessProcessButton();
                checkBpForViewMode();
            }
        }
    }

    @Override
    public void changeProject(String projectId, boolean updateParticipants, boolean initial) {
        if (body != null) {
            body.setProjectId(projectId);
        }
        if (updateParticipants) {
            fetchParticipants();
        }
        if (!initial) {
            requestAvailableBusinessProcesses(projectId);
        }
        if (view != null) {
            hasBusinessProcess = false;
            businessProcessBody = null;
            bpTag = null;
            view.hideBusinessProcessButton();
            checkBpForViewMode();
        }
        // Picking a project clears a pending project error at once, so the error view updates
        // without a new submit.
        if (view != null && submitErrors.getProjectError() != null) {
            submitErrors.setProjectError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public void changeSubject(String subject) {
        body.setSubject("".equals(subject.trim()) ? null : subject.trim());
        if (view != null && submitErrors.getSubjectMessageError() != null) {
            submitErrors.setSubjectMessageError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public void toggleUrgentStatus() {
        if (view != null) {
            boolean isUrgent = body.isUrgent();
            body.setUrgent(!isUrgent);
            if (isUrgent) {
                view.turnOffUrgentStatus();
            } else {
                view.turnOnUrgentStatus();
            }
        }
    }

    @Override
    public void changeMessage(String message) {
        body.setMessage("".equals(message.trim()) ? null : message.trim());
        if (view != null && submitErrors.getSubjectMessageError() != null) {
            submitErrors.setSubjectMessageError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public void setAssignedTo(AssignTo assignTo) {
        body.setAssignedToGuid(assignTo.getGuid());
        body.setAssignedToName(assignTo.getName());
        body.setIsGroup(assignTo.isGroup());
        if (view != null) {
            if (submitErrors.getAssignToError() != null) {
                submitErrors.setAssignToError(null);
                view.clearSubmitErrors();
            }

            if (body.getDueDate() != null) {
                view.enableScheduleSettingsButton();
            }
        }
    }

    @Override
    public void setDueDate(LocalDateTime dateTime) {
        if (dateTime == null) {
            body.setDueDate(null);
        } else {
            final String isoDate = DateUtils.convertDateTimeToBaseISO(dateTime);
            body.setDueDate(isoDate);
        }

        if (view != null) {
            if (submitErrors.getDueDateError() != null) {
                submitErrors.setDueDateError(null);
                view.clearSubmitErrors();
            }

            if (body.getAssignedToGuid() != null) {
                view.enableScheduleSettingsButton();
            }
        }
    }

    /**
     * Shared by the notification and schedule setters; it does nothing when no notification error
     * is pending.
     */
    private void clearNotificationError() {
        if (view != null && submitErrors.getNotificationError() != null) {
            submitErrors.setNotificationError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public void changeNotifyNumber(String number) {
        final Integer periodNumber = "".equals(number) ? null : Integer.valueOf(number);
        body.getNotifications().setPeriodNumber(periodNumber);
        clearNotificationError();
    }

    @Override
    public void setNotifyType(String typeId) {
        body.getNotifications().setPeriodType("".equals(typeId) ? null : typeId);
        clearNotificationError();
    }

    @Override
    public void setScheduleSettings(ScheduleSettings settings) {
        body.setScheduler(settings);
        if (view != null) {
            clearNotificationError();
            if (settings != null) {
                view.activateScheduleSettingsButton();
                view.hideBusinessProcessButton();
            } else {
                view.deactivateScheduleSettingsButton();
                if (bpFields != null) {
                    view.showBusinessProcessButton(hasBusinessProcess);
                }
            }
        }
    }

    /**
     * The cached observable is subscribed twice: here to collect guids and in the view to draw
     * chips, while cache makes the source run only once. Filtering runs on the io scheduler and
     * results arrive on the main thread, so body.invited changes after this method has returned.
     */
    private void setSelectedParticipants(Observable<InvitedPerson> selectedParticipants) {
        selectedParticipants.map(InvitedPerson::getGuid).toList().subscribe(new DisposableSingleObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (body != null) {
                    body.setInvited(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
        // The invited error is cleared at once, before the guids have reached the body.
        if (view != null) {
            if (submitErrors.getInvitedError() != null) {
                submitErrors.setInvitedError(null);
                view.clearSubmitErrors();
            }
            view.drawSelectedPersonsChips(selectedParticipants);
        }
    }

    /**
     * Tag values, not guids, are collected into body.tags through the same cached, asynchronous
     * pipeline, and the view gets the same observable for drawing.
     */
    private void setSelectedTags(Observable<RequestTag> selectedTags) {
        selectedTags.map(RequestTag::getValue).toList().subscribe(new DisposableSingleObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (body != null) {
                    body.setTags(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
        if (view != null) {
            view.drawSelectedTags(selectedTags);
        }
    }

    @Override
    public void setParticipants(List<InvitedPerson> participants) {
        this.participants = participants;
        setSelectedParticipants(
                Observable.fromIterable(participants)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(InvitedPerson::isSelected)
                        .cache()
        );
        if (viewMode == NewRequestActivity.MODE.EDIT_SCHEDULE && !isClientInvited()) {
            body.getScheduler().setDefaultOnClient(false);
        }

    }

    /**
     * A null list is stored without emitting anything, so body.tags keeps its earlier value.
     */
    void setTags(List<RequestTag> tags) {
        this.tags = tags;
        if (tags != null) {
            setSelectedTags(
                    Observable.fromIterable(tags)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(RequestTag::isSelected)
                            .cache()
            );
        }
    }

    @Override
    public void removeSelectedParticipant(final InvitedPerson invitedPerson) {
        body.getInvited().remove(invitedPerson.getGuid());
        invitedPerson.setSelected(false);
        if (view != null && submitErrors.getInvitedError() != null) {
            submitErrors.setInvitedError(null);
            view.clearSubmitErrors();
        }
        if (viewMode == NewRequestActivity.MODE.EDIT_SCHEDULE && !isClientInvited()) {
            body.getScheduler().setDefaultOnClient(false);
        }
    }

    /**
     * Removes the value from body.tags and clears the flag on the first tag whose guid matches;
     * the tags field must already be loaded.
     */
    void removeSelectedTag(String tagGuid) {
        body.getTags().remove(tagGuid);
        for (RequestTag tag : tags) {
            if (tag.getGuid().equals(tagGuid)) {
                tag.setSelected(false);
                break;
            }
        }
    }

    @Override
    public boolean isValidForSending() {
        boolean valid = true;

        if (view instanceof NewRequestActivity) {
            NewRequestActivity activity = (NewRequestActivity) view;
            // A business process is checked only for requests without a schedule. It fails when no
            // settings exist or when a required field has no value in them.
            if (body.getScheduler() == null && hasBusinessProcess && (businessProcessBody == null ||
                    !isAllRequiredFields(bpFields, businessProcessBody))) {
                submitErrors.setBpError(true);
            }

            if (body.getProjectId() == null) {
                submitErrors.setProjectError(activity.getString(R.string.error_validation_required));
            }
            // No invitees is an error. When there are invitees, a scheduled request whose project
            // forbids clients fails if any selected participant is a client.
            if (body.getInvited().isEmpty()) {
                submitErrors.setInvitedError(activity.getString(R.string.error_validation_nr_invited));
            } else if (body.getScheduler() != null && !body.getInvited().isEmpty() && !canAssignToClient) {
                boolean clientIsInvited = false;
                for (InvitedPerson person : participants) {
                    if (person.isSelected() && person.getAvatar().isClient()) {
                        clientIsInvited = true;
                    }
                }
                if (clientIsInvited) {
                    submitErrors.setInvitedError(activity.getString(R.string.error_validation_nr_invited_no_client));
                }
            }
            // The subject or the message must be non-empty; one of them is enough.
            if ((body.getSubject() == null || "".equals(body.getSubject())) &&
                    (body.getMessage() == null || "".equals(body.getMessage()))) {
                submitErrors.setSubjectMessageError(activity.getString(R.string.error_validation_nr_subject));
            }

            // Assignee, due date and notification checks apply only to task-like modes, and only
            // while taskValidation is on.
            if (viewMode != NewRequestActivity.MODE.NEW_REQUEST &&
                    viewMode != NewRequestActivity.MODE.SHARING &&
                    viewMode != NewRequestActivity.MODE.NEW_BUSINESS_PROCESS &&
                    taskValidation) {
                if (body.getAssignedToGuid() == null) {
                    submitErrors.setAssignToError(activity.getString(R.string.error_validation_task_assign_to));
                }
                if (body.getDueDate() == null) {
                    submitErrors.setDueDateError(activity.getString(R.string.error_validation_task_due_date));
                } else if (Long.parseLong(body.getDueDate()) <
                        Long.parseLong(DateUtils.convertDateTimeToBaseISO(LocalDateTime.now()))) {
                    submitErrors.setDueDateError(activity.getString(R.string.error_validation_task_due_date_past));
                }

                // When notifications are set, a number is checked first, then a type, then the
                // limit from the schedule. Only the first failing check sets the error.
                if (!body.getNotifications().isEmpty()) {
                    if (body.getNotifications().getPeriodNumber() == null) {
                        submitErrors.setNotificationError(activity.getString(R.string.error_validation_task_notify_period));
                    } else if (body.getNotifications().getPeriodType() == null) {
                        submitErrors.setNotificationError(activity.getString(R.string.error_validation_task_notify_type));
                    } else if (body.getScheduler() != null) {
                        // The limit is the schedule's createBefore value times a factor chosen by
                        // the period type: entry 2 of the period-id array means ×24, entry 3 means
                        // ×1440, and any other type means ×1. For example, createBefore "2" with
                        // the entry-2 type allows up to 48, so 50 fails and 48 passes.
                        int maxPeriod = Integer.parseInt(body.getScheduler().getCreateBefore());
                        if (view instanceof NewRequestActivity) {
                            String type = body.getNotifications().getPeriodType();
                            String[] periodTypes = ((NewRequestActivity) view).getResources().getStringArray(R.array.task_notification_period_ids);
                            int multiplier = 1;
                            if (type.equals(periodTypes[2])) {
                                multiplier = 24;
                            } else if (type.equals(periodTypes[3])) {
                                multiplier = 24 * 60;
                            }
                            if (body.getNotifications().getPeriodNumber() > maxPeriod * multiplier) {
                                submitErrors.setNotificationError(activity.getString(R.string.error_validation_task_notify_create_before));
                            }
                        }
                    }
                }
            }

            valid = submitErrors.isEmpty();
            if (!valid) {
                view.showSubmitErrors();
            }

        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Every required field with a text input name must be a key in the settings; fields whose
     * input name is not text are skipped. For example, required fields "a" and "b" with settings
     * holding only "a" give false.
     */
    private boolean isAllRequiredFields(List<FilterField> bpFields, HashMap<String, Object> bpSettings) {
        boolean allRequiredFields = true;
        for (FilterField bpField : bpFields) {
            boolean isRequired = bpField.isRequired();
            String inputName = null;
            if (bpField.getInputName() instanceof String) {
                inputName = (String) bpField.getInputName();
            }
            if (isRequired && inputName != null && !bpSettings.containsKey(inputName)) {
                allRequiredFields = false;
            }
        }
        return allRequiredFields;
    }

    /**
     * Counts the fields flagged as required, whatever their input names are.
     */
    private int getRequiredFieldsCount(List<FilterField> bpFields) {
        int count = 0;
        for (FilterField bpField : bpFields) {
            if (bpField.isRequired()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void sendRequest() {
        if (view == null || api == null)
            return;

        if (isValidForSending()) {
            if (viewMode == NewRequestActivity.MODE.EDIT_SCHEDULE) {
                view.showOverlappingLoader(R.string.nr_saving_schedule);
                api.saveSchedule(recurringTaskGuid, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // Saving a schedule closes the activity directly, which also
                                // removes the loader.
                                if (view instanceof NewRequestActivity) {
                                    ((NewRequestActivity) view).finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (view != null) {
                                    view.hideOverlappingLoader();
                                }
                            }
                        });
            } else {
                view.showOverlappingLoader(R.string.nr_sending_request);
                Log.d("123", "request has been created");

                // The contains check keeps a retried send from adding the business-process tag
                // twice.
                if (bpTag != null && !body.getTags().contains(bpTag)) {
                    body.getTags().add(bpTag);
                }

                api.createRequest(body.getProjectId(), body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<CreatedRequestResponse>() {
                            @Override
                            public void onSuccess(CreatedRequestResponse requestResponse) {
                                // The business process is created only for requests without a
                                // schedule, and it uses the new request's guid; otherwise the
                                // screen closes at once.
                                if (body.getScheduler() == null && hasBusinessProcess) {
                                    requestBusinessProcessCreate(requestResponse.getCreatedRequestGuid());
                                } else if (view != null) {
                                    view.close();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors only hide the loader, so the form stays filled and the
                                // user can send again.
                                e.printStackTrace();
                                if (view != null) {
                                    view.hideOverlappingLoader();
                                }
                            }
                        });
            }
        } else {
            Log.d("123", "request no valid");
        }
    }

    /**
     * Adds the isNewRequest flag to the shared settings map and posts it for the created request;
     * businessProcessBody must be set by then. A response that is not successful hides the loader
     * but keeps the screen open, so the request exists without its process.
     */
    private void requestBusinessProcessCreate(String guid) {
        if (api != null) {
            businessProcessBody.put("isNewRequest", true);
            api.createBusinessProcess(guid, businessProcessBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            if (view != null && response.isSuccessful()) {
                                view.close();
                            } else if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
        }
    }

    @Override
    public void addFilesFromIntent(Intent intent) {
        if (appComponent == null || view == null)
            return;

        if (appComponent.getPrefs().isLoggedIn()) {
            ((BaseActivity) view).findViewById(R.id.main_view).setVisibility(View.VISIBLE);
            ArrayList<FileItem> files = new ArrayList<>();
            List<Uri> uris;
            // ACTION_SEND carries one URI; any other action is read as a list of URIs under the
            // same extra.
            if (Objects.equals(intent.getAction(), Intent.ACTION_SEND)) {
                uris = new ArrayList<>();
                uris.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            } else {
                uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            }

            // Only the MIME types for "jpeg" and "png" count as images; every other type is added
            // as a document.
            List<String> imageExtensions = new ArrayList<>();
            imageExtensions.add("jpeg");
            imageExtensions.add("png");
            List<String> imageMimeTypes = new ArrayList<>();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            for (String ext : imageExtensions) {
                imageMimeTypes.add(mime.getMimeTypeFromExtension(ext));
            }


            for (Uri uri : uris) {
                String[] projection = {
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.TITLE,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.MIME_TYPE};
                // loadInBackground is called directly, so the query runs on the calling thread.
                CursorLoader cursorLoader = new CursorLoader((BaseActivity) view, uri, projection, null, null, null);
                Cursor cursorFile = cursorLoader.loadInBackground();
                // A URI whose query returns no cursor or no rows is skipped without a message.
                if (cursorFile != null && cursorFile.moveToFirst()) {

                    try {
                        String temporalDataPath = cursorFile.getString(cursorFile.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        String temporalDataTitle = cursorFile.getString(cursorFile.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
                        String temporalDataSize = cursorFile.getString(cursorFile.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                        String temporalDataType = cursorFile.getString(cursorFile.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));

                        // When the title column is empty, the last path segment up to its first
                        // dot is used: "IMG_01.final.jpg" gives "IMG_01", and a segment without a
                        // dot is used whole.
                        if (temporalDataTitle == null && uri.getLastPathSegment() != null) {
                            if (uri.getLastPathSegment().contains(".")) {
                                temporalDataTitle = uri.getLastPathSegment().substring(
                                        0, uri.getLastPathSegment().indexOf('.')
                                );
                            } else {
                                temporalDataTitle = uri.getLastPathSegment();
                            }
                        }

                        if (temporalDataType != null) {
                            if (imageMimeTypes.contains(temporalDataType)) {
                                files.add(new FileItem(FileType.IMAGE, temporalDataTitle, temporalDataPath, temporalDataType, temporalDataSize));
                            } else {
                                files.add(new FileItem(FileType.DOCUMENT, temporalDataTitle, temporalDataPath, temporalDataType, temporalDataSize));
                            }
                        } else {
                            // When the provider gives no MIME type, it is guessed from the path's
                            // extension; a type that cannot be guessed stays null and the file
                            // counts as a document.
                            String extension = FileUtils.getExtensionByPath(temporalDataPath);
                            temporalDataType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                            if (imageMimeTypes.contains(temporalDataType)) {
                                files.add(new FileItem(FileType.IMAGE, temporalDataTitle, temporalDataPath, temporalDataType, temporalDataSize));
                            } else {
                                files.add(new FileItem(FileType.DOCUMENT, temporalDataTitle, temporalDataPath, temporalDataType, temporalDataSize));
                            }

                        }
                    } catch (IllegalArgumentException e) {
                        // getColumnIndexOrThrow throws this when a projected column is missing.
                        // That file is skipped with a toast that names the URI's last segment, and
                        // the loop goes on.
                        e.printStackTrace();

                        String notFoundMsg = ((BaseActivity) view).getString(R.string.sharing_error);
                        notFoundMsg = notFoundMsg + " " + uri.getLastPathSegment();
                        Toast.makeText((BaseActivity) view, notFoundMsg, Toast.LENGTH_SHORT).show();
                    }
                    // Closed after both the success and the error paths.
                    cursorFile.close();
                }
            }
            ((NewRequestActivity) view).onSuccessPickingFiles(files);
        } else {
            view.onSharingFilesWithoutLogin();
        }
    }

    @Override
    public void markAttachedFileToDeletion(RecurringTaskAttachedFile attachedFile) {
        attachedFile.setMarkedForDeletion(true);
        if (view instanceof NewRequestActivity) {
            view.redrawAttachedFiles();
        }
        if (viewMode != NewRequestActivity.MODE.TASK_COPY) {
            body.getDeletedFiles().add(attachedFile.getGuid());
        } else {
            Object attachments = body.getOnServerAttachments().get("attachments");
            if (attachments instanceof List) {
                ((List) attachments).remove(attachedFile);
            }
        }
    }

    @Override
    public void unmarkAttachedFileToDeletion(RecurringTaskAttachedFile attachedFile) {
        attachedFile.setMarkedForDeletion(false);
        if (view instanceof NewRequestActivity) {
            view.redrawAttachedFiles();
        }

        if (viewMode != NewRequestActivity.MODE.TASK_COPY) {
            body.getDeletedFiles().remove(attachedFile.getGuid());
        } else {
            Object attachments = body.getOnServerAttachments().get("attachments");
            if (attachments instanceof List) {
                ((List) attachments).add(attachedFile);
            }
        }
    }

    @Override
    public NewRequestErrors getSubmitErrors() {
        return submitErrors;
    }

    @Override
    public List<InvitedPerson> getParticipants() {
        return participants;
    }

    @Override
    public String getProjectId() {
        return body.getProjectId();
    }

    @Override
    public List<Project> getProjects() {
        return projects;
    }

    @Override
    public List<AssignTo> getAssignToList() {
        return assignToList;
    }

    @Override
    public boolean isCanAssignToClient() {
        return canAssignToClient;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isUrgent() {
        return body.isUrgent();
    }

    @Override
    public String getTypeId() {
        return body.getType();
    }

    @Override
    public List<String> getInvitedPersonGuids() {
        return body.getInvited();
    }

    @Override
    public String getSubject() {
        return body.getSubject();
    }

    @Override
    public String getMessage() {
        return body.getMessage();
    }

    @Override
    public String getAssignToName() {
        return body.getAssignedToName();
    }

    @Override
    public String getDueDate() {
        return body.getDueDate();
    }

    @Override
    public boolean hasNotificationSettings() {
        return !body.getNotifications().isEmpty();
    }

    @Override
    public String getNotifyPeriod() {
        return Integer.toString(body.getNotifications().getPeriodNumber());
    }

    @Override
    public String getNotifyPeriodTypeId() {
        return body.getNotifications().getPeriodType();
    }

    @Override
    public ScheduleSettings getScheduleSettings() {
        return body.getScheduler();
    }

    @Override
    public List<RecurringTaskAttachedFile> getAttachedFiles() {
        return attachedFiles;
    }

    @Override
    public void setViewMode(NewRequestActivity.MODE mode) {
        viewMode = mode;
    }

    @Override
    public void setRecurringTaskGuid(String recurringTaskGuid) {
        this.recurringTaskGuid = recurringTaskGuid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public void deleteSchedule() {
        if (api != null) {
            api.deleteSchedule(guid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (view != null) {
                                Toast.makeText((BaseActivity) view, R.string.delete_schedule_success, Toast.LENGTH_SHORT).show();
                                ((BaseActivity) view).finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                Toast.makeText((BaseActivity) view, R.string.delete_schedule_failure, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void checkForm() {
        if (view == null)
            return;

        if (body.isEmpty()) {
            ((AppCompatActivity) view).finish();
        } else {
            view.openExitWindow();
        }
    }

    /**
     * True as soon as a selected participant's avatar is a client. participants must be loaded, or
     * the loop throws.
     */
    boolean isClientInvited() {
        for (InvitedPerson iP : participants) {
            if (iP.isSelected() && iP.getAvatar().isClient()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null filter returns the stored list itself, not a copy. Otherwise names are matched
     * case-insensitively by substring, so "ur" finds "Urgent". Before tags load, a new empty list
     * comes back.
     */
    public List<RequestTag> getTags(String filter) {
        List<RequestTag> tagObjects;
        if (tags != null) {
            if (filter == null) {
                tagObjects = tags;
            } else {
                tagObjects = new ArrayList<>();
                for (RequestTag tag : tags) {
                    if (tag.getName().toLowerCase().contains(filter.toLowerCase())) {
                        tagObjects.add(tag);
                    }
                }
            }
        } else {
            tagObjects = new ArrayList<>();
        }
        return tagObjects;
    }

    List<FilterField> getBpFields() {
        return bpFields;
    }

    boolean isHasBusinessProcess() {
        return hasBusinessProcess;
    }

    /**
     * Takes over the state returned by the business-process settings screen and recomputes
     * hasBusinessProcess from it, starting from false: "0" gives false, any other integer gives
     * true, and a missing bpType leaves it false.
     */
    void onBpSettingsReturned(List<FilterField> bpFields, HashMap<String, Object> bpSettings, String bpTag) {
        this.bpFields = bpFields;
        this.businessProcessBody = bpSettings;
        this.bpTag = bpTag;
        // Like each field setter, the returned settings clear their own error.
        submitErrors.setBpError(null);
        String bpType = (String) businessProcessBody.get("bpType");
        this.hasBusinessProcess = false;
        if (bpType != null) {
            this.hasBusinessProcess = Integer.valueOf(bpType) != 0;
        }
        if (view != null) {
            view.showBusinessProcessButton(hasBusinessProcess);
        }
        checkBpForViewMode();
    }

    HashMap<String, Object> getBpSettings() {
        return businessProcessBody;
    }

    /**
     * Copies body.tags into a new array, so callers cannot change the body through it; null tags
     * give an empty array.
     */
    String[] getSelectedTagGuids() {
        String[] selectedTags;
        List<String> tags = body.getTags();
        if (tags != null) {
            selectedTags = new String[tags.size()];
            tags.toArray(selectedTags);
        } else {
            selectedTags = new String[]{};
        }
        return selectedTags;
    }

    /**
     * Loads the user's business-process projects. An empty or missing list is passed on as null,
     * which checkClientForBP ignores, so no further data loads in that case.
     */
    void initBusinessProcessMode() {
        if (appComponent != null) {
            if (view != null) {
                view.showOverlappingLoader(R.string.nr_participants_loading);
            }
            appComponent.getUserAccessHM().load(new Repository.RepositoryLoadCallback<HashMap<String, List<String>>>() {
                @Override
                public void onLoad(HashMap<String, List<String>> access) {
                    List<String> availableProjects = access.get("BusinessProcesses");
                    if (availableProjects != null && availableProjects.size() > 0) {
                        checkClientForBP(availableProjects);
                    } else {
                        checkClientForBP(null);
                    }
                }

                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Client users get projects from the cached main info; other users get them from the
     * create-request endpoint. Both are filtered to the allowed projects.
     */
    private void checkClientForBP(final List<String> bpAccess) {
        if (bpAccess == null) return;
        if (appComponent != null) {
            appComponent.geUserInfoRepo().load(new Repository.RepositoryLoadCallback<UserInfo>() {
                @Override
                public void onLoad(UserInfo result) {
                    if (result.isClient()) {
                        initBPProjectsForClient(bpAccess);
                    } else {
                        loadDrawingDataForBp(bpAccess, true);
                    }
                }

                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Keeps only the main-info projects listed in bpAccess. If main info fails, the list is
     * emptied and the endpoint's projects are filtered instead.
     */
    private void initBPProjectsForClient(final List<String> bpAccess) {
        if (mainInfoRepository != null) {
            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo result) {
                    projects = new ArrayList<>();
                    if (result.getProjects() != null) {
                        for (Project project : result.getProjects()) {
                            String guid = project.getGuid();
                            if (bpAccess.contains(guid)) {
                                projects.add(project);
                            }
                        }
                    }
                    loadDrawingDataForBp(bpAccess, false);
                }

                public void onError(Throwable error) {
                    projects = new ArrayList<>();
                    loadDrawingDataForBp(bpAccess, true);
                }
            });
        }
    }

    /**
     * Fetches request info with the same literal as NEW_TASK. needCheckProjects chooses whether
     * projects are rebuilt from the response or kept from initBPProjectsForClient.
     */
    private void loadDrawingDataForBp(final List<String> bpAccess, final boolean needCheckProjects) {
        if (api != null && bpAccess != null) {
            api.getCreateRequestInfo("undefined")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<CreateRequestInfo>() {
                        @Override
                        public void onSuccess(CreateRequestInfo createRequestInfo) {
                            assignToList = createRequestInfo.getAssignToList();
                            if (needCheckProjects && createRequestInfo.getProjects() != null) {
                                projects = new ArrayList<>();
                                for (Project project : createRequestInfo.getProjects()) {
                                    String projectGuid = project.getGuid();
                                    if (bpAccess.contains(projectGuid)) {
                                        projects.add(project);
                                    }
                                }
                            } else if (projects == null) {
                                projects = new ArrayList<>();
                            }
                            canAssignToClient = createRequestInfo.isCanAssignToClient();
                            // The first allowed project is chosen regardless of the project list
                            // order. For example, access [p2, p5] with server projects p1, p2 and
                            // p5 gives the spinner p2 and p5, with p2 selected. bpAccess must not
                            // be empty, which initBusinessProcessMode ensures.
                            projectId = bpAccess.get(0);
                            requestAvailableBusinessProcesses(projectId);
                            List<RequestTag> tagsObjects = createRequestInfo.getTags();
                            if (tagsObjects != null) {
                                Collections.sort(tagsObjects, (requestTag, requestTag2) -> TextUtils.compareStrings(requestTag.getColor(), requestTag2.getColor()));
                                setTags(tagsObjects);
                            }
                            if (body != null) {
                                body.setProjectId(projectId);
                            }
                            setParticipants(createRequestInfo.getInvited());
                            if (view != null) {
                                view.initProjectsSpinner();
                                view.hideOverlappingLoader();
                                view.showKeyboard();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
        }
    }

    /**
     * Acts only in NEW_TASK mode. It clears every pending error and turns the task checks off
     * while a business process is attached, so assignee, due date and notifications are not
     * required; then the view adjusts its task fields.
     */
    private void checkBpForViewMode() {
        if (viewMode == NewRequestActivity.MODE.NEW_TASK) {
            submitErrors.clear();
            taskValidation = !hasBusinessProcess;
            if (view != null) {
                view.setupTaskViewModeBP(hasBusinessProcess);
            }
        }
    }

}
