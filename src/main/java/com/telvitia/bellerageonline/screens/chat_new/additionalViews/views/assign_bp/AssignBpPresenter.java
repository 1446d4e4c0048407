/*
 * Runs the assign overlay's logic for one business-process task: it remembers the task, its
 * initial due date and assignee, and a cached list of people the task can be assigned to.
 * setupTask loads that list whenever the task changes. onSelectEmployeeClicked either hands the
 * cached list to the chat menu right away or shows a loader and sets a waiting flag, so that a
 * later load success opens the selection and clears the flag. onAssignClicked sends only the
 * changed fields, and on success the callback updates the task in memory and closes the view.
 * onDestroy hides any loader still showing and drops every reference.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp;

import com.telvitia.bellerageonline.data.api.models.business_process.BpAssignToListResponse;
import com.telvitia.bellerageonline.data.api.models.chat.AssignToBusinessProcess;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBusinessProcessTask;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.threeten.bp.LocalDateTime;

/**
 * Holds state between calls from the view; every callback is observed on the main thread, so the
 * fields are read and written on that thread.
 */
public class AssignBpPresenter {

    /**
     * Null once onDestroy has run; each use checks for this.
     */
    @Nullable
    private IAssignBpView view;
    private ISchedulerProvider schedulerProvider;
    private IAppComponent appComponent;

    private String initialDueDate;
    private AssignTo initialAssignTo;

    private ChatInfoBusinessProcessTask task;

    private List<AssignTo> assignToList;
    /**
     * True between a click that found no list and the end of the load, while the chat menu shows a
     * loader.
     */
    private boolean isWaitingForAssignToList = false;

    AssignBpPresenter(IAppComponent appComponent, ISchedulerProvider schedulerProvider, @Nullable IAssignBpView view) {
        this.appComponent = appComponent;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
    }

    public void onDestroy(IAdditionalViewsCallback additionalViewsCallback) {

        // Without this, a loader shown for a list that is still loading would stay on screen after
        // the overlay is gone.
        if (isWaitingForAssignToList) {
            additionalViewsCallback.onAction(
                    "chat_menu_view",
                    "select_executor",
                    "hideLoader");
        }

        this.schedulerProvider = null;
        this.initialAssignTo = null;
        this.initialDueDate = null;
        this.appComponent = null;
        this.assignToList = null;
        this.task = null;
        this.view = null;
    }

    /**
     * A non-empty list opens the selection at once; otherwise the user waits for a load to finish.
     */
    void onSelectEmployeeClicked(IAdditionalViewsCallback additionalViewsCallback) {
        // loadAssignToList sets an empty list while its request runs, so an empty list here means
        // a load may already be in flight.
        if (assignToList == null || assignToList.size() == 0) {
            this.isWaitingForAssignToList = true;
            additionalViewsCallback.onAction(
                    "chat_menu_view",
                    "select_executor",
                    "showLoader");

            // Only a null list, which means nothing was loaded or the last load failed, starts a
            // new request, so one click never adds a second request while one is running; task
            // must be set because the load reads its guid.
            if (assignToList == null && task != null) {
                loadAssignToList(additionalViewsCallback);
            }
        }
        else {
            openEmployeeSelection(additionalViewsCallback);
        }
    }

    /**
     * Sends the list itself as the action payload; it is skipped once the view has been destroyed.
     */
    private void openEmployeeSelection(IAdditionalViewsCallback additionalViewsCallback) {
        if (view != null) {
            additionalViewsCallback.onAction(
                    "chat_menu_view",
                    "select_executor",
                    assignToList);
        }
    }

    /**
     * Sends only the fields that differ from the initial values. If nothing changed, the overlay
     * just closes with no request. A null dueDate is never sent, so a due date cannot be cleared
     * here, nor can a null assignedTo.
     */
    void onAssignClicked(String dueDate, AssignTo assignedTo, IAdditionalViewsCallback additionalViewsCallback) {
        // Example: with initial due date D and assignee A, submitting D and B puts only
        // assignedToGuid = B's guid, and submitting D and A leaves the map empty.
        Map<String, String> bodyParams = new HashMap<>();

        if (dueDate != null && !dueDate.equals(initialDueDate)) {
            bodyParams.put("dueDate", dueDate);
        }

        if (assignedTo != null && !assignedTo.equals(initialAssignTo)) {
            bodyParams.put("assignedToGuid", assignedTo.getGuid());
        }

        // The callback captures the submitted values, so on success the task is updated with what
        // the user chose, even for a field that was not sent.
        OnAssignFetchCallback callback = getAssignCallback(dueDate, assignedTo, additionalViewsCallback);

        if (bodyParams.size() > 0) {
            makeAssignRequest(bodyParams, callback);
        }
        else {
            if (view != null) {
                view.onBackPressed();
            }
        }
    }

