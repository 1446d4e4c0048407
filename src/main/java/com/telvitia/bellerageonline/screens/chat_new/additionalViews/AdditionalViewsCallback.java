/*
 * Routes actions raised by the chat screen's auxiliary views to the hosting ChatActivity, its
 * ChatPresenter and its additional-views controller. onAction picks a handler by the view key.
 * Each handler then picks a branch by the param key and casts the untyped payload to the type that
 * view and param pair carries. Selector screens receive their item list through the App
 * shared-data store under "SELECTOR_ITEMS" before startActivityForResult is called. The request
 * codes declared here let the activity's result handling tell those selection flows apart.
 * Long-running fetches report progress as "start", "success" or "failure" string payloads, which
 * show the overlapping loader, refresh the screen or hide the loader.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews;

import android.content.Intent;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBody;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatPresenter;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatBusinessProcessActionsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Besides dispatching, the class holds the string keys that views pass as view and param, so
 * sender and receiver must use these exact constants.
 */
public class AdditionalViewsCallback implements IAdditionalViewsCallback {

    /**
     * View keys, matched against the first argument of onAction; a key not listed in the switch is
     * ignored.
     */
    public static final String CHAT_TAGS_VIEW = "chat_tags_view";
    public static final String CHAT_MENU_VIEW = "chat_menu_view";
    public static final String BP_BUTTONS_VIEW = "bp_buttons_view";
    public static final String CHAT_MESSAGE_ATTACHMENTS_VIEW = "chat_message_attachments";
    public static final String CHAT_BP_ACTIONS_VIEW = "chat_bp_actions";
    /**
     * Package-private, unlike the other view keys, so only classes in this package can name it.
     */
    static final String CHAT_SELECTION_TAGS_VIEW = "chat_selection_tags";
    public static final String CHAT_START_BP_VIEW = "chat_start_bp_view";
    public static final String STEP_BP_FORM_VIEW = "step_bp_form_view";

    /**
     * Param keys for CHAT_MENU_VIEW, handled in changeChatMenuParam.
     */
    public static final String SHOW_BP_ROUTE_PARAM = "show_bp_route_param";
    public static final String CREATE_BP_PARAM = "create_bp_param";
    public static final String INVITEES_PARAM = "invitees_param";
    public static final String REQUEST_TYPE_PARAM = "request_type_param";
    public static final String ON_SIDE_PARAM = "on_side_param";
    public static final String FOLLOW_PARAM = "follow_param";
    public static final String URGENT_PARAM = "urgent_param";
    public static final String STATUS_PARAM = "status_param";
    public static final String RATING_PARAM = "rating_param";
    public static final String ASSIGN_BP_FETCH = "assign_bp_fetch";
    public static final String ASSIGN_BP = "assign_bp";
    public static final String ASSIGN_TASK = "assign_task";
    public static final String SELECT_EXECUTOR = "select_executor";

    /**
     * Param keys for CHAT_TAGS_VIEW.
     */
    public static final String ADD_ACTION = "add_action";
    public static final String REMOVED_ACTION = "removed_action";

    /**
     * Request code for the executor selector opened by SELECT_EXECUTOR.
     */
    public static final int ASSIGN_BP_REQUEST = 1012;

    /**
     * Param of CHAT_BP_ACTIONS_VIEW whose payload is a String passed to openEmbeddedRequest; any
     * other param is read as an action payload list.
     */
    public static final String CHAT_BP_ACTIONS_EMBEDDED_REQUEST = "show_embedded_request";

    /**
     * Param keys shared by the start-BP and step-form views; SELECT_EMPLOYEE is used by both.
     */
    public static final String SELECT_EMPLOYEE = "select_employee";
    public static final String SEND_FORM = "send_form";
    public static final String SELECT_REQUEST_FILES_SUCCESS = "select_rFiles_success";
    public static final String SELECT_REQUEST_FILES = "select_request_files";
    /**
     * Separate request codes so an employee picked for a step form is not mistaken for one picked
     * while starting a business process.
     */
    public static final int SELECT_FORM_EMPLOYEE_STEP_FORM = 1013;
    public static final int SELECT_FORM_EMPLOYEE_START_BP = 1014;


    /**
     * May be null; handlers check it before calling into the activity.
     */
    @Nullable
    private final ChatActivity chatActivity;

