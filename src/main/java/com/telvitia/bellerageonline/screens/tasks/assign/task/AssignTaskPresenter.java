/*
 * Keeps the task assignment form's state in one body object, changed field by field as the user
 * edits, then validates it with per-field errors and posts it to the server. The view calls init
 * first. Every change method then writes into the body and clears that field's error if one is
 * shown, so the form refreshes. assign may put the signed-in user in as assignee for the send
 * only, and restores the form's choice when validation or the request fails. The list of possible
 * assignees loads separately through a callback.
 */
package com.telvitia.bellerageonline.screens.tasks.assign.task;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.responses.AssignToRequestResponse;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskBody;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskSubmitErrors;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.NotifySettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.loadCallback.FailureResult;
import com.telvitia.bellerageonline.utils.loadCallback.LoadCallback;
import com.telvitia.bellerageonline.utils.loadCallback.SuccessResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Holds the assignment of one request's task (assignee, due date, message, reminder), checks it
 * and sends it; the view only shows the form and the returned task.
 */
public class AssignTaskPresenter extends BasePresenter<IAssignTaskContract.View> implements IAssignTaskContract.Presenter {
    /**
     * One errors object lives as long as the presenter; isValidForSending clears and refills it on
     * each attempt, and the view reads it through getSubmitErrors.
     */
    private final AssignTaskSubmitErrors submitErrors = new AssignTaskSubmitErrors();
    private AssignTaskBody body;
    private String requestGuid;
    /**
     * The assignee chosen in the form is kept apart from the body, so it can be put back after
     * assign overwrites the body with the signed-in user.
     */
    private String chosenGuid;
    private Boolean chosenGroup;
    /**
     * Set by the view before assign: true assigns the task to the signed-in user, whoever is
     * chosen in the form.
     */
    boolean assignToMe;

    @Override
    public void init(AssignTaskBody setupData, String requestGuid) {
        this.body = setupData;
        this.requestGuid = requestGuid;
        // Seeds the remembered choice from the incoming body, so a failed assign-to-me restores
        // the assignee the form opened with.
        this.chosenGuid = setupData.getAssignedToGuid();
        this.chosenGroup = setupData.getGroup();
    }

    @Override
    public void changeMessage(String message) {
        // Blank or whitespace-only text is stored as null, and other text is stored trimmed, e.g.
        // "  hi " becomes "hi".
        body.setMessage("".equals(message.trim()) ? null : message.trim());
    }

    @Override
    public void changeNotifyNumber(String notifyNumber) {
        // An empty field means no number; any other text must parse as an integer, as
        // Integer.valueOf throws on input such as "abc".
        final Integer periodNumber = "".equals(notifyNumber) ? null : Integer.valueOf(notifyNumber);
        NotifySettings notifications = body.getNotifications();
        // The settings object is created on the first edit of either part. The other part stays
        // null until the user sets it, and validation reports that.
        if (notifications == null) {
            body.setNotifications(new NotifySettings(periodNumber, null));
        } else {
            notifications.setPeriodNumber(periodNumber);
        }
        clearNotificationError();
    }

    @Override
    public void changeNotifyType(String typeId) {
        final String periodType = "".equals(typeId) ? null : typeId;
        NotifySettings notifications = body.getNotifications();
        if (notifications == null) {
            body.setNotifications(new NotifySettings(null, periodType));
        } else {
            notifications.setPeriodType(periodType);
        }
        clearNotificationError();
    }

