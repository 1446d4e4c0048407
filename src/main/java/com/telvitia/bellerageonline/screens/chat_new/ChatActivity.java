/*
 * Chat screen of a request, standing between ChatPresenter and the views. onCreate binds the
 * layout and puts the message adapter on the recycler. It then asks the presenter to load user
 * info, handing it the additional-views callback, a hook that keeps the list at its end when a
 * view appears, the message input and the toolbar. The presenter later hands the
 * ChatAdditionalViewsController back through setAdditionalViewsController. That controller is null
 * before then and after onDestroy, so each use of it is null-checked. Results of screens it opens
 * come back through onActivityResult and go to it or to the presenter.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBody;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.databinding.ActivityChatBinding;
import com.telvitia.bellerageonline.screens.BaseActivityNew;
import com.telvitia.bellerageonline.screens.IViewSettingsFactory;
import com.telvitia.bellerageonline.screens.chat_new.actions_dialog.MessageActionOption;
import com.telvitia.bellerageonline.screens.chat_new.actions_dialog.MessageActionOptionType;
import com.telvitia.bellerageonline.screens.chat_new.actions_dialog.MessageActionOptionVH;
import com.telvitia.bellerageonline.screens.chat_new.actions_dialog.MessageActionOptionView;
import com.telvitia.bellerageonline.screens.chat_new.actions_dialog.MessageActionsDialog;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.AdditionalViewsCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.ChatAdditionalViewsController;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IOnViewAppearedCallback;
import com.telvitia.bellerageonline.screens.chat_new.bridge.MessageVH;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageBusinessProcessRequisitesView;
import com.telvitia.bellerageonline.screens.chat_new.settings.ChatActivitySettingsFactory;
import com.telvitia.bellerageonline.screens.chat_new.settings.ChatActivityToolbarSettings;
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FilePicker;
import com.telvitia.bellerageonline.utils.filepicker.FileType;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.fields.chatMessageInput.MessageInputParams;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The request's chat: ChatPresenter loads info and messages, the additional-views controller
 * (built once user info is known) owns the menu, tags, attachments and business-process views,
 * and this screen hands the results of the screens they open back to them.
 */
public class ChatActivity extends BaseActivityNew<IChatView> implements IChatView {

    /**
     * Extra under which AssignTaskActivity returns the assigned task.
     */
    public static final String TASK_KEY = "TASK_KEY";

    /**
     * Request codes matched in onActivityResult alongside those of AdditionalViewsCallback and
     * FilePicker; as case labels of one switch they must all stay distinct.
     */
    private static final int INVITEES_REQUEST = 1001;
    private static final int ASSIGN_TASK_REQUEST = 8362;

    private ActivityChatBinding viewBinding;
    private ChatAdditionalViewsController chatAdditionalViewsController;
    /**
     * The open message-actions sheet, kept so choosing an option can close it.
     */
    private BottomSheetDialog actionsDialog;
    /**
     * Subscription that ends the current highlight; replaced on each new highlight and disposed in
     * onDestroy.
     */
    private Disposable highlightDisposable;
    /**
     * Set when an additional view starts appearing: true when the list could not scroll further
     * down, that is, it was at its end.
     */
    private boolean wasAtBottomBeforeAppear;

    public static void start(Context context, String requestGuid, String messageGuid) {
        context.startActivity(createChatStartIntent(context, requestGuid, messageGuid));
    }

