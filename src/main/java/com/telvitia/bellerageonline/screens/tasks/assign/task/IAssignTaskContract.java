/*
 * Declares both sides of the assignment screen. The view shows loaders, form fields, validation
 * errors and the finished task. The presenter takes field changes, exposes the due date and
 * errors, loads assignees and sends the result.
 */
package com.telvitia.bellerageonline.screens.tasks.assign.task;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskBody;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskSubmitErrors;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.utils.loadCallback.LoadCallback;

import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Contract between the task assignment screen and its presenter: the view renders the form, the
 * presenter holds the assignment body, validates it and sends it.
 */
public interface IAssignTaskContract {
    interface View extends IBaseContract.View {
        /**
         * Covers the screen with a loader showing the string with this resource id;
         * hideOverlappingLoader removes it.
         */
        void showOverlappingLoader(int stringId);

        void hideOverlappingLoader();

        void initializeNotificationPeriodSpinner(Integer notifyTypeIndex);

        void initDueDatePicker();

        void setDueDate(LocalDateTime localDateTime);

        void setAssignedTo(AssignTo assignTo);

        void sendResult(ChatTask task);

        void showSubmitErrors();

        void clearSubmitErrors();
    }

    interface Presenter extends IBaseContract.Presenter<View> {
        /**
         * Must come before any other presenter call, since the change methods write into the body
         * given here.
         */
        void init(AssignTaskBody setupData, String requestGuid);

        void changeMessage(String message);

        void changeNotifyNumber(String notifyNumber);

        void changeNotifyType(String typeId);

        void changeDueDate(String dueDate);

        void changeAssignTo(String guid, boolean isGroup);

        String getDueDate();

        AssignTaskSubmitErrors getSubmitErrors();

        void getAssignToList(LoadCallback<List<AssignTo>> callback);

        /**
         * The name is the shown text for the chosen assignee, used only to fill a returned task
         * that lacks one.
         */
        void assign(String assignToName);
    }
}
