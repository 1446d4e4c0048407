/*
 * Declares the two sides of the new-request screen: View lists the UI operations the screen
 * offers, and Presenter lists the draft-request state and actions behind them. View covers button
 * states, spinner and picker set-up, chip drawing, loaders, error display, attachment display and
 * closing, and it can report the request type currently chosen. Presenter exposes getters and
 * setters for subject, message, project, type, due date, urgency, notification period,
 * participants, attachments and schedule settings. It also offers checkForm, isValidForSending and
 * sendRequest to validate and submit the draft. The only type shared by both sides is the domain
 * models, such as AssignTo, InvitedPerson, RequestTag and ScheduleSettings.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import android.content.Intent;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateUploadFileBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.NewRequestErrors;
import com.telvitia.bellerageonline.data.api.models.newrequest.RecurringTaskAttachedFile;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.ScheduleSettings;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Project;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public interface INewRequestContract {
    /**
     * Extends the base view contract, so implementers also provide whatever IBaseContract.View
     * requires.
     */
    interface View extends IBaseContract.View {
        void openScheduleSettingsActivity ();

        void clearSubmitErrors();

        void activateScheduleSettingsButton();

        void deactivateScheduleSettingsButton();

        void disableScheduleSettingsButton();

        void enableScheduleSettingsButton();

        void initProjectsSpinner();

        void setAssignedTo(AssignTo assignTo);

        void setDueDate(LocalDateTime dueDate);

        void initDueDatePicker();

        void openDueDatePicker();

        void openAssignToSelectorActivity();

        void initNotificationPeriodSpinner();

        void turnOffUrgentStatus();

        void turnOnUrgentStatus();

        void initProjectField();

        void initProjectFieldForSharing();

        void checkSharingFiles(Intent intent);

        void enableChipView();

        void disableChipView();

        void enableSendButton();

        void disableSendButton();

        void openActivityForSelectParticipants();

        /**
         * Persons arrive as an RxJava Observable, so the view receives them as a stream of items
         * to draw rather than as a ready list.
         */
        void drawSelectedPersonsChips(Observable<InvitedPerson> observable);

        void drawSelectedTags(Observable<RequestTag> observable);

        void showOverlappingLoader(int stringId);

        void hideOverlappingLoader();

        void showAttachmentBadge(int countOfAttachments);

        void showKeyboard();

        void initRequestTypeSpinner();

        /**
         * Receives a map from String keys to Integer values that the view uses to narrow the
         * request types it offers.
         */
        void filterRequestTypesByBpData(HashMap<String, Integer> bpData);

        void hideBusinessProcessButton();

        void showBusinessProcessButton(boolean isAutocomplete);

        void fillFieldsByBody(CreateUploadFileBody createUploadFileBody);

        void redrawAttachedFiles();

        void initAttachmentsRecyclerView();

        void showSubmitErrors();

        void onSharingFilesWithoutLogin();

        void initProjectsSpinnerForSharing();

        /**
         * One of the few View methods that returns a value, letting callers compare a candidate
         * type with the current selection.
         */
        RequestType getCurrentSelectedRequestType();

        void setupTaskViewModeBP(boolean allFieldsInvisible);

        void showAttachedFilesFromServer();

        void showScheduleData();

        void setupCurrentSelectedTypeId(String newTypeId);

        void openExitWindow();

        void close();
    }

    /**
     * Unlike View, this does not extend a base contract, so it has no shared lifecycle methods
     * here.
     */
    interface Presenter {
        void loadDrawingData();

        void setGuid(String guid);

        List<AssignTo> getAssignToList();

        String getAssignToName();

        String getMessage();

        List<RecurringTaskAttachedFile> getAttachedFiles();

        List<String> getInvitedPersonGuids();

        void setAssignedTo(AssignTo assignedTo);

        void setNotifyType(String itemId);

        void setDueDate(LocalDateTime localDateTime);

        String getDueDate();

        void removeSelectedParticipant(InvitedPerson recipient);

        void setParticipants(List<InvitedPerson> recipients);

        void changeMessage(String s);

        void fetchParticipants();

        void addFilesFromIntent(Intent sharedIntent);

        void checkForm();

        void sendRequest();

        String getProjectId();

        boolean isUrgent();

        void setViewMode(NewRequestActivity.MODE mode);

        String getTypeId();

        void toggleUrgentStatus();

        void changeSubject(String s);

        List<Project> getProjects();

        /**
         * The two flags let one method serve both the normal screen and the sharing flow, and
         * choose whether the view is updated as well.
         */
        void changeProject(String itemId, boolean setupView, boolean sharing);

        /**
         * The boolean is passed through to the implementation; RequestTypeChangeCallback passes
         * false when the user picks a type.
         */
        void changeType(String itemId, boolean needSetLock);

        String getNotifyPeriod();

        String getNotifyPeriodTypeId();

        List<InvitedPerson> getParticipants();

        String getSubject();

        boolean isValidForSending();

        void changeNotifyNumber(String s);

        NewRequestErrors getSubmitErrors();

        /**
         * Attached files are marked and unmarked for deletion, not removed at once, so a mark can
         * be undone before the request is sent.
         */
        void markAttachedFileToDeletion(RecurringTaskAttachedFile file);

        void unmarkAttachedFileToDeletion(RecurringTaskAttachedFile file);

        boolean isCanAssignToClient();

        ScheduleSettings getScheduleSettings();

        void setScheduleSettings(ScheduleSettings scheduleSettings);

        void setRecurringTaskGuid(String recurringTaskGuid);

        void deleteSchedule();

        boolean isEditable();

        boolean hasNotificationSettings();
    }
}