    /**
     * The presenter reads the guids back under these extras; a null message guid opens the chat
     * at its end.
     */
    public static Intent createChatStartIntent(Context context, String requestGuid, String messageGuid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("REQUEST_GUID_TAG", requestGuid);
        intent.putExtra("MESSAGE_GUID_TAG", messageGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent.inject(this);
        // ActivityChatBinding.bind throws if a view it requires is missing under main_view.
        viewBinding = ActivityChatBinding.bind(findViewById(R.id.main_view));

        // The recycler settings carry no adapter of their own, so the message list is set here.
        recyclerSettings.setLayoutManager(new LinearLayoutManager(this));
        recyclerSettings.setAdapter(createMessagesAdapter());
        // The layout manager and adapter are put on the settings first, since recycler is
        // initialised from them.
        recycler.init(recyclerSettings);

        viewBinding.messageInput.init(new MessageInputParams().setOnSendButtonClickListener(v -> onSendMessage()));
        viewBinding.messageInput.setOnClickListenerAttachments(this);

        viewBinding.exitSelectModeBtn.setOnClickListener(v -> getPresenter().handleStopSelection());
        viewBinding.sendForward.setOnClickListener(v -> shareSelectedMessages());

        getPresenter().loadUserInfo(
                this,
                new AdditionalViewsCallback(this),
                new IOnViewAppearedCallback() {
                    @Override
                    public void onStartAppear() {
                        // canScrollDown false means the last message was in view before the new
                        // view began to take space.
                        wasAtBottomBeforeAppear = !recycler.canScrollDown();
                    }

                    @Override
                    public void onAppeared() {
                        // The list is moved to its end only if it was there before, so someone
                        // reading older messages is not pulled away.
                        if (wasAtBottomBeforeAppear) {
                            scrollRecyclerToBottom();
                        }
                    }
                },
                viewBinding.messageInput,
                toolbar
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finishing activity starts no refresh. isInitialized is false only on the first resume
        // that gets here, so the presenter can tell the first start from a return to the screen;
        // it is set after the call, never before.
        if (!isFinishing()) {
            getPresenter().startRefreshingContent(isInitialized);
            isInitialized = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending highlight from completing and touching the list after the
        // activity is gone.
        if (highlightDisposable != null) {
            highlightDisposable.dispose();
        }
        if (chatAdditionalViewsController != null) {
            chatAdditionalViewsController.onDestroy();
            // Set to null so later callbacks from the presenter or the list find no controller and
            // do nothing.
            chatAdditionalViewsController = null;
        }
        super.onDestroy();
    }

    @Override
    protected IViewSettingsFactory<IChatView> getSettingsFactory() {
        return new ChatActivitySettingsFactory(this);
    }

    @Override
    public ChatPresenter getPresenter() {
        // The cast assumes the base class's presenter is a ChatPresenter.
        return (ChatPresenter) presenter;
    }

    private CustomItemsAdapter createMessagesAdapter() {
        // An adapter with no list of its own: the item count, each message and the message before
        // it are read from the presenter on every bind.
        return new CustomItemsAdapter(
                (parent, viewType) -> new MessageVH(
                        getLayoutInflater().inflate(R.layout.item_message_view_bridge, parent, false),
                        () -> getPresenter().getSelectedMessages(),
                        m -> {
                            // When handleSelection returns true the tap is taken by selection and
                            // the normal action, here opening the replied-to message, is skipped;
                            // the handlers below follow the same rule.
                            if (!getPresenter().handleSelection(m)) {
                                getPresenter().onReplyMessageViewClicked(m.getReply());
                            }
                            return Unit.INSTANCE;
                        },
                        m -> {
                            if (!getPresenter().handleSelection(m)) {
                                showMessageActions(m);
                            }
                            return Unit.INSTANCE;
                        },
                        m -> {
                            if (!getPresenter().handleSelection(m)) {
                                showBpRequisites(m);
                            }
                            return Unit.INSTANCE;
                        },
                        (m, attachment) -> {
                            if (!getPresenter().handleSelection(m)) {
                                getPresenter().showSystemAttachment(attachment);
                            }
                            return Unit.INSTANCE;
                        },
                        m -> {
                            if (!getPresenter().handleSelection(m)) {
                                getPresenter().showMessageAttachments(m);
                            }
                            return Unit.INSTANCE;
                        },
                        m -> {
                            // Reply changes go straight to the presenter, with no selection check.
                            getPresenter().onReplyMessageChanged(m);
                            return Unit.INSTANCE;
                        },
                        null
                ),
                (holder, position) -> {
                    ((MessageVH) holder).bind(getPresenter().getMessage(position), getPresenter().getPrevMessage(position));
                    return Unit.INSTANCE;
                },
                () -> getPresenter().getMessagesCount()
        );
    }

    // region message actions

    private void showMessageActions(MessageItem m) {
        // Reply, copy, copy link and select are always offered; the options below depend on the
        // message.
        final List<MessageActionOption> options = new ArrayList<>();
        options.add(new MessageActionOption(MessageActionOptionType.REPLY_MESSAGE));
        options.add(new MessageActionOption(MessageActionOptionType.COPY_MESSAGE));
        options.add(new MessageActionOption(MessageActionOptionType.COPY_MESSAGE_LINK));
        options.add(new MessageActionOption(MessageActionOptionType.SELECT_MESSAGE));
        // Notify author only for messages by someone else, and only when the author is known.
        if (m.getMessageAuthor() != null && !m.getMessageAuthor().isItsMe()) {
            options.add(new MessageActionOption(MessageActionOptionType.NOTIFY_AUTHOR));
        }
        // The attachments and requisites options appear only when the message has some.
        if (m.getAttachmentNumber() > 0) {
            options.add(new MessageActionOption(MessageActionOptionType.SHOW_ATTACHMENTS));
        }
        if (m.getBpRequisites() != null && !m.getBpRequisites().isEmpty()) {
            options.add(new MessageActionOption(MessageActionOptionType.SHOW_BP_REQUISITES));
        }

        MessageActionsDialog dialogView = new MessageActionsDialog(this);
        dialogView.setLayoutManager(new LinearLayoutManager(this));
        // Each option row calls back with its type, and m is captured here, so the sheet always
        // acts on the message it was opened for.
        dialogView.setAdapter(new CustomItemsAdapter(
                (parent, viewType) -> new MessageActionOptionVH(
                        new MessageActionOptionView(parent.getContext()),
                        option -> {
                            onMessageActionSelected(option.getType(), m);
                            return Unit.INSTANCE;
                        }
                ),
                (holder, position) -> {
                    ((MessageActionOptionVH) holder).bind(options.get(position));
                    return Unit.INSTANCE;
                },
                options::size
        ));
        // Kept in actionsDialog so onMessageActionSelected can cancel it before acting.
        actionsDialog = BottomDialogUtils.createBottomDialog(this, dialogView);
        actionsDialog.show();
    }

    private void onMessageActionSelected(MessageActionOptionType type, MessageItem m) {
        if (actionsDialog != null) {
            // The sheet is closed first for every option, then the chosen action runs.
            actionsDialog.cancel();
            actionsDialog = null;
        }
        switch (type) {
            case REPLY_MESSAGE:
                getPresenter().onReplyMessageChanged(m);
                break;
            case COPY_MESSAGE:
                copyToClipboard(m.getMessage());
                break;
            case COPY_MESSAGE_LINK:
                // The chat's link (as the toolbar shares it) with the message guid after it.
                copyToClipboard("https://portal.example/web/chat/" + ChatActivityToolbarSettings.REQUEST_SECTION_ID
                        + "/" + getPresenter().getRequestGuid() + "/" + m.getGuid());
                break;
            case SELECT_MESSAGE:
                // Toggles this message into the shared selection, the same path
                // pickedOnSendForward takes.
                pickedOnSendForward(m);
                break;
            case NOTIFY_AUTHOR:
                getPresenter().mentionMessageAuthor(m);
                break;
            case SHOW_ATTACHMENTS:
                getPresenter().showMessageAttachments(m);
                break;
            case SHOW_BP_REQUISITES:
                showBpRequisites(m);
                break;
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; then nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
            Toast.makeText(this, R.string.clipboard_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showBpRequisites(MessageItem m) {
        MessageBusinessProcessRequisitesView requisitesView = new MessageBusinessProcessRequisitesView(this);
        requisitesView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The requisites view is given a callback that does nothing.
        requisitesView.onBind(m.getBpRequisites(), () -> Unit.INSTANCE);
        // Shown full-width, in a modal card titled with the show-requisites string.
        showModalCard(requisitesView, getString(R.string.show_requisites));
    }

    /**
     * Selected messages are shared as text, with their attachments (downloaded into filesDir) when
     * they have any.
     */
    private void shareSelectedMessages() {
        // The loader stays up until the presenter's completion callback, which hides it on success
        // and on error alike.
        showOverlappingLoader(getString(R.string.content_uploading));
        getPresenter().handleShareMessages(
                (inputStream, name) -> {
                    // The presenter hands each downloaded stream here with its name, to be written
                    // under filesDir.
                    writeSharedFile(inputStream, name);
                    return Unit.INSTANCE;
                },
                (messages, fileNames, error) -> {
                    hideOverlappingLoader();
                    // A download error only warns; sharing still goes ahead with whatever messages
                    // and file names came back.
                    if (error != null) {
                        Toast.makeText(this, R.string.downloading_file_error, Toast.LENGTH_SHORT).show();
                    }
                    try {
                        new ShareIntentCreator(this).createShareIntent(messages, fileNames);
                    } catch (Throwable e) {
                        Toast.makeText(this, getString(R.string.sharing_error) + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Selection ends whatever the outcome.
                    getPresenter().handleStopSelection();
                    return Unit.INSTANCE;
                }
        );
    }

    private void writeSharedFile(InputStream inputStream, String name) {
        try {
            // Both paths are made canonical, so ".." and links are resolved before the prefix
            // test: "a/../b.txt" becomes filesDir/b.txt and is written, while "../b.txt" lands
            // beside filesDir and is not.
            File base = getFilesDir().getCanonicalFile();
            // The test below appends the separator, so a sibling folder such as files2 does not
            // count as inside files.
            File file = new File(base, name).getCanonicalFile();
            // A name that resolves outside filesDir is not written.
            if (file.getPath().startsWith(base.getPath() + File.separator)) {
                FileUtils.writeFile(file, inputStream);
            }
        } catch (IOException e) {
            // A write failure is only printed and is not reported to the presenter.
            e.printStackTrace();
        }
    }
    // endregion

    // region calls from the additional views

    public void onSendMessage() {
        ChatAdditionalViewsController controller = getChatAdditionalViewsController();
        // While attachments are still uploading the user confirms first: continuing drops the
        // upload status list and sends anyway, and cancelling leaves everything as it was.
        if (controller != null && controller.getIsFilesUploading()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.hasNotUploadedAttachments)
                    .setPositiveButton(R.string.continue_btn, (dialogInterface, i) -> {
                        controller.clearUploadStatusList();
                        getPresenter().onSendMessage();
                    })
                    .setNegativeButton(R.string.negative_button, null)
                    .create()
                    .show();
        } else {
            getPresenter().onSendMessage();
        }
    }

    public void openEmbeddedRequest(String requestGuid) {
        // The embedded request opens as a new chat screen at its end, since no message guid is
        // passed.
        start(this, requestGuid, null);
    }

    /**
     * An option with a form or a required comment opens the step form; any other is applied
     * directly.
     */
    public void onBpAction(BusinessProcessOption option, String actionGuid, String taskGuid,
                           List<String> bpForm, String actionName) {
        // A null and an empty bpForm both count as no form.
        if ((bpForm != null && !bpForm.isEmpty()) || option.isRequiredComment()) {
            // Without the controller the step form cannot open, and the action is dropped.
            if (chatAdditionalViewsController != null) {
                // The current text of the message input goes along with the form.
                chatAdditionalViewsController.openStepBpForm(option, actionGuid, taskGuid, bpForm, getMessage(), actionName);
            }
        } else {
            // Applied directly with the option's value and no comment.
            getPresenter().handleBusinessProcessAction(option.getValue(), actionGuid, taskGuid);
        }
    }

    public void updateAfterReassignBp() {
        getPresenter().updateAfterReassignBp();
    }

    public void updateAfterSendBpStepForm() {
        getPresenter().updateAfterSendBpStepForm();
    }

    public void startSelectionRequestFiles(Object payload) {
        // Calls like this pass through to the controller and are ignored until it exists.
        if (chatAdditionalViewsController != null) {
            chatAdditionalViewsController.startSelectionRequestFiles(payload);
        }
    }

    public void onSelectionRequestFilesSuccess(Object payload) {
        if (chatAdditionalViewsController != null) {
            chatAdditionalViewsController.onSelectionRequestFilesSuccess(payload);
        }
    }

    public void onToggleOpenClick() {
        if (chatAdditionalViewsController != null) {
            // The toolbar is synced after the toggle, so it reads the menu's new visibility.
            chatAdditionalViewsController.toggleMenuVisibility();
            syncToolbarOpened();
        }
    }

    /**
     * The toolbar's arrow follows whether the chat menu is shown.
     */
    private void syncToolbarOpened() {
        getToolbarSettings().setOpened(viewBinding.chatMenuView.getVisibility() == View.VISIBLE);
        refreshToolbar();
    }
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, a camera capture
        // included.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Read once into a local, so every branch sees the same controller value.
        ChatAdditionalViewsController controller = chatAdditionalViewsController;
        switch (requestCode) {
            case INVITEES_REQUEST:
                if (data != null) {
                    // The invited people come back under PARTICIPANTS_KEY; a missing list adds
                    // nobody.
                    ArrayList<InvitedPerson> invitees = data.getParcelableArrayListExtra("PARTICIPANTS_KEY");
                    if (invitees != null) {
                        getPresenter().onInviteesAdded(invitees);
                    }
                }
                break;
            case ASSIGN_TASK_REQUEST:
                if (data != null) {
                    ChatTask task = data.getParcelableExtra(TASK_KEY);
                    if (task != null) {
                        getPresenter().onAssignRequest(task);
                    }
                }
                break;
            case AdditionalViewsCallback.ASSIGN_BP_REQUEST:
                if (data != null && controller != null) {
                    // The chosen employee comes under SELECTED_ITEM and may be null; it is passed
                    // on as it is, and the two form cases below also pass the INPUT_NAME string.
                    AssignTo assignTo = data.getParcelableExtra("SELECTED_ITEM");
                    controller.assignBp(assignTo);
                }
                break;
            case AdditionalViewsCallback.SELECT_FORM_EMPLOYEE_STEP_FORM:
                if (data != null && controller != null) {
                    AssignTo assignTo = data.getParcelableExtra("SELECTED_ITEM");
                    controller.onStepFormEmployeeSelected(assignTo, data.getStringExtra("INPUT_NAME"));
                }
                break;
            case AdditionalViewsCallback.SELECT_FORM_EMPLOYEE_START_BP:
                if (data != null && controller != null) {
                    AssignTo assignTo = data.getParcelableExtra("SELECTED_ITEM");
                    controller.onStartBpEmployeeSelected(assignTo, data.getStringExtra("INPUT_NAME"));
                }
                break;
            // A multiple-choice field of the step form.
            case 1121:
                if (data != null && controller != null) {
                    // The whole result Intent is handed over, and the controller reads what it
                    // needs from it.
                    controller.onMultipleSelectOK(data);
                }
                break;
            case FilePicker.PICK_ATTACHMENT_REQUEST: {
                if (controller != null) {
                    ArrayList<FileItem> files = new ArrayList<>();
                    // Null entries from the picker are dropped before the files reach the
                    // controller.
                    for (FileItem item : FilePicker.getFiles(data, this)) {
                        if (item != null) {
                            files.add(item);
                        }
                    }
                    // The attachments are uploaded under the window id the next message is sent
                    // with.
                    controller.onFilesPicked(files, getPresenter().getWindowId());
                }
                break;
            }
            case FilePicker.REQUEST_IMAGE_CAPTURE: {
                // data is not read here; the photo is the file FilePicker reports as its last
                // image, and nothing is added when there is none.
                File image = FilePicker.getLastImage(this);
                if (image != null && controller != null) {
                    ArrayList<FileItem> files = new ArrayList<>();
                    // The MIME type comes from the file extension and may be null: "shot.jpg"
                    // gives "image/jpeg". The size is passed as the byte length in decimal, so a
                    // 2048-byte file gives "2048".
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(image.getName()));
                    files.add(new FileItem(FileType.IMAGE,
                            image.getName(),
                            image.getPath(),
                            mimeType,
                            Long.toString(image.length())));
                    controller.onFilesPicked(files, getPresenter().getWindowId());
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whatever the controller has open, then leaves select mode, and only
        // then leaves the screen; the controller returns true when it has handled the press.
        if (chatAdditionalViewsController != null && chatAdditionalViewsController.onBackPressed()) {
            syncToolbarOpened();
            return;
        }
        // A non-null selection list means select mode is on.
        if (getPresenter().getSelectedMessages() != null) {
            getPresenter().handleStopSelection();
            return;
        }
        super.onBackPressed();
    }

    // region IChatView

    @Override
    public Editable getMessage() {
        return viewBinding.messageInput.getText();
    }

    @Override
    public void showErrorToast() {
        Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageSent() {
        viewBinding.messageInput.refreshField(new MessageInputParams().setMessage(""));
        if (chatAdditionalViewsController != null) {
            chatAdditionalViewsController.onMessageSent();
        }
    }

    @Override
    public void scrollRecyclerToBottom() {
        recycler.scrollToBottom();
    }

    @Override
    public void scrollRecyclerToPosition(Integer position) {
        // Null or negative positions leave the list where it is.
        if (position != null && position >= 0) {
            recycler.scrollToItem(position);
        }
    }

    @Override
    public void notifyItemsAdded(int positionStart, int itemCount) {
        // From position 0 the presenter has replaced the whole list, so everything is redrawn.
        if (positionStart == 0) {
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().notifyItemsAdded(positionStart, itemCount);
        }
    }

    @Override
    public void notifySelectionStart() {
        viewBinding.toolbar.setVisibility(View.GONE);
        viewBinding.selectToolbar.setVisibility(View.VISIBLE);
        // Every row is redrawn, as each holder reads the selection through the presenter supplier
        // it was built with.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifySelectionFinish() {
        viewBinding.selectToolbar.setVisibility(View.GONE);
        viewBinding.toolbar.setVisibility(View.VISIBLE);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifySelectionCountChanged(int length) {
        // The count shows in the select toolbar, and rows are redrawn to show their selection.
        viewBinding.selectedNumberTv.setText(String.valueOf(length));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setAdditionalViewsController(ChatAdditionalViewsController controller) {
        this.chatAdditionalViewsController = controller;
    }

    @Override
    public ChatAdditionalViewsController getChatAdditionalViewsController() {
        return chatAdditionalViewsController;
    }

    /**
     * The item is tinted until the tact generator has ticked twice.
     */
    @Override
    public void highlightRecyclerItem(Integer position, ITactGenerator tactGenerator, ISchedulerProvider schedulerProvider) {
        // Any missing input, or a negative position, makes this a no-op.
        if (position == null || position < 0 || tactGenerator == null || schedulerProvider == null) {
            return;
        }
        // A highlight still running is cancelled before the new one starts.
        if (highlightDisposable != null) {
            highlightDisposable.dispose();
        }
        // The cast assumes recycler is a RecyclerView.
        final RecyclerView recyclerView = (RecyclerView) recycler;
        // Posted to run after the work already queued, such as a pending layout, so a holder just
        // laid out can be found.
        recyclerView.post(() -> setItemHighlighted(recyclerView, position, true));
        // take(2) completes after the second tick, and that completion clears the tint; errors are
        // only printed.
        highlightDisposable = tactGenerator.getTactSubject()
                .take(2)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(o -> { }, Throwable::printStackTrace,
                        () -> setItemHighlighted(recyclerView, position, false));
    }

    private void setItemHighlighted(RecyclerView recyclerView, int position, boolean highlighted) {
        // A position with no holder, for example one scrolled off screen, is neither tinted nor
        // cleared.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.setBackgroundColor(highlighted
                    ? ContextCompat.getColor(this, R.color.chat_message_highlight)
                    : Color.TRANSPARENT);
        }
    }

    /**
     * The author's name goes in bold at the end of the message being typed.
     */
    @Override
    public void onMentionAuthor(String author) {
        if (author == null) {
            return;
        }
        SpannableString mention = new SpannableString(author);
        mention.setSpan(new StyleSpan(Typeface.BOLD), 0, author.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder message = new SpannableStringBuilder(getMessage());
        // A space is added only when the text does not already end in one: "Hello" becomes "Hello
        // " followed by the bold author and ", ".
        if (message.length() > 0 && message.charAt(message.length() - 1) != ' ') {
            message.append(' ');
        }
        message.append(mention).append(", ");
        // The built text goes in as a span, so the bold part is kept.
        viewBinding.messageInput.refreshField(new MessageInputParams().setSpan(message));
    }

    @Override
    public void showSetUrgentDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.chat_set_urgent_question)
                .setPositiveButton(R.string.yes, (dialogInterface, i) ->
                        getPresenter().changeChatInfo(new ChatInfoBody().setUrgent(true)))
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * Declining redraws the views from the cached info, which puts the status switch back.
     */
    @Override
    public void showCompleteBpDialog(ChatInfoBody model) {
        // Not cancelable, so the user must answer, and the change is either applied or the views
        // are restored.
        new AlertDialog.Builder(this)
                .setMessage(R.string.chat_complete_with_bp_question)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> getPresenter().changeChatInfo(model))
                .setNegativeButton(R.string.no, (dialogInterface, i) -> getPresenter().refreshChatInfoViewsByCurrentChatInfo())
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void showPreview(PreviewInfo previewInfo) {
        // Hides any overlapping loader before the preview opens.
        hideOverlappingLoader();
        CommonUtilsKotlin.INSTANCE.showPreview(previewInfo, this);
    }

    /**
     * A business process is started with a message, so the message may not be empty.
     */
    @Override
    public boolean validateMessageForBp() {
        return viewBinding.messageInput.validate();
    }

    /**
     * Starts or extends the selection of messages to share with this one.
     */
    @Override
    public void pickedOnSendForward(MessageItem message) {
        getPresenter().toggleSelectedMessage(message);
    }

    @Override
    public CustomItemsAdapter getAdapter() {
        // The adapter set on recyclerSettings in onCreate.
        return (CustomItemsAdapter) recyclerSettings.getAdapter();
    }

    @Override
    public ChatActivityToolbarSettings getToolbarSettings() {
        return (ChatActivityToolbarSettings) toolbarSettings;
    }

    @Override
    public void refreshToolbar() {
        // Public through IChatView; it only calls the base class's refresh.
        super.refreshToolbar();
    }
    // endregion
}