    public AdditionalViewsCallback(@Nullable ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    /**
     * Switching on a String throws NullPointerException when view is null; the inner switches
     * behave the same way for a null param.
     */
    @Override
    public void onAction(String view, String param, Object payload) {
        switch (view) {
            case CHAT_TAGS_VIEW:
                onChatTagsViewAction(param, payload);
                break;
            case CHAT_MENU_VIEW:
                changeChatMenuParam(param, payload);
                break;
            // Param and payload are ignored for this view; any event just triggers sending a
            // message.
            case BP_BUTTONS_VIEW:
                if (chatActivity != null) {
                    chatActivity.onSendMessage();
                }
                break;
            case CHAT_MESSAGE_ATTACHMENTS_VIEW:
                onOpenMessageAttachment(payload);
                break;
            case CHAT_BP_ACTIONS_VIEW:
                onBpAction(param, payload);
                break;
            // Param and payload are ignored; only the presenter is notified.
            case CHAT_SELECTION_TAGS_VIEW:
                onTagsChanged();
                break;
            case CHAT_START_BP_VIEW:
                onStartBpViewAction(param, payload);
                break;
            case STEP_BP_FORM_VIEW:
                onStepBpFormViewAction(param, payload);
                break;
        }
    }

    private void onTagsChanged() {
        if (chatActivity != null) {
            chatActivity.getPresenter().onTagsChanged();
        }
    }

    /**
     * Params other than ADD_ACTION and REMOVED_ACTION are ignored; the payload is forwarded to the
     * presenter without casting.
     */
    private void onChatTagsViewAction(String param, Object payload) {
        if (chatActivity != null) {
            ChatPresenter presenter = chatActivity.getPresenter();
            switch (param) {
                case ADD_ACTION:
                    presenter.onStartSelectionTags(payload);
                    break;
                case REMOVED_ACTION:
                    presenter.onRemoveTag(payload);
                    break;
            }
        }
    }

    private void onOpenMessageAttachment(Object payload) {
        if (chatActivity != null) {
            // Throws ClassCastException if the view sends any other payload type.
            ChatMessageAttachmentsView.MessageAttachmentPayload attachment = (ChatMessageAttachmentsView.MessageAttachmentPayload) payload;
            chatActivity.getPresenter().onOpenMessageAttachment(attachment);
        }
    }

    @SuppressWarnings("unchecked")
    private void onBpAction(String param, Object payload) {
        // The constant is on the left, so a null param does not throw here and falls into the
        // action branch.
        if (CHAT_BP_ACTIONS_EMBEDDED_REQUEST.equals(param)) {
            if (chatActivity != null) {
                chatActivity.openEmbeddedRequest((String) payload);
            }
        } else {
            // payload: [option, actionGuid, taskGuid, bpForm, actionName]
            List<Object> data = (List<Object>) payload;
            // Indexes come from ChatBusinessProcessActionsView constants, so the sender and this
            // reader share one layout; an element of the wrong type throws ClassCastException,
            // while a null element casts without error.
            BusinessProcessOption option = ((BusinessProcessOption) data.get(ChatBusinessProcessActionsView.PAYLOAD_OPTION_POSITION));
            String actionGuid = ((String) data.get(ChatBusinessProcessActionsView.PAYLOAD_ACTION_GUID_POSITION));
            String actionName = (String) data.get(ChatBusinessProcessActionsView.PAYLOAD_ACTION_NAME_POSITION);
            String taskGuid = ((String) data.get(ChatBusinessProcessActionsView.PAYLOAD_TASK_GUID_POSITION));
            List<String> bpForm = ((List<String>) data.get(ChatBusinessProcessActionsView.PAYLOAD_BP_FORM_POSITION));
            // bpForm and actionName may be null and are still forwarded. Only option, actionGuid
            // and taskGuid are required, otherwise the action is dropped silently.
            if (option != null && actionGuid != null && taskGuid != null) {
                if (chatActivity != null) {
                    chatActivity.onBpAction(option, actionGuid, taskGuid, bpForm, actionName);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void changeChatMenuParam(String param, Object payload) {
        if (chatActivity != null) {
            ChatPresenter presenter = chatActivity.getPresenter();
            switch (param) {

                case SHOW_BP_ROUTE_PARAM:
                    Intent bpRouteIntent = new Intent(chatActivity, BusinessProcessProtocolActivity.class);
                    // The protocol screen gets the request guid under this literal key, which its
                    // reading side must use too.
                    bpRouteIntent.putExtra("request_id_tag", presenter.getRequestGuid());
                    chatActivity.startActivity(bpRouteIntent);
                    break;
                case CREATE_BP_PARAM:
                    // The controller can be null, in which case the request to start creating a
                    // business process is skipped.
                    if (chatActivity.getChatAdditionalViewsController() != null) {
                        chatActivity.getChatAdditionalViewsController().onStartCreatingBP(presenter.getProjectGuid(), presenter.getRequestTypeId());
                    }
                    break;
                case INVITEES_PARAM:
                    presenter.onAddInvitees(chatActivity);
                    break;
                case REQUEST_TYPE_PARAM:
                    ChatInfoBody requestTypeInfoBody = new ChatInfoBody();
                    // The payload must be a RequestType; only its id is copied into a fresh
                    // ChatInfoBody.
                    RequestType requestType = (RequestType) payload;
                    requestTypeInfoBody.setType(requestType.getId());
                    presenter.changeChatInfo(requestTypeInfoBody);
                    break;
                case ON_SIDE_PARAM:
                    // The payload is inverted: true becomes setOnClient(false) and false becomes
                    // setOnClient(true). A null payload fails on unboxing.
                    ChatInfoBody onSideInfoBody = new ChatInfoBody().setOnClient(!((Boolean) payload));
                    presenter.changeChatInfo(onSideInfoBody);
                    break;
                case FOLLOW_PARAM:
                    presenter.toggleFollow();
                    break;
                case URGENT_PARAM:
                    presenter.setUrgent();
                    break;
                case STATUS_PARAM:
                    // Unboxing throws NullPointerException if the payload is null.
                    boolean isClosed = (Boolean) payload;
                    presenter.checkBpForChangingStatus(isClosed);
                    break;
                case RATING_PARAM:
                    // The payload must be a boxed Float, because a Double would throw
                    // ClassCastException; Math.round gives the integer rating, so 3.5f becomes 4
                    // and 2.4f becomes 2.
                    ChatInfoBody ratingInfoBody = new ChatInfoBody().setRating(Math.round((float) payload));
                    presenter.changeChatInfo(ratingInfoBody);
                    break;
                case ASSIGN_BP_FETCH:
                    processAssignBpFetch((String) payload);
                    break;
                case ASSIGN_BP:
                    if (chatActivity.getChatAdditionalViewsController() != null) {
                        chatActivity.getChatAdditionalViewsController().onAssignBpClicked((ITaskCardItem) payload);
                    }
                    break;
                case ASSIGN_TASK:
                    Intent intent = AssignTaskActivity.getIntent(chatActivity, presenter.getRequestGuid(), presenter.getTitle(), presenter.getTask());
                    // The literal 8362 is the result code for task assignment and is not one of
                    // the constants declared here.
                    chatActivity.startActivityForResult(intent, 8362);
                    break;
                case SELECT_EXECUTOR:
                    // SELECT_EXECUTOR carries either the list of candidates to pick from or a
                    // String loader command; other payload types do nothing.
                    if (payload instanceof List) {
                        ArrayList<AssignTo> items = (ArrayList<AssignTo>) CommonUtils.getCastedClass((List) payload, AssignTo.class);
                        Intent startIntent = ExpandableSelectorActivity.createStartIntent(chatActivity, chatActivity.getResources().getString(R.string.nr_assign_to), false, null);
                        // Items are handed over through App shared data, not intent extras; they
                        // are stored before the selector starts, and nothing starts when there is
                        // no Application.
                        if (chatActivity.getApplication() != null) {
                            ((App) chatActivity.getApplication()).addSharedData("SELECTOR_ITEMS", items);
                            chatActivity.startActivityForResult(startIntent, ASSIGN_BP_REQUEST);
                        }
                    } else if (payload instanceof String) {
                        // Only "showLoader" and "hideLoader" are recognised; other strings are
                        // ignored.
                        switch ((String) payload) {
                            case "showLoader": {
                                chatActivity.showOverlappingLoader(chatActivity.getResources().getString(R.string.content_uploading));
                                break;
                            }
                            case "hideLoader": {
                                chatActivity.hideOverlappingLoader();
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A null payload throws in the String switch. "success" does not hide the loader here; it
     * refreshes through updateAfterReassignBp and then tells the controller, if present.
     */
    private void processAssignBpFetch(String payload) {
        switch (payload) {
            case "start": {
                if (chatActivity != null) {
                    chatActivity.showOverlappingLoader(chatActivity.getResources().getString(R.string.content_uploading));
                }
                break;
            }
            case "success": {
                if (chatActivity != null) {
                    chatActivity.updateAfterReassignBp();
                    if (chatActivity.getChatAdditionalViewsController() != null) {
                        chatActivity.getChatAdditionalViewsController().onAssignBpSuccess();
                    }
                }
                break;
            }
            case "failure":
                if (chatActivity != null) {
                    chatActivity.hideOverlappingLoader();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void onStepBpFormViewAction(String param, Object payload) {
        switch (param) {
            case SEND_FORM:
                processSendFormFetch(payload);
                break;
            case SELECT_EMPLOYEE:
                // Expected layout is [options, selected guid, screen title]; the guid becomes the
                // fourth argument of createStartIntent.
                List<Object> data = (List<Object>) payload;
                List<FilterFieldOption> options = CommonUtils.getCastedClass((List) data.get(0), FilterFieldOption.class);
                String guid = ((String) data.get(1));
                String title = ((String) data.get(2));
                ArrayList<AssignTo> items = new ArrayList<>();
                // Each FilterFieldOption becomes an AssignTo with its name, guid, group flag,
                // parent guid and avatar in that order; an empty options list still opens the
                // selector with no items.
                for (FilterFieldOption filterFieldOption : options) {
                    items.add(new AssignTo(filterFieldOption.getName(), filterFieldOption.getGuid(), filterFieldOption.isGroup(),
                            filterFieldOption.getParentGuid(), filterFieldOption.getAvatar()));
                }
                // The intent is built before the null check, so chatActivity may still be null at
                // this point.
                Intent startIntent = ExpandableSelectorActivity.createStartIntent(chatActivity, title, false, guid);
                if (chatActivity != null && chatActivity.getApplication() != null) {
                    ((App) chatActivity.getApplication()).addSharedData("SELECTOR_ITEMS", items);
                    // The step-form request code routes the chosen employee back to the step form
                    // rather than to the start-BP form.
                    chatActivity.startActivityForResult(startIntent, SELECT_FORM_EMPLOYEE_STEP_FORM);
                }
                break;
            // Both file-selection params pass the payload to the activity without casting.
            case SELECT_REQUEST_FILES_SUCCESS:
                if (chatActivity != null) {
                    chatActivity.onSelectionRequestFilesSuccess(payload);
                }
                break;
            case SELECT_REQUEST_FILES:
                if (chatActivity != null) {
                    chatActivity.startSelectionRequestFiles(payload);
                }
                break;
        }
    }

    /**
     * Same start/success/failure protocol as processAssignBpFetch, but success calls
     * updateAfterSendBpStepForm. The cast requires a String payload.
     */
    private void processSendFormFetch(Object payload) {
        switch ((String) payload) {
            case "start": {
                if (chatActivity != null) {
                    chatActivity.showOverlappingLoader(chatActivity.getResources().getString(R.string.content_uploading));
                }
                break;
            }
            case "success": {
                if (chatActivity != null) {
                    chatActivity.updateAfterSendBpStepForm();
                }
                break;
            }
            case "failure":
                if (chatActivity != null) {
                    chatActivity.hideOverlappingLoader();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void onStartBpViewAction(String param, Object payload) {
        if (SELECT_EMPLOYEE.equals(param)) {
            List<Object> data = (List<Object>) payload;
            List<FilterFieldOption> options = CommonUtils.getCastedClass((List) data.get(0), FilterFieldOption.class);
            String guid = ((String) data.get(1));
            String title = ((String) data.get(2));
            ArrayList<AssignTo> items = new ArrayList<>();
            for (FilterFieldOption filterFieldOption : options) {
                items.add(new AssignTo(filterFieldOption.getName(), filterFieldOption.getGuid(), filterFieldOption.isGroup(),
                        filterFieldOption.getParentGuid(), filterFieldOption.getAvatar()));
            }
            // Like the step-form path, the intent is created before chatActivity is checked for
            // null.
            Intent startIntent = ExpandableSelectorActivity.createStartIntent(chatActivity, title, false, guid);
            if (chatActivity != null && chatActivity.getApplication() != null) {
                ((App) chatActivity.getApplication()).addSharedData("SELECTOR_ITEMS", items);
                chatActivity.startActivityForResult(startIntent, SELECT_FORM_EMPLOYEE_START_BP);
            }
        }
    }
}
