/*
 * Drives the chat screen for one request. It loads that request's chat info, messages and
 * business-process actions from the API on IO threads and hands the results to the view on the
 * main thread, and a timer repeats that refresh. The request guid comes from the launching intent
 * and keys every call, while messages is the adapter's backing list and grows by appending server
 * results. Chat info, the user's business-process access and the project's available-process map
 * arrive in any order, so syncBpViews draws the process views only once all of them are present.
 * It also sends messages, manages tags and invitees, opens attachments and keeps the multi-message
 * selection used for sharing.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessAction;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessActionBody;
import com.telvitia.bellerageonline.data.api.models.chat.AddMessageWithGuidResponse;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBody;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.chat.CreateMessageBody;
import com.telvitia.bellerageonline.data.api.models.chat.InviteesAddModel;
import com.telvitia.bellerageonline.data.api.models.chat.InviteesResponse;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.chat.Reply;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewQuery;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.tags.PostTagsBody;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.AdditionalViewsCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.ChatAdditionalViewsController;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IOnViewAppearedCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatTagsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActivity;
import com.telvitia.bellerageonline.screens.preview.webview.WebviewActivity;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.toolbar.IToolbar;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import okhttp3.ResponseBody;

import org.jsoup.parser.Parser;

import retrofit2.Response;

/**
 * Most callbacks check view for null before touching it, because responses can arrive after the
 * view has gone. They also check the additional views controller, which only exists once
 * loadUserInfo has built it.
 */
public class ChatPresenter extends BasePresenterNew<IChatView> {

    /**
     * Key in the user access map whose value lists the project guids where business processes are
     * allowed; see checkBusinessProcessesAccess.
     */
    public static final String BP_ACCESS_KEY = "BusinessProcesses";

    /**
     * Guid of the request this chat belongs to, taken from the intent. Every API call here is
     * keyed by it, and onDestroy clears it.
     */
    private String requestGuid;
    /**
     * Message to scroll to and highlight after the first non-empty initial load. It is cleared
     * after use, so this happens at most once.
     */
    private String messageGuid;
    /**
     * Set from chat info on the initial load. Both the access check and the available-process
     * request need it.
     */
    private String projectGuid;
    /**
     * Sent with each new message and replaced by a fresh id after every successful send.
     */
    private String windowId;

    /**
     * Last chat info from the server. The view refresh methods and several getters dereference it,
     * so they need a completed chat info load first.
     */
    private ChatInfo currentChatInfo;
    /**
     * Backing list for the message recycler. It stays null until a load returns at least one
     * message, and later results are appended to it.
     */
    private List<MessageItem> messages;
    /**
     * Null means selection mode is off. A non-null list holds at least one message, because
     * handleSelectionSize turns an emptied list back into null.
     */
    private List<MessageItem> selectedMessages = null;
    /**
     * Cache of all tags, fetched once and sorted by color. Each tag's selected flag holds the
     * current selection state that onTagsChanged sends.
     */
    private List<RequestTag> tags;

    /**
     * Map fetched for projectGuid. syncBpViews only checks whether the chat's type id is one of
     * its keys.
     */
    private HashMap<String, Integer> availableBpHM;

    /**
     * Null means the answer has not arrived yet, and syncBpViews waits until both flags are known.
     */
    private Boolean hasBpAccess;
    private Boolean hasBpActions;

    /**
     * Subscription of the periodic refresh timer; stopRefreshingContent disposes it.
     */
    private Disposable refreshDisposable;

    /**
     * Field initializers run after the superclass constructor, so appComponent here is whatever
     * that constructor set. Both repositories are looked up again before use in loadUserInfo and
     * loadChatInfo.
     */
    private Repository<UserInfo> userInfoRepository = appComponent != null ? appComponent.geUserInfoRepo() : null;
    private Repository<MainInfo> mainInfoRepository = appComponent != null ? appComponent.getMainInfoRepo() : null;

    /**
     * Counts the reports sent through the subject created by updateAfterSendBpStepForm; each such
     * call resets it to zero.
     */
    private int updatingCounter = 0;

    /**
     * Declared before shareMessagesController because field initializers run in textual order and
     * that field reads this one. Without a suspend API both stay null and sharing is skipped.
     */
    private final ISuspendApiBO iSuspendApiBO = appComponent != null
            ? appComponent.getSuspendApiBO()
            : null;

    private final ShareMessagesController shareMessagesController = iSuspendApiBO != null
            ? new ShareMessagesController(iSuspendApiBO)
            : null;