    /**
     * Does nothing when appComponent or task is null, which is the case after onDestroy or before
     * setupTask; in that case no start action is sent either.
     */
    private void makeAssignRequest(Map<String, String> bodyParams, OnAssignFetchCallback callback) {
        if (appComponent != null && task != null) {
            // Sent before the request is subscribed, so the chat menu always sees "start" before
            // "success" or "failure".
            callback.onStartFetching();
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the callback touches views.
            appComponent.getApi().assignBp(task.getTaskGuid(), bodyParams)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFailure();
                        }
                    });
        }
    }

    /**
     * Kept as the submitted form of the date, so an untouched field compares equal in
     * onAssignClicked.
     */
    void setInitialDueDate(String date) {
        initialDueDate = date;
    }

    void setInitialAssignTo(AssignTo assignedTo) {
        initialAssignTo = assignedTo;
    }

    /**
     * Reopening the overlay for an equal task keeps the cached list and starts no new request.
     */
    void setupTask(ChatInfoBusinessProcessTask task, IAdditionalViewsCallback additionalViewsCallback) {
        if (this.task == null || !this.task.equals(task)) {
            this.task = task;
            loadAssignToList(additionalViewsCallback);
        }
    }

    private void loadAssignToList(IAdditionalViewsCallback additionalViewsCallback) {
        // An empty list here marks a load in progress; onSuccess or onError replaces it.
        assignToList = new ArrayList<>();

        // After onDestroy this is skipped and the list stays empty.
        if (appComponent != null) {
            appComponent.getApi().getBpAssignToList(task.getTaskGuid())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BpAssignToListResponse>() {
                        @Override
                        public void onSuccess(BpAssignToListResponse resp) {
                            assignToList = resp.getAssignToList();

                            // The selection opens only if the user clicked while waiting; a
                            // background load just fills the cache.
                            if (stopWaitingForAssignToList(additionalViewsCallback)) {
                                openEmployeeSelection(additionalViewsCallback);
                            }
                        }

                        // On failure the list is cleared and the loader is hidden if the user is
                        // waiting, so a later click starts a new request.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            assignToList = null;
                            stopWaitingForAssignToList(additionalViewsCallback);
                        }
                    });
        }
    }

    /** Hides the loader of a user waiting for the list; returns whether one was waiting. */
    private boolean stopWaitingForAssignToList(IAdditionalViewsCallback additionalViewsCallback) {
        if (!isWaitingForAssignToList) return false;
        isWaitingForAssignToList = false;

        additionalViewsCallback.onAction(
                "chat_menu_view",
                "select_executor",
                "hideLoader");
        return true;
    }

    public List<AssignTo> getAssignToList() {
        return assignToList;
    }

    /**
     * Each action is sent under "assign_bp_fetch" so the chat menu can follow the request's state.
     */
    private OnAssignFetchCallback getAssignCallback(String dueDate, AssignTo assignedTo, IAdditionalViewsCallback additionalViewsCallback) {
        return new OnAssignFetchCallback() {

            @Override
            public void onStartFetching() {
                if (additionalViewsCallback != null) {
                    additionalViewsCallback.onAction(
                            "chat_menu_view",
                            "assign_bp_fetch",
                            "start");
                }
            }

            @Override
            public void onFailure() {
                if (additionalViewsCallback != null) {
                    additionalViewsCallback.onAction(
                            "chat_menu_view",
                            "assign_bp_fetch",
                            "failure");
                }
            }

            @Override
            public void onSuccess() {
                // The submitted date is parsed with the "yyyyMMddHHmmss" pattern and turned into
                // display text for the task; if the parse gives null, the task's due date is set
                // to null.
                LocalDateTime localDateTime = DateUtils.convertToLocalDateTime(dueDate, "yyyyMMddHHmmss");
                String localDate = null;

                if (localDateTime != null) {
                    localDate = DateUtils.convertDateTimeToDisplay(localDateTime);
                }

                // The task and the "success" action are skipped if the presenter was destroyed
                // while the request ran, but the view is still closed if it is still attached.
                if (AssignBpPresenter.this.task != null) {
                    AssignBpPresenter.this.task.setDueDate(localDate);
                    AssignBpPresenter.this.task.setAssignedTo(getBusinessProcessAssignedTo(assignedTo));

                    if (additionalViewsCallback != null) {
                        additionalViewsCallback.onAction(
                                "chat_menu_view",
                                "assign_bp_fetch",
                                "success");
                    }
                }
                if (AssignBpPresenter.this.view != null) {
                    AssignBpPresenter.this.view.onBackPressed();
                }
            }
        };
    }

    /**
     * Copies the AssignTo and its avatar into the task's own assignee model, leaving the fifth
     * constructor argument null; assignTo and its avatar must both be non-null, since every avatar
     * getter is called on it.
     */
    private static AssignToBusinessProcess getBusinessProcessAssignedTo(AssignTo assignTo) {
        return new AssignToBusinessProcess(assignTo.getName(), assignTo.getGuid(), assignTo.isGroup(), assignTo.getParentGuid(), null,
                assignTo.getAvatar().getBackground(), assignTo.getAvatar().isClient(), assignTo.getAvatar().getIcon(), assignTo.getAvatar().isDepartment(),
                assignTo.getAvatar().getSymbol(), assignTo.getAvatar().getTitle(), assignTo.getAvatar().getLastModified(), assignTo.getAvatar().getSrc());
    }
}
