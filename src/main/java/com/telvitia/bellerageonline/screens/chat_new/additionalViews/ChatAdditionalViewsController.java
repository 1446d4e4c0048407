/*
 * Owns the extra panels around the chat screen. It binds them from the activity's layout, gives
 * each one the shared action callback, and forwards presenter calls to the right panel.
 * Business-process creation works as a small mode: onStartCreatingBP sets the flag, hides the
 * toolbar and shows the overlay and buttons, and onBpCreated or onBpCreatingCanceled undoes those
 * steps. Back presses go to the panels in a fixed priority order. onDestroy nulls the input,
 * toolbar and tag callback, so methods that use them must not run after it.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessAction;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.databinding.ActivityChatBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatPresenter;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.BpButtonsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatBusinessProcessActionsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatReplyMessageView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatTagsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp.IAssignBpView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments.IChatAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.ChatMenuView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.IChatMessageAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.request_files_selector.IRequestFilesSelectorView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp.ChatStartBusinessProcessView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.step_bp_form.IStepBpFormView;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.chatMessageInput.MessageInputParams;
import com.telvitia.bellerageonline.utils.views.toolbar.IToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatAdditionalViewsController {

    /**
     * These panels are bound from the layout in the constructor and are package-private, so code
     * in the same package can reach them.
     */
    ChatBusinessProcessActionsView chatBusinessProcessActionsView;
    ChatReplyMessageView replyMessageView;
    ChatTagsView chatTagsView;
    ChatMenuView chatMenuView;
    ChatStartBusinessProcessView chatStartBusinessProcessView;
    IField bpTypeSelector;
    IChatAttachmentsView chatAttachmentsView;
    IChatMessageAttachmentsView chatMessageAttachmentsView;
    View tagsScreen;
    BpButtonsView bpButtonsView;
    View bpOverlapView;
    IAssignBpView assignBpView;
    IStepBpFormView stepBpFormView;
    IRequestFilesSelectorView requestFilesSelectorView;

    /**
     * True from onStartCreatingBP until onBpCreated or onBpCreatingCanceled clears it; callers
     * read it through isCreatingBp().
     */
    private boolean isCreatingBp = false;
    private IField messageInput;
    private IToolbar toolbar;
    /**
     * Fixed at construction; when true, the tag panel is never initialised and drawTags ignores
     * its input.
     */
    private final boolean isClient;
    /**
     * Kept in a field so the anonymous callback can hand itself back to CommonUtils on every
     * search change; cleared in onDestroy.
     */
    private CommonUtils.ISelectionTagsCallback tagsSelectionCallback;

    public ChatAdditionalViewsController(final ChatActivity chatActivity, final IAdditionalViewsCallback callback, final IOnViewAppearedCallback appearedCallback, IAppComponent appComponent, ISchedulerProvider schedulerProvider,
                                         boolean isClient, final IField messageInput, final IToolbar toolbar) {
        // Binds the layout already inflated under main_view rather than inflating a new one, so
        // these are the views the activity shows.
        final ActivityChatBinding vb= ActivityChatBinding.bind(chatActivity.findViewById(R.id.main_view));
        chatBusinessProcessActionsView=vb.businessProcessActionsView;
        replyMessageView=vb.chatReplyMessageView;
        chatTagsView=vb.chatTagsView;
        chatMenuView=vb.chatMenuView;
        chatStartBusinessProcessView=vb.chatStartBpView;
        bpTypeSelector=vb.chatBpTypeSelector;
        chatAttachmentsView=vb.chatAttachmentsView;
        chatMessageAttachmentsView=vb.messageAttachmentsView;
        // The tag picker is an included layout, and CommonUtils works on its root view.
        tagsScreen=vb.selectTagsScreen.getRoot();
        bpButtonsView=vb.bpButtons;
        bpOverlapView=vb.bpOverlapView;
        assignBpView=vb.assignBpView;
        stepBpFormView=vb.stepBpFormView;
        requestFilesSelectorView=vb.requestFilesSelectorView;




        this.messageInput = messageInput;
        this.toolbar = toolbar;
        this.isClient = isClient;

        this.tagsSelectionCallback = new CommonUtils.ISelectionTagsCallback() {
            @Override
            public void onChangeSearchQuery(String searchQuery) {
                // Asks the presenter for tags matching the query and redraws the picker with them;
                // the cast requires the activity's presenter to be a ChatPresenter.
                List<RequestTag> sorted = ((ChatPresenter) chatActivity.getPresenter()).getTagsBySearchQuery(searchQuery);
                CommonUtils.changeTagsForSelection(sorted, tagsScreen, tagsSelectionCallback);
            }

            @Override
            public void onApplySelection(List<RequestTag> tags) {
                // Reports the chosen tags as action chat_selection_tags with a null guid, then
                // closes the picker.
                callback.onAction("chat_selection_tags", null, tags);
                CommonUtils.stopSelectionTags(tagsScreen);
            }
        };
        // The picker is set up once here; showSelectionTagsScreen later opens it with a list of
        // tags.
        CommonUtils.initSelectionTags(tagsScreen, tagsSelectionCallback);

        // Panels report user actions through the shared callback. The attachments picker and the
        // reply panel get only the appearance callback. The BP buttons also receive this
        // controller.
        chatStartBusinessProcessView.init(appComponent, schedulerProvider, bpTypeSelector, callback);
        chatAttachmentsView.init(appComponent, schedulerProvider, appearedCallback);
        chatMessageAttachmentsView.init(appComponent, schedulerProvider, callback);
        chatBusinessProcessActionsView.init(callback);
        stepBpFormView.init(appComponent, schedulerProvider, callback);
        assignBpView.init(appComponent, schedulerProvider, callback);
        bpButtonsView.init(this, callback);
        replyMessageView.init(appearedCallback);
        chatMenuView.init(callback, this.isClient);
        requestFilesSelectorView.init(callback);

        // Clients never get the tag panel initialised, which matches drawTags skipping tags for
        // them.
        if (!isClient) {
            chatTagsView.init(callback);
        }
    }

    /**
     * Nulls the references held outside the panels first, then lets each panel release its own
     * resources.
     */
    public void onDestroy() {
        tagsSelectionCallback = null;
        messageInput = null;;
        toolbar = null;
        chatBusinessProcessActionsView.onDestroy();
        chatStartBusinessProcessView.onDestroy();
        chatMessageAttachmentsView.onDestroy();
        requestFilesSelectorView.onDestroy();
        chatAttachmentsView.onDestroy();
        replyMessageView.onDestroy();
        stepBpFormView.onDestroy();
        bpButtonsView.onDestroy();
        chatTagsView.onDestroy();
        chatMenuView.onDestroy();
        assignBpView.onDestroy();
    }

    public void drawReplyMessage(final MessageItem messageItem) {
        replyMessageView.drawReplyMessage(messageItem);
    }

    public void drawBusinessProcessActions(final List<BusinessProcessAction> businessProcessActions) {
        chatBusinessProcessActionsView.drawBusinessProcessActions(businessProcessActions);
    }

    public void drawTags(final List<RequestTag> tags) {
        if (!isClient) {
            chatTagsView.drawTags(tags);
        }
    }

    public void refreshChatMenu(final ChatInfo chatInfo) {
        chatMenuView.refresh(chatInfo, isClient);
    }

    public void toggleMenuVisibility() {
        chatMenuView.toggleVisibility();
    }

    public void syncBpViews(final boolean hasBusinessProcessActions, final boolean isCreatable) {
        this.chatMenuView.syncBpViews(hasBusinessProcessActions, isCreatable);
    }

    /**
     * Passes everything the step form needs in a single call; items is untyped, and its elements
     * are read only by the form view.
     */
    public void openStepBpForm(final BusinessProcessOption businessProcessOption, final String businessProcessGuid,
                               final String businessProcessTag, final List<?> items, final Editable additionalText, final String additionalComment) {
        stepBpFormView.start(businessProcessOption, businessProcessGuid, businessProcessTag, items, additionalText, additionalComment);
    }

    /**
     * Enters BP creation mode. It toggles the chat menu's visibility, starts the form with the
     * project and request type, and shows the BP buttons. It then switches the message input to BP
     * mode, hides the toolbar, shows the overlay, and tells the reply and tag panels that creation
     * began.
     */
    void onStartCreatingBP(String projectGuid, String requestTypeGuid) {
        isCreatingBp = true;
        toggleMenuVisibility();
        chatStartBusinessProcessView.startCreatingBusinessProcess(projectGuid,requestTypeGuid);
        bpButtonsView.show();
        messageInput.refreshField(new MessageInputParams().setBpCreating(true));
        toolbar.setVisibility(View.GONE);
        bpOverlapView.setVisibility(View.VISIBLE);
        replyMessageView.onCreatingBpStarted();
        chatTagsView.onCreatingBpStarted();
    }
    public String getReplyGuid() {
        return replyMessageView.getReplyGuid();
    }

    /**
     * After a send, the picked attachments and the reply target are cleared, so the next message
     * starts without them.
     */
    public void onMessageSent() {
        chatAttachmentsView.onMessageSent();
        replyMessageView.clearReplyMessage();
    }

    public boolean isCreatingBp() {
        return isCreatingBp;
    }

    /**
     * This method and the two BP accessors below read straight from the start-BP form, so they
     * reflect what has been entered there.
     */
    public boolean isValidBpData() {
        return chatStartBusinessProcessView.isValidBpData();
    }

    public HashMap<String, Object> getBpSettings() {
        return chatStartBusinessProcessView.getBpSettings();
    }

    public String getBpTag() {
        return chatStartBusinessProcessView.getBpTag();
    }

    public void onFilesPicked(ArrayList<FileItem> files, String windowId) {
        chatAttachmentsView.onFilesPicked(files, windowId);
    }

    public List<String> getAttachmentHashes() {
        return chatAttachmentsView.getAttachmentHashes();
    }

    public void showAttachmentsForMessage(String messageGuid) {
       chatMessageAttachmentsView.onShowAttachments(messageGuid);
    }

    public void showSelectionTagsScreen(final List<RequestTag> requestTags) {
        CommonUtils.startSelectionTags(requestTags, tagsScreen, this.tagsSelectionCallback);
    }

    /**
     * Leaves BP creation mode after success: clears the flag, resets the form, hides the buttons,
     * empties the input, restores the toolbar and removes the overlay.
     */
    public void onBpCreated() {
        isCreatingBp = false;
        chatStartBusinessProcessView.onBpCreated();
        bpButtonsView.hide();
        messageInput.refreshField(new MessageInputParams().setMessage(""));
        this.toolbar.setVisibility(View.VISIBLE);
        bpOverlapView.setVisibility(View.GONE);

        showViewsAfterBpCreation();
    }

    /**
     * Does the same teardown as onBpCreated, except the form is told it was cancelled and the
     * input's validation is cleared before its text is reset.
     */
    public void onBpCreatingCanceled() {
        isCreatingBp = false;
        chatStartBusinessProcessView.onCanceled();
        bpButtonsView.hide();
        messageInput.clearValidation();
        messageInput.refreshField(new MessageInputParams().setMessage(""));
        this.toolbar.setVisibility(View.VISIBLE);
        bpOverlapView.setVisibility(View.GONE);
        showViewsAfterBpCreation();
    }

    /**
     * Shared by both exits from BP creation; pairs with the onCreatingBpStarted calls made in
     * onStartCreatingBP.
     */
    private void showViewsAfterBpCreation() {
        replyMessageView.onCreatingBpStopped();
        chatTagsView.onCreatingBpStopped();
    }

    /**
     * Starts assigning a BP for the given task card item in the assign panel.
     */
    void onAssignBpClicked(ITaskCardItem item) {
        assignBpView.startAssign(item);
    }

    public void showOneAttachment(String attachmentHash) {
        chatMessageAttachmentsView.onShowOneAttachment(attachmentHash);
    }

    public boolean hasBusinessProcess() {
        return this.chatBusinessProcessActionsView.hasBusinessProcess();
    }

    /**
     * Forwards a successful assignment to the menu.
     */
    void onAssignBpSuccess() {
        this.chatMenuView.onAssignBpSuccess();
    }

    /**
     * Offers the back press to each panel in turn and stops at the first that consumes it. The
     * assign panel goes first and the message attachments viewer last. False means no panel
     * consumed it.
     */
    public boolean onBackPressed() {
        if (this.assignBpView.onBackPressed()) {
            return true;
        }
        if (this.chatMenuView.onBackPressed()) {
            return true;
        }
        if (this.bpTypeSelector.onBackPressed()) {
            return true;
        }
        if (this.requestFilesSelectorView.onBackPressed()) {
            return  true;
        }
        if (this.stepBpFormView.onBackPressed()) {
            return true;
        }
        if (this.chatMessageAttachmentsView.onBackPressed()) {
            return true;
        }
        return false;
    }

    public void assignBp(final AssignTo assignedTo) {
        this.assignBpView.assignBp(assignedTo);
    }

    /**
     * Applies an employee picked for the step-form field named fieldName; the start form gets the
     * same pair through onStartBpEmployeeSelected.
     */
    public void onStepFormEmployeeSelected(final AssignTo assignedTo, final String fieldName) {
        this.stepBpFormView.onStepEmployeeSelected(assignedTo, fieldName);
    }

    /**
     * The Intent carries a multiple-selection result that the step form reads.
     */
    public void onMultipleSelectOK(Intent intent) {
        this.stepBpFormView.onMultipleSelectOK(intent);
    }

    public void onStartBpEmployeeSelected(final AssignTo assignedTo, final String fieldName) {
        this.chatStartBusinessProcessView.onStartBpEmployeeSelected(assignedTo, fieldName);
    }

    /**
     * Request-file selection starts in the selector panel, but its result reaches the step form
     * through onSelectionRequestFilesSuccess.
     */
    public void startSelectionRequestFiles(Object formField) {
        this.requestFilesSelectorView.startSelectionRequestFiles(formField);
    }

    public void onSelectionRequestFilesSuccess(Object requestFiles) {
        this.stepBpFormView.onSelectionRequestFilesSuccess(requestFiles);
    }

    /**
     * Upload state lives in the attachments picker; this method and the two after it only query or
     * reset it.
     */
    public boolean getIsFilesUploading() {
        return this.chatAttachmentsView.getIsFilesUploading();
    }

    public void clearUploadStatusList() {
        this.chatAttachmentsView.clearUploadStatusList();
    }

    public boolean getIsFilesPicked() {
        return this.chatAttachmentsView.getIsFilesPicked();
    }

}