    /**
     * Reads the request and message guids from the extras and creates the first window id. When
     * the screen is opened by ACTION_VIEW with no request extra, the last path segment of the data
     * URI becomes the request guid. For example, a URI whose path ends in /abc gives abc. That
     * guid is written back into the intent, so later reads of the extra find it.
     */
    public ChatPresenter(IChatView chatView,
                         Intent intent,
                         IAppComponent appComponent,
                         ISchedulerProvider schedulerProvider) {
        super(chatView, appComponent, schedulerProvider);

        messages = null;
        this.requestGuid = intent.getStringExtra("REQUEST_GUID_TAG");
        this.messageGuid = intent.getStringExtra("MESSAGE_GUID_TAG");
        windowId = CommonUtils.generateIdByCurrentTimeMillis();

        String action = intent.getAction();
        if (requestGuid == null && Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                this.requestGuid = data.getLastPathSegment();
                intent.putExtra("REQUEST_GUID_TAG", requestGuid);
            }
        }
    }

    /**
     * Builds the additional views controller once user info is available, because the controller
     * needs to know whether the user is a client. Presenter methods that read the controller skip
     * their work while it is null, so most drawing depends on this callback having run. A load
     * error is ignored and leaves no controller built here.
     */
    void loadUserInfo(final ChatActivity chatActivity,
                      final AdditionalViewsCallback additionalViewsCallback,
                      final IOnViewAppearedCallback appearedCallback,
                      final IField messageInput,
                      final IToolbar toolbar) throws NullPointerException {
        if (appComponent != null) {
            userInfoRepository = appComponent.geUserInfoRepo();
            if (userInfoRepository != null) {
                userInfoRepository.load(new Repository.RepositoryLoadCallback<UserInfo>() {
                    @Override
                    public void onLoad(UserInfo result) {
                        // The view may have been detached while the repository was loading.
                        if (view != null) {
                            view.setAdditionalViewsController(
                                    new ChatAdditionalViewsController(
                                            chatActivity,
                                            additionalViewsCallback,
                                            appearedCallback,
                                            appComponent,
                                            schedulerProvider,
                                            result.isClient(),
                                            messageInput,
                                            toolbar
                                    )
                            );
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
     * Loads chat info and the first page of messages only while messages is still null, so a later
     * call after a successful load does not reload them. An empty chat keeps messages null, so
     * both are fetched again on the next call. Business-process actions are fetched on every call.
     */
    @Override
    protected void initialLoading() {
        if (messages == null) {
            loadChatInfo(true, false, null);
        }
        if (messages == null) {
            loadMessages(true, null);
        }
        getBusinessProcessActions(null);
    }

    @Override
    public void stopRefreshingContent() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    /**
     * Emits every REFRESH_TIME_SEC seconds and runs refreshContent on the main thread. An error
     * reaching the error consumer ends the interval stream, as in any RxJava stream.
     */
    @Override
    public void startRefreshingContent(boolean isInitialized) {
        refreshDisposable = Observable
                .interval(BuildConfig.REFRESH_TIME_SEC, TimeUnit.SECONDS)
                .timeInterval()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRefreshConsumer(), getRefreshThrowableConsumer());
    }

    /**
     * Stops the refresh timer before the base class tears down, so no refresh runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        requestGuid = null;
        messageGuid = null;
        stopRefreshingContent();
        super.onDestroy();
    }

    /**
     * An initial load asks from offset 0; otherwise the call receives the number of messages
     * already held, and the results are appended. For example, with 40 messages held a refresh
     * passes 40, and 2 returned items land at positions 40 and 41.
     */
    private void loadMessages(final boolean isInitial, final PublishSubject<Object> updatingSubject) {
        if (appComponent == null) {
            return;
        }
        if (view == null) {
            return;
        }
        appComponent.getApi()
                .getChatMessagesSingle(requestGuid, isInitial ? 0 : getMessagesCount())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        new DisposableSingleObserver<List<MessageItem>>() {
                            @Override
                            public void onSuccess(List<MessageItem> messageItems) {
                                // An empty result changes nothing and also sends no report to
                                // updatingSubject.
                                if (view != null && messageItems.size() > 0) {
                                    // Append path: the adapter is told about the inserted range,
                                    // which starts at the old size.
                                    if (!isInitial && messages != null) {
                                        int positionStart = messages.size();
                                        messages.addAll(messageItems);
                                        view.notifyItemsAdded(positionStart, messageItems.size());
                                    } else {
                                        // On an initial load, or when nothing was loaded before,
                                        // the response becomes the list.
                                        messages = messageItems;
                                        view.notifyItemsAdded(0, messageItems.size());
                                    }

                                    notifyUpdatingSubject(updatingSubject);
                                    view.scrollRecyclerToBottom();
                                    // A target message from the intent is highlighted only on an
                                    // initial load. Either way it is cleared, so later loads just
                                    // scroll to the bottom.
                                    if (messageGuid != null) {
                                        if (isInitial) {
                                            showAndHighlightItem(messageGuid);
                                        } else {
                                            view.scrollRecyclerToBottom();
                                        }
                                        messageGuid = null;
                                    } else {
                                        view.scrollRecyclerToBottom();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reported even on failure, so a waiting counter still advances.
                                notifyUpdatingSubject(updatingSubject);
                            }
                        }
                );
    }


    /**
     * Finds the message by guid in the loaded list, then scrolls to its index and highlights it.
     * Only messages already in the list can be found.
     */
    private void showAndHighlightItem(String messageGuid) {
        if (view == null || messages == null) { return; }
        MessageItem item =  CommonUtilsKotlin.INSTANCE.findItem(messages, m -> Objects.equals(m.getGuid(), messageGuid));
        Integer position = messages.indexOf(item);
        view.scrollRecyclerToPosition(position);
        view.highlightRecyclerItem(position, tactGenerator, schedulerProvider);
    }

    public void onReplyMessageViewClicked(final Object additional) {
         // Only a Reply payload that has a guid leads anywhere; other clicks are ignored.
         if (!(additional instanceof Reply)) { return; }
        String replyGuid = ((Reply) additional).getGuid();
        if (replyGuid == null) { return; }
        showAndHighlightItem(replyGuid);
    }

    /**
     * isInitial decides whether this load also sets projectGuid and starts the access check, or
     * only re-syncs the process views. withLoader makes it hide the overlapping loader once a
     * successful response arrives.
     */
    private void loadChatInfo(boolean isInitial,
                              boolean withLoader,
                              final PublishSubject<Object> updatingSubject) {
        if (appComponent == null) {
            return;
        }
        // Looked up here so the project's main info can be loaded once the response gives the
        // project id.
        mainInfoRepository = appComponent.getMainInfoRepo();
        appComponent.getApi()
                .getChatInfo(requestGuid, "true")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new DisposableSingleObserver<Response<ChatInfo>>() {
                    @Override
                    public void onSuccess(Response<ChatInfo> chatInfoResponse) {
                        if (chatInfoResponse.isSuccessful()) {
                            currentChatInfo = chatInfoResponse.body();
                            if (currentChatInfo != null && mainInfoRepository != null) {
                                // Both callbacks are empty; the call only makes the repository
                                // load the main info for the chat's project.
                                mainInfoRepository.load(
                                        currentChatInfo.getCurrentProjectId(),
                                        new Repository.RepositoryLoadCallback<MainInfo>() {
                                            @Override
                                            public void onLoad(MainInfo result) {

                                            }

                                            @Override
                                            public void onError(Throwable error) {

                                            }
                                        }
                                );
                            }

                            // projectGuid must be set before checkBusinessProcessesAccess runs,
                            // because that method tests the access list against it.
                            if (isInitial) {
                                if (currentChatInfo != null) {
                                    projectGuid = currentChatInfo.getCurrentProjectId();
                                }
                                checkBusinessProcessesAccess();
                            } else {
                                // On later loads access is already known, so only the process
                                // views are re-synced with the new chat info.
                                syncBpViews();
                            }

                            if (withLoader && view != null) {
                                view.hideOverlappingLoader();
                            }
                            notifyUpdatingSubject(updatingSubject);
                            // Redraws the toolbar, tags and menu from the chat info just stored.
                            refreshChatInfoViewsByCurrentChatInfo();
                        } else {
                            // A non-success status only logs its error body; the views keep the
                            // previously loaded chat info.
                            try {
                                if (chatInfoResponse.errorBody() != null) {
                                    Log.i("ChatInfo: ResponseError: ", chatInfoResponse.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            notifyUpdatingSubject(updatingSubject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast shows only on the first load; failed background
                        // refreshes stay silent.
                        if (view != null && isInitial) {
                            view.showErrorToast();
                        }
                        notifyUpdatingSubject(updatingSubject);
                    }
                });
    }

    /**
     * Draws the actions and records whether there are any, which is one of the inputs syncBpViews
     * waits for. The result only counts when the view is attached. With no view, hasBpActions is
     * left unchanged and the subject gets no report.
     */
    private void getBusinessProcessActions(final PublishSubject<Object> updatingSubject) {
        if (appComponent == null) {
            return;
        }
        appComponent.getApi()
                .getBusinessProcessActions(requestGuid)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new DisposableSingleObserver<List<BusinessProcessAction>>() {
                    @Override
                    public void onSuccess(List<BusinessProcessAction> businessProcessActions) {
                        if (view != null) {
                            ChatAdditionalViewsController chatAdditionalViewsController
                                    = view.getChatAdditionalViewsController();
                            if (chatAdditionalViewsController != null) {
                                chatAdditionalViewsController.drawBusinessProcessActions(businessProcessActions);
                            }
                            notifyUpdatingSubject(updatingSubject);
                            // Set after drawing, so the following syncBpViews knows whether any
                            // actions exist.
                            hasBpActions = businessProcessActions.size() > 0;
                            syncBpViews();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyUpdatingSubject(updatingSubject);
                    }
                });
    }

    /**
     * Access is true only when the BusinessProcesses entry lists the current project. For example,
     * an entry of [p1, p2] with projectGuid p2 gives true, and a missing entry gives false. A load
     * error leaves hasBpAccess null, so syncBpViews never gets past its access check.
     */
    private void checkBusinessProcessesAccess() {
        if (appComponent != null) {
            appComponent.getUserAccessHM()
                    .load(new Repository.RepositoryLoadCallback<HashMap<String, List<String>>>() {
                        @Override
                        public void onLoad(HashMap<String, List<String>> result) {
                            List<String> bpProjects = result.get(BP_ACCESS_KEY);
                            hasBpAccess = bpProjects != null && bpProjects.contains(projectGuid);
                            syncBpViews();
                        }

                        @Override
                        public void onError(Throwable error) { }
                    });
        }
    }

    /**
     * Called from each source of its inputs, because chat info, access, actions and the available
     * map arrive in any order. Each call proceeds only when the view exists, access is true and
     * the actions answer is in. For example, if actions arrive before access, that call returns
     * early and the access callback makes the real pass. The first full pass requests the
     * available map, and its callback runs this method again.
     */
    private void syncBpViews() {
        if (view == null) {
            return;
        }
        if (hasBpAccess == null || !hasBpAccess) {
            return;
        }
        if (hasBpActions == null) {
            return;
        }

        if (availableBpHM == null) {
            loadAvailableBpHM();
        } else {
            // The creator view is shown when the chat's type id is a key of the available map;
            // hasBpActions decides the actions view.
            boolean visibilityCreator = availableBpHM.containsKey(currentChatInfo.getTypeId());
            ChatAdditionalViewsController chatAdditionalViewsController
                    = view.getChatAdditionalViewsController();
            if (chatAdditionalViewsController != null) {
                chatAdditionalViewsController.syncBpViews(hasBpActions, visibilityCreator);
            }
        }
    }

    /**
     * On failure availableBpHM stays null, so the next syncBpViews call requests it again.
     */
    private void loadAvailableBpHM() {
        if (appComponent != null) {
            appComponent.getApi()
                    .getAvailableBusinessProcesses(projectGuid)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<HashMap<String, Integer>>() {
                        @Override
                        public void onSuccess(HashMap<String, Integer> hashMap) {
                            availableBpHM = hashMap;
                            syncBpViews();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Only opens the dialog; no request is made here.
     */
    public void setUrgent() {
        if (view != null) {
            view.showSetUrgentDialog();
        }
    }

    /**
     * On success the chat info is reloaded in non-initial mode, so the views show the server
     * state. On failure they are redrawn from the unchanged currentChatInfo, which returns them to
     * the last loaded state.
     */
    public void changeChatInfo(ChatInfoBody chatInfoBody) {
        if (appComponent != null) {
            appComponent.getApi()
                    .chatInfo(requestGuid, chatInfoBody)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            loadChatInfo(false, false, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshChatInfoViewsByCurrentChatInfo();
                        }
                    });
        }
    }

    /**
     * Same reload-or-redraw pattern as changeChatInfo, here for the follow toggle.
     */
    public void toggleFollow() {
        if (appComponent != null) {
            appComponent.getApi()
                    .followRequest(requestGuid)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            loadChatInfo(false, false, null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshChatInfoViewsByCurrentChatInfo();
                        }
                    });
        }
    }

    /**
     * Fetches the candidate invitees and opens the multiselect screen with request code 1001. The
     * overlapping loader is hidden on both outcomes.
     */
    public void onAddInvitees(final AppCompatActivity context) {
        if (appComponent != null) {
            if (view != null) {
                view.showOverlappingLoader(context.getResources().getString(R.string.nr_participants_loading));
            }
            appComponent.getApi()
                    .getInviteesList(requestGuid)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<InviteesResponse>() {
                        @Override
                        public void onSuccess(InviteesResponse inviteesResponse) {
                            Intent intent = new Intent(context, MultiselelectActivity.class);
                            intent.putParcelableArrayListExtra("PARTICIPANTS_KEY", inviteesResponse.getInvitees());
                            // The chat's current invitees come from currentChatInfo, so chat info
                            // must have loaded before this callback runs.
                            intent.putParcelableArrayListExtra("INVITED_PARTICIPANTS_KEY", (ArrayList) currentChatInfo.getInvited());
                            context.startActivityForResult(intent, 1001);
                            if (view != null) {
                                view.hideOverlappingLoader();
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
     * Updates the task only locally and redraws; no request is sent from here.
     */
    void onAssignRequest(ChatTask chatTask) {
        currentChatInfo.setTask(chatTask);
        refreshChatInfoViewsByCurrentChatInfo();
    }

    /**
     * Sends the guids of the entries marked selected and clears their flags, so the objects go
     * back unselected. With no selected entries, an empty guid list is still sent.
     */
    void onInviteesAdded(List<InvitedPerson> invitedPersonList) {
        final ArrayList<InvitedPerson> newInviteesList = new ArrayList<>();
        final ArrayList<String> guids = new ArrayList<>();
        for (InvitedPerson invitedPerson : invitedPersonList) {
            if (invitedPerson.isSelected()) {
                invitedPerson.setSelected(false);
                newInviteesList.add(invitedPerson);
                guids.add(invitedPerson.getGuid());
            }
        }

        if (appComponent != null) {
            appComponent.getApi()
                    .addInvitees(requestGuid, new InviteesAddModel(guids))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // The local invitee list is extended only after the server accepts,
                            // and with the same person objects that were sent. On error nothing
                            // changes.
                            currentChatInfo.getInvited().addAll(newInviteesList);
                            refreshChatInfoViewsByCurrentChatInfo();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    public void onReplyMessageChanged(MessageItem m) {
        if (view != null) {
            ChatAdditionalViewsController chatAdditionalViewsController
                    = view.getChatAdditionalViewsController();
            if (chatAdditionalViewsController != null) {
                // The controller draws the reply preview for this message.
                chatAdditionalViewsController.drawReplyMessage(m);
            }
        }
    }

    // region sendMessage region

    void onSendMessage() {
        // Collects the text, attachments, reply and business-process settings from the view and
        // the controller, validates them and sends. Nothing is sent while the view or its
        // controller is missing.
        if (view == null) {
            return;
        }
        ChatAdditionalViewsController chatAdditionalViewsController
                = view.getChatAdditionalViewsController();
        if (chatAdditionalViewsController == null) {
            return;
        }
        boolean isCreatingBp = chatAdditionalViewsController.isCreatingBp();
        boolean isValidForBpData = chatAdditionalViewsController.isValidBpData();
        List<String> attachmentHashes = chatAdditionalViewsController.getAttachmentHashes();
        // Read before sending; sendMessage passes this count to the server with the new message.
        int currentItemsCount = getMessagesCount();
        Editable messageEditable = view.getMessage();
        String message = messageEditable.toString();
        int length = view.getMessage().length();
        // Removes every plain UnderlineSpan from the input's text and keeps the custom underline
        // spans, so only those become underline tags in the HTML.
        UnderlineSpan[] underlineSpans = messageEditable.getSpans(0, length, UnderlineSpan.class);
        for (UnderlineSpan span : underlineSpans) {
            if (!(span instanceof TextUtils.UnderlineSpanCustom)) {
                messageEditable.removeSpan(span);
            }
        }
        String formatMessage = Html.toHtml(messageEditable);
        // Html.toHtml escapes non-ASCII text as numeric entities. Unescaping only those turns them
        // back into characters so the formatted message stays readable, while markup escapes stay.
        formatMessage = unescapeNonAsciiEntities(formatMessage);
        String replyGuid = chatAdditionalViewsController.getReplyGuid();
        String bpTag = chatAdditionalViewsController.getBpTag();
        HashMap<String, Object> bpSettings = chatAdditionalViewsController.getBpSettings();
        // message is the plain text and formatMessage its HTML form; both are sent.
        if (isValidData(isCreatingBp, message, attachmentHashes.size(), isValidForBpData)) {
            sendMessage(currentItemsCount, replyGuid, message, formatMessage, attachmentHashes,
                    isCreatingBp, bpSettings, bpTag);
        }
    }

    /**
     * Finds decimal numeric entities and replaces only those with a code point of 0x80 or above by
     * the character, using jsoup's entity decoder. Entities below 0x80, hex entities and named
     * entities such as &lt; stay as they are. For example, caf&#233; &#38; becomes café &#38;. A
     * digit run beyond int range makes parseInt throw NumberFormatException, which is not caught
     * here.
     */
    public static String unescapeNonAsciiEntities(String html) {
        Matcher matcher = Pattern.compile("&#(\\d+);").matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1));
            String replacement = codePoint >= 0x80
                    ? Parser.unescapeEntities(matcher.group(), true)
                    : matcher.group();
            // quoteReplacement stops appendReplacement from reading a dollar sign or backslash in
            // the replacement as a group reference or escape.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last match; without it the tail of the HTML would be lost.
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Creating a business process needs both the controller's data check and the view's message
     * check. A plain message needs non-empty text or at least one attachment. For example, empty
     * text with 2 attachments is valid, while empty text with none is not. Whitespace-only text
     * counts as non-empty.
     */
    private boolean isValidData(boolean isCreatingBp,
                                String message,
                                int attachmentsCount,
                                boolean isValidForBpData) {
        if (view == null) {
            return false;
        } else if (isCreatingBp) {
            boolean isValidMessageForBp = view.validateMessageForBp();
            return isValidForBpData && isValidMessageForBp;
        } else {
            return !message.isEmpty() || attachmentsCount > 0;
        }
    }

    /**
     * Posts the message with the current item count and receives the messages to append, plus the
     * guid of the created message. When a business process is being created, that guid goes to
     * createBp and the upload loader is not hidden here, because createBp shows its own loader and
     * hides it. Otherwise the loader is hidden here.
     */
    private void sendMessage(final int currentItemsCount,
                             String replyGuid,
                             String message,
                             String formatMessage,
                             List<String> fileHashes,
                             final boolean isCreatingBp,
                             final HashMap<String, Object> bpSettings,
                             final String bpTag) {
        if (null != appComponent && view != null) {
            view.showOverlappingLoader(view.getContext().getString(R.string.ca_messages_uploading));
            final IApi api = appComponent.getApi();
            api.addMessageWithGuid(
                    requestGuid,
                    currentItemsCount,
                    (CreateMessageBody) new CreateMessageBody()
                            .setReplyGuid(replyGuid)
                            .setMessage(message)
                            .setFormatMessage(formatMessage)
                            .setWithGuid(true)
                            .setWindowId(windowId)
                            .setAttachmentHashes(fileHashes)
            )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<AddMessageWithGuidResponse>() {
                        @Override
                        public void onSuccess(AddMessageWithGuidResponse response) {
                            final List<MessageItem> messageItems = response.getMessages();
                            String messageGuid = response.getCreatedMessageGuid();
                            // createBp needs the created message guid, so it can only start from
                            // this callback.
                            if (isCreatingBp) {
                                createBp(api, bpSettings, bpTag, messageGuid);
                            }
                            // Each successful send gets a fresh window id, so the next message
                            // carries a new one.
                            windowId = CommonUtils.generateIdByCurrentTimeMillis();
                            if (view != null) {
                                if (!isCreatingBp) {
                                    view.hideOverlappingLoader();
                                }
                                view.onMessageSent();
                                // Same append-or-replace rule as loadMessages, so the adapter sees
                                // an insert at the end.
                                if (messages != null) {
                                    int positionStart = messages.size();
                                    messages.addAll(messageItems);
                                    view.notifyItemsAdded(positionStart, messageItems.size());
                                } else {
                                    messages = messageItems;
                                    view.notifyItemsAdded(0, messageItems.size());
                                }
                                view.scrollRecyclerToBottom();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onMessageSent is not called on failure, so the view's message-sent
                            // handling does not run.
                            ErrorHandler.Companion.handleError(e);
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
        }
    }

    /**
     * Adds the process tag, if there is one, without waiting for or checking that result. It then
     * creates the process linked to the message just created. The settings map passed in is
     * changed in place with two extra keys.
     */
    private void createBp(IApi api,
                          HashMap<String, Object> bpSettings,
                          String bpTag,
                          String messageGuid) {
        if (bpTag != null) {
            api
                    .postTags(
                            "add",
                            new PostTagsBody().setRequestId(requestGuid).setTags(Collections.singletonList(bpTag))
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> objectResponse) { }

                        @Override
                        public void onError(Throwable e) { }
                    });
        }
        // Marks the process as not coming from a new request and links it to the message just
        // sent.
        bpSettings.put("isNewRequest", false);
        bpSettings.put("messageGuid", messageGuid);
        if (view != null) {
            view.showOverlappingLoader(view.getContext().getResources().getString(R.string.bp_creating));
        }
        api.createBusinessProcess(requestGuid, bpSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        // After creation, chat info, process actions and the messages are
                        // reloaded. The messages are loaded as an initial load from offset 0, so
                        // the response replaces the list.
                        loadChatInfo(false, false, null);
                        getBusinessProcessActions(null);
                        loadMessages(true, null);
                        if (view != null) {
                            view.hideOverlappingLoader();
                            ChatAdditionalViewsController chatAdditionalViewsController
                                    = view.getChatAdditionalViewsController();
                            if (chatAdditionalViewsController != null) {
                                chatAdditionalViewsController.onBpCreated();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideOverlappingLoader();
                            view.showErrorToast();
                        }
                    }
                });
    }
    // endregion

    // region attachments region

    public void showSystemAttachment(final Object additional) {
        // The payload must be a MessageAttachment; any other type fails this cast.
        MessageAttachment messageAttachment = (MessageAttachment) additional;
        String url = messageAttachment.getPreviewUrl();
        String name = messageAttachment.getName();
        if (view != null) {
            // The guid is the text between the last /preview/ marker (9 characters) and the last 4
            // characters of the URL. For example, a URL ending in /preview/abc.pdf gives abc.
            String guid = url.substring(url.lastIndexOf("/preview/") + 9, url.length() - 4);
            // The file name, not the URL, decides between the PDF viewer and the web view. view is
            // cast to Context here, so it must be one.
            if (name.endsWith(".pdf")) {
                PdfPreviewActivity.start(
                        (Context) view,
                        new PreviewInfo(guid, name, url)
                );
            } else {
                WebviewActivity.start(
                        (Context) view,
                        name,
                        url,
                        guid
                );
            }
        }
    }

    public void showMessageAttachments(final MessageItem m) {
        if (view == null) {
            return;
        }
        ChatAdditionalViewsController chatAdditionalViewsController
                = view.getChatAdditionalViewsController();
        if (chatAdditionalViewsController == null) {
            return;
        }
        // More than one attachment opens the list for the message; otherwise the single attachment
        // is shown directly.
        if (m.getAttachmentNumber() > 1) {
            chatAdditionalViewsController.showAttachmentsForMessage(m.getGuid());
        } else {
            chatAdditionalViewsController.showOneAttachment(m.getGuid());
        }
    }

    /**
     * Needs the user's request section id before it can ask for a preview, so the preview call is
     * nested inside the user info load. The loader is hidden if either call fails. On success the
     * view receives the preview info, and this method does not hide the loader.
     */
    public void onOpenMessageAttachment(
            final ChatMessageAttachmentsView.MessageAttachmentPayload messageAttachmentPayload) {
        if (userInfoRepository == null || view == null) {
            return;
        }
        String message = view.getContext().getString(R.string.content_uploading);
        view.showOverlappingLoader(message);

        userInfoRepository.load(new Repository.RepositoryLoadCallback<UserInfo>() {
            @Override
            public void onLoad(UserInfo result) {
                if (appComponent == null) {
                    return;
                }

                String requestSectionId = result.getRequestSectionId();
                appComponent
                        .getApi()
                        .filePreview(
                                requestSectionId,
                                new PreviewQuery(
                                        messageAttachmentPayload.getMessageGuid(),
                                        messageAttachmentPayload.getMessageAttachment().getGuid()
                                )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<PreviewInfo>() {
                            @Override
                            public void onSuccess(PreviewInfo previewInfo) {
                                if (view != null) {
                                    view.showPreview(previewInfo);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (view != null) {
                                    view.hideOverlappingLoader();
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.hideOverlappingLoader();
                }
            }
        });
    }
    // endregion

    // region RequestTags region
    public void onStartSelectionTags(final Object additional) {
        // The payload holds the tags currently on the request; they are compared with the cache
        // below.
        final List<RequestTag> chosen = CommonUtils.getCastedClass((List<RequestTag>) additional, RequestTag.class);
        // First use fetches all tags, sorts them by color, caches them and calls this method
        // again, which then takes the second branch. With neither an appComponent nor a cache,
        // nothing happens.
        if (tags == null && appComponent != null) {
            if (view != null) {
                view.showOverlappingLoader(view.getContext().getResources().getString(R.string.content_uploading));
            }
            appComponent.getApi()
                    .getTags()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<List<RequestTag>>() {
                        @Override
                        public void onSuccess(List<RequestTag> requestTags) {
                            Collections.sort(requestTags, (tag, tag2) -> TextUtils.compareStrings(tag.getColor(), tag2.getColor()));
                            tags = requestTags;
                            onStartSelectionTags(chosen);
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
        } else if (tags != null) {
            // Clears every selection, then marks each cached tag whose guid matches a chosen one
            // and copies that chosen tag's immutable flag. For example, cached [a, b, c] with
            // chosen [b] leaves only b selected.
            for (RequestTag tag : tags) {
                tag.setSelected(false);
                for (RequestTag c : chosen) {
                    String tagId = tag.getGuid();
                    String candidateId = c.getGuid();
                    boolean isImmutable = c.isImmutable();

                    if (tagId != null && tagId.equals(candidateId)) {
                        tag.setImmutable(isImmutable);
                        tag.setSelected(true);
                    }
                }
            }
            if (view != null) {
                ChatAdditionalViewsController chatAdditionalViewsController
                        = view.getChatAdditionalViewsController();
                if (chatAdditionalViewsController != null) {
                    chatAdditionalViewsController.showSelectionTagsScreen(tags);
                }
            }
        }
    }

    /**
     * Asks the server to remove one tag. If the call fails or returns a non-success status, the
     * tags from before the removal, carried in the payload, are drawn again.
     */
    public void onRemoveTag(final Object additional) {
        final ChatTagsView.RemoveTagPayload removeTagPayload = (ChatTagsView.RemoveTagPayload) additional;
        if (appComponent != null) {
            appComponent
                    .getApi()
                    .postTags(
                            "remove",
                            new PostTagsBody()
                                    .setRequestId(requestGuid)
                                    .setTags(Collections.singletonList(removeTagPayload.getRemovedTagGuid()))
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            if (!response.isSuccessful() && view != null) {
                                ChatAdditionalViewsController chatAdditionalViewsController
                                        = view.getChatAdditionalViewsController();
                                if (chatAdditionalViewsController != null) {
                                    chatAdditionalViewsController.drawTags(removeTagPayload.getOldTags());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (view != null) {
                                ChatAdditionalViewsController chatAdditionalViewsController
                                        = view.getChatAdditionalViewsController();
                                if (chatAdditionalViewsController != null) {
                                    chatAdditionalViewsController.drawTags(removeTagPayload.getOldTags());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Case-insensitive substring match over the cached tags. An empty query matches every tag, and
     * with no cache the result is empty.
     */
    public List<RequestTag> getTagsBySearchQuery(String query) {
        List<RequestTag> result = new ArrayList<>();
        if (tags != null) {
            for (RequestTag tag : tags) {
                if (tag.getName().toLowerCase().contains(query.toLowerCase())) {
                    result.add(tag);
                }
            }
        }
        return result;
    }

    /**
     * Turns the selection flags of the cached tags into two lists and sends both: selected guids
     * to add, every other known guid to remove. For example, cached a, b, c with only b selected
     * sends add [b] and remove [a, c]. With no cache, both lists are sent empty.
     */
    public void onTagsChanged() {
        final List<String> tagsToRemoveGuids = new ArrayList<>();
        final List<String> tagsToAddGuids = new ArrayList<>();
        if (tags != null) {
            for (RequestTag tag : tags) {
                if (tag.isSelected()) {
                    tagsToAddGuids.add(tag.getGuid());
                } else {
                    tagsToRemoveGuids.add(tag.getGuid());
                }
            }
        }

        if (requestGuid != null && appComponent != null) {
            IApi api = appComponent.getApi();
            final Single<Response<Object>> deleteTagsSingle
                    = api.postTags(
                    "remove",
                    new PostTagsBody()
                            .setRequestId(requestGuid)
                            .setTags(tagsToRemoveGuids));

            api
                    .postTags(
                            "add",
                            new PostTagsBody()
                                    .setRequestId(requestGuid)
                                    .setTags(tagsToAddGuids)
                    )
                    .zipWith(deleteTagsSingle, Pair::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Pair<Response<Object>, Response<Object>>>() {
                        @Override
                        public void onSuccess(Pair<Response<Object>, Response<Object>> responsePair) {
                            if (view != null) {
                                // The tags are redrawn with only the selected ones, and only when
                                // both responses succeed; otherwise the views are left as they
                                // are.
                                if (responsePair.first.isSuccessful() && responsePair.second.isSuccessful()) {
                                    List<RequestTag> checked = new ArrayList<>();
                                    for (RequestTag tag : tags) {
                                        if (tag.isSelected()) {
                                            checked.add(tag);
                                        }
                                    }
                                    ChatAdditionalViewsController chatAdditionalViewsController
                                            = view.getChatAdditionalViewsController();
                                    if (chatAdditionalViewsController != null) {
                                        chatAdditionalViewsController.drawTags(checked);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }
    // endregion

    // region BusinessProcesses region

    void handleBusinessProcessAction(int optionValue, String actionGuid, String taskGuid) {
        // Sends the chosen option for a process task. The loader is hidden on both outcomes.
        if (appComponent != null) {
            if (view != null) {
                view.showOverlappingLoader(view.getContext().getResources().getString(R.string.applying_changes));
            }
            appComponent.getApi()
                    .handleBusinessProcessAction(
                            new BusinessProcessActionBody()
                                    .setOptionValue(optionValue)
                                    .setActionGuid(actionGuid)
                                    .setTaskGuid(taskGuid)
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                            // A full refreshContent appends new messages and reloads chat info and
                            // actions, showing the action's effect.
                            refreshContent();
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

    public void mentionMessageAuthor(MessageItem m) {
        if (view != null) {
            view.onMentionAuthor(m.getMessageAuthor().getName());
        }
    }
    // endregion

    // region ChatOptions region

    public void checkBpForChangingStatus(boolean isChecked) {
        // A checked box sends in-progress false. If a business process is attached, the user
        // confirms in a dialog first; otherwise the change is sent at once. Unchecking sends
        // in-progress true without asking. When the box is checked but the controller is missing,
        // nothing is sent.
        if (isChecked) {
            if (view != null) {
                ChatAdditionalViewsController chatAdditionalViewsController
                        = view.getChatAdditionalViewsController();
                if (chatAdditionalViewsController != null) {
                    if (chatAdditionalViewsController.hasBusinessProcess()) {
                        view.showCompleteBpDialog(new ChatInfoBody().setInProgress(false));
                    } else {
                        changeChatInfo(new ChatInfoBody().setInProgress(false));
                    }
                }
            }
        } else {
            changeChatInfo(new ChatInfoBody().setInProgress(true));
        }
    }
    // endregion


    void updateAfterSendBpStepForm() {
        // Runs the three reloads and hides the loader only after the subject has counted three
        // reports. targetCount 3 matches the three loaders called below.
        final PublishSubject<Object> updatingSubject = PublishSubject.create();
        // The counter is a shared field, so a second call before the first one finishes resets the
        // count for both.
        updatingCounter = 0;
        final int targetCount = 3;
        // Subscribed before the loads start, because a PublishSubject does not replay items sent
        // before subscription.
        updatingSubject.subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                updatingCounter++;
                if (updatingCounter == targetCount) {
                    if (view != null) {
                        view.hideOverlappingLoader();
                    }
                    // Completing the subject stops any further counting after the third report.
                    updatingSubject.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        loadChatInfo(false, false, updatingSubject);
        loadMessages(true, updatingSubject);
        getBusinessProcessActions(updatingSubject);
    }

    void updateAfterReassignBp() {
        // withLoader true makes the chat info callback hide the overlapping loader once a
        // successful response arrives.
        loadChatInfo(false, true, null);
        getBusinessProcessActions(null);
    }

    /**
     * Non-initial reload used by the timer and after process actions. Messages are appended from
     * the current count rather than replacing the list.
     */
    void refreshContent() {
        loadChatInfo(false, false, null);
        loadMessages(false, null);
        getBusinessProcessActions(null);
    }

    /**
     * All three redraws read currentChatInfo, so a chat info load must have completed before this
     * runs.
     */
    void refreshChatInfoViewsByCurrentChatInfo() {
        refreshViewToolbar();
        refreshTagsView();
        refreshChatMenu();
    }

    private void refreshViewToolbar() {
        if (view != null) {
            view
                    .getToolbarSettings()
                    .setLoading(false)
                    .setSubtitle(currentChatInfo.getSubtitle())
                    .setTitle(currentChatInfo.getTitle());
            view.refreshToolbar();
        }
    }

    private void refreshChatMenu() {
        if (view != null) {
            ChatAdditionalViewsController chatAdditionalViewsController
                    = view.getChatAdditionalViewsController();
            if (chatAdditionalViewsController != null) {
                chatAdditionalViewsController.refreshChatMenu(currentChatInfo);
            }
        }
    }

    private void refreshTagsView() {
        if (view != null) {
            ChatAdditionalViewsController chatAdditionalViewsController
                    = view.getChatAdditionalViewsController();
            if (chatAdditionalViewsController != null) {
                chatAdditionalViewsController
                        .drawTags(currentChatInfo.getTags());
            }
        }
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public String getRequestGuid() {
        return requestGuid;
    }

    /**
     * These getters dereference currentChatInfo and so need chat info loaded.
     */
    public String getRequestTypeId() {
        return currentChatInfo.getTypeId();
    }

    public String getTitle() {
        return currentChatInfo.getTitle();
    }

    public ChatTask getTask() {
        return currentChatInfo.getTask();
    }


    /**
     * Printing is the only handling. The error still ends the interval subscription, so refreshes
     * stop until startRefreshingContent runs again.
     */
    private Consumer<Throwable> getRefreshThrowableConsumer() {
        return Throwable::printStackTrace;
    }

    private Consumer<Object> getRefreshConsumer() {
        return o -> refreshContent();
    }

    public String getWindowId() {
        return windowId;
    }

    /**
     * Null-safe, so callers with no waiting counter can pass null.
     */
    private static void notifyUpdatingSubject(PublishSubject<Object> updatingSubject) {
        if (updatingSubject != null) { updatingSubject.onNext(new Object()); }
    }

    /**
     * position must lie inside the list; a value out of range makes get throw
     * IndexOutOfBoundsException.
     */
    public MessageItem getMessage(Integer position) {
        return (messages != null) ? messages.get(position) : null;
    }

    public MessageItem getPrevMessage(Integer position) {
        // Returns null for the first position, which has no predecessor.
        if (position <= 0) { return null; }
        return (messages != null) ? messages.get(position - 1) : null;
    }

    public Integer getMessagesCount() {
        // Gives 0 before any messages are held, the same offset an initial load uses.
        return (messages != null) ? messages.size() : 0;
    }

    /**
     * With no selection, the message starts selection mode on its own. Otherwise it is removed if
     * present or added if not, and an emptied selection ends selection mode. For example, toggling
     * m1 in the selection [m1] leaves an empty list, which becomes null and notifies the view that
     * selection finished.
     */
    public void toggleSelectedMessage(MessageItem m) {
        if (handleNullList(m)) { return; }
        if (selectedMessages == null) { return; }
        if (selectedMessages.indexOf(m) != -1) {
            selectedMessages.remove(m);
        } else {
            selectedMessages.add(m);
        }
        handleSelectionSize();
    }

    /**
     * Turns an empty list into null, so null alone means no selection. It then tells the view
     * either that selection ended or the new count.
     */
    private void handleSelectionSize() {
        if (selectedMessages != null ) {
            if (selectedMessages.size() == 0) {
                selectedMessages = null;
            }
        }
        if (selectedMessages == null && view != null) {
            view.notifySelectionFinish();
        } else
            if (view != null) {
                view.notifySelectionCountChanged(selectedMessages.size());
            }
    }

    /**
     * Returns true when it has just started selection with m, which means the toggle is done.
     * False means a selection already exists.
     */
    private boolean handleNullList(MessageItem m) {
        if (selectedMessages != null) { return false; }
        selectedMessages = new ArrayList<>(Collections.singletonList(m));
        if (view != null) {
            view.notifySelectionStart();
            view.notifySelectionCountChanged(selectedMessages.size());
        }
        return true;
    }

    public List<MessageItem> getSelectedMessages() {
        return selectedMessages;
    }

    /**
     * Only consumes the event while selection mode is on. Otherwise it returns false and leaves
     * the event to the caller.
     */
    public boolean handleSelection(MessageItem m) {
        if (selectedMessages == null) {
            return false;
        }
        toggleSelectedMessage(m);
        return true;
    }

    /**
     * Passes the selected messages to the share controller. Nothing happens outside selection mode
     * or when no suspend API was available.
     */
    public void handleShareMessages(Function2<InputStream, String, Unit> writeFileCallback,
                                    Function3<? super List<? extends MessageItem>, ? super List<String>, ? super Throwable, Unit> onFinishCallback) {
        if (selectedMessages == null) { return; }
        if (shareMessagesController == null) { return; }
        shareMessagesController.start(selectedMessages, writeFileCallback, onFinishCallback);
    }

    /**
     * Clears the list and lets handleSelectionSize turn it into null and notify the end. With no
     * selection it still notifies the end.
     */
    public void handleStopSelection() {
        if (selectedMessages != null) {
            selectedMessages.clear();
        }
        handleSelectionSize();
    }
}