    @Override
    public void changeDueDate(String dueDate) {
        body.setDueDate(dueDate);
        // The error is cleared and the view told only when a due date error is present, so each
        // edit does not refresh the errors.
        if (view != null && submitErrors.getDueDateError() != null) {
            submitErrors.setDueDateError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public void changeAssignTo(String guid, boolean isGroup) {
        body.setAssignedToGuid(guid);
        body.setGroup(isGroup);
        chosenGuid = guid;
        chosenGroup = isGroup;
        if (view != null && submitErrors.getAssignToError() != null) {
            submitErrors.setAssignToError(null);
            view.clearSubmitErrors();
        }
    }

    /**
     * Puts the form's chosen assignee back into the body after assign replaced it with the
     * signed-in user.
     */
    private void restoreChosenAssignee() {
        body.setAssignedToGuid(chosenGuid);
        body.setGroup(chosenGroup);
    }

    private void clearNotificationError() {
        if (view != null && submitErrors.getNotificationError() != null) {
            submitErrors.setNotificationError(null);
            view.clearSubmitErrors();
        }
    }

    @Override
    public String getDueDate() {
        return body.getDueDate();
    }

    @Override
    public AssignTaskSubmitErrors getSubmitErrors() {
        return submitErrors;
    }

    @Override
    public void getAssignToList(LoadCallback<List<AssignTo>> callback) {
        // Without an API client the callback still gets an answer, a failure with no cause, so the
        // caller is not left waiting.
        if (apiNew == null) {
            callback.onLoad(new FailureResult<>(null));
            return;
        }
        apiNew.getAssignToRequest(requestGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<AssignToRequestResponse>() {
                    @Override
                    public void onSuccess(AssignToRequestResponse response) {
                        // A missing list from the server becomes an empty one, so a success always
                        // carries a non-null list.
                        List<AssignTo> list = response.assignToList != null ? response.assignToList : new ArrayList<>();
                        callback.onLoad(new SuccessResult<>(list));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onLoad(new FailureResult<>(e));
                    }
                });
    }

    /**
     * Checks the form, then sends the assignment; the view gets the task the server returns. The
     * shown assignee name fills the returned task when the server leaves it out.
     */
    @Override
    public void assign(String assignToName) {
        // Nothing is sent without a view to report to or an API client.
        if (view == null || api == null)
            return;

        // Assign-to-me also needs the app component, because the user's guid comes from its
        // preferences; without it the form's own choice is sent.
        final boolean assignedToMe = assignToMe && appComponent != null;
        if (assignedToMe) {
            body.setAssignedToGuid(appComponent.getPrefs().getUserGuid());
            body.setGroup(false);
        }

        // Validation runs on the body as it will be sent, so with assign-to-me the assignee check
        // sees the user's guid.
        if (!isValidForSending()) {
            if (assignedToMe) {
                restoreChosenAssignee();
            }
            return;
        }

        view.showOverlappingLoader(R.string.content_uploading);
        api.assignToRequest(requestGuid, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ChatTask>() {
                    @Override
                    public void onSuccess(ChatTask task) {
                        if (view != null) {
                            view.hideOverlappingLoader();
                            // The passed name is used only when the form's choice was sent. With
                            // assign-to-me set it names the form's choice rather than the user, so
                            // it is not used.
                            if (!assignToMe && task.getAssignTo() != null && task.getAssignTo().getName() == null) {
                                task.getAssignTo().setName(assignToName);
                            }
                            view.sendResult(task);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the body goes back to the form's choice, so a later send
                        // without assign-to-me uses what the form shows.
                        if (assignedToMe) {
                            restoreChosenAssignee();
                        }
                        if (view != null) {
                            view.hideOverlappingLoader();
                        }
                    }
                });
    }

    private boolean isValidForSending() {
        // The view is cast to the concrete activity to read error strings, so validation requires
        // the view to be an AssignTaskActivity.
        AssignTaskActivity activity = (AssignTaskActivity) view;
        // All checks run before the result is decided, so every failing field gets its message in
        // one pass.
        submitErrors.clear();

        if (body.getAssignedToGuid() == null) {
            submitErrors.setAssignToError(activity.getString(R.string.error_validation_task_assign_to));
        }
        // Due dates are compared as numbers, so the stored value and the current time formatted by
        // DateUtils.convertDateTimeToBaseISO must both be digit strings. A date earlier than now
        // is reported as in the past.
        if (body.getDueDate() == null) {
            submitErrors.setDueDateError(activity.getString(R.string.error_validation_task_due_date));
        } else if (Long.parseLong(body.getDueDate()) <
                Long.parseLong(DateUtils.convertDateTimeToBaseISO(LocalDateTime.now()))) {
            submitErrors.setDueDateError(activity.getString(R.string.error_validation_task_due_date_past));
        }
        NotifySettings notifications = body.getNotifications();
        if (notifications != null) {
            // When both parts are empty there is no reminder, and the settings are dropped from
            // the body rather than reported. When exactly one part is empty, the error names the
            // missing part: number 2 with no type asks for the type.
            if (notifications.getPeriodNumber() == null && notifications.getPeriodType() == null) {
                body.setNotifications(null);
            } else if (notifications.getPeriodNumber() == null) {
                submitErrors.setNotificationError(activity.getString(R.string.error_validation_task_notify_period));
            } else if (notifications.getPeriodType() == null) {
                submitErrors.setNotificationError(activity.getString(R.string.error_validation_task_notify_type));
            }
        }

        boolean valid = submitErrors.isEmpty();
        if (!valid) {
            view.showSubmitErrors();
        }
        return valid;
    }
}
