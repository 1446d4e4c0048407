/*
 * Drives the action flows of an electronic document preview: signing, rejecting, starting a
 * cancellation, and confirming or rejecting one. Each public start method records the action,
 * builds one shared request body from the EdocItem in the screen's intent, and opens the actions
 * dialog. Signing then requests an SMS code at once, while the other actions wait for onComment.
 * onSmsCode finishes every flow by sending the code with a confirm call chosen by the recorded
 * action. Requests are handed to PdfPreviewActionSingleton, and the pending stage, body and action
 * can be saved to a Bundle so that a recreated presenter reattaches the matching result callback.
 */
package com.telvitia.bellerageonline.screens.preview.common;

import android.app.DownloadManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocActionQuery;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocDocument;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocToSign;
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.main.edocs.LoadCertificateDelegate;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActionSingleton;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewPresenter;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewView;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.net.CookieStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import retrofit2.Response;

/**
 * Every network step follows one pattern: load MainInfo from the repository, flatMap it to an API
 * call for its current project, and pass the resulting Single to PdfPreviewActionSingleton
 * together with a boolean result callback.
 */
class CommonPreviewEdoPresenter extends PdfPreviewPresenter {
    public static final String STATE_KEY = "PRESENTER_STATE";
    /**
     * Bundle keys shared by getStateBundle and setupSavedState; each field must be written and
     * read under the same key.
     */
    private static final String SINGLETON_LOADING_STATE = "SINGLETON_STATE_KEY";
    private static final String EDO_ACTION_QUERY_BODY = "QUERY_BODY_KEY";
    private static final String CURRENT_ACTION_STATE = "CURRENT_ACTION_KEY";

    /**
     * Values of querySingletonState naming which result handler a pending request expects, so
     * setupSingletonCallback can reattach that handler after a restore.
     */
    private static final String WAITING_FOR_SMS_CODE = "SMS_CODE_WAITING";
    private static final String WAITING_FOR_CONFIRMATION = "CONFIRM_WAITING";

    /**
     * Used only by startSignEdo, to fetch the current project's cloud certificate settings through
     * suspendApiBO.
     */
    private final LoadCertificateDelegate loadCertificateDelegate = new LoadCertificateDelegate();

    private final ISuspendApiBO suspendApiBO;

    /**
     * Same object as the inherited view, cast once. It is set to null in onDestroy, which is why
     * the asynchronous callbacks check it before use.
     */
    @Nullable
    private CommonPreviewEdoView commonPreviewEdoView;
    /**
     * Pending request stage, or null when none is in flight. It is set before each request and
     * cleared by both result handlers.
     */
    @Nullable
    private String querySingletonState;
    /**
     * Set by the public start methods. It is read later to choose between confirming and rejecting
     * a cancellation, and to pick which confirm call onSmsCode sends.
     */
    @Nullable
    private ACTIONS currentAction;
    /**
     * Built by createDocsForAction. The comment and the SMS code are written into this one object
     * in place, so both travel with the later requests of the same flow.
     */
    @Nullable
    private EdocActionQuery currentActionBody;
    @NonNull
    private final Repository<MainInfo> mainInfoRepository;

    public CommonPreviewEdoPresenter(PdfPreviewView view,
                                     @NonNull ISchedulerProvider schedulerProvider,
                                     @NonNull IApi api,
                                     @NonNull IApiEdo apiEdo,
                                     @NonNull ISuspendApiBO suspendApiBO,
                                     @NonNull DownloadManager downloadManager,
                                     @NonNull CookieStore cookieStore,
                                     @NonNull Repository<MainInfo> mainInfoRepository) {
        super(view, schedulerProvider, api, apiEdo, downloadManager, cookieStore);
        // Throws ClassCastException if the given view does not also implement
        // CommonPreviewEdoView.
        commonPreviewEdoView = (CommonPreviewEdoView) view;
        this.mainInfoRepository = mainInfoRepository;
        this.suspendApiBO = suspendApiBO;
    }

    /**
     * The four comment-based actions differ only in the action they record. onCommentStep then
     * builds the body and asks the view for a comment.
     */
    public void startRejectEdo() {
        currentAction = ACTIONS.REJECTING;
        onCommentStep();
    }

    public void requestCancellation() {
        currentAction = ACTIONS.CANCELLABLE;
        onCommentStep();
    }

    public void confirmCancellation() {
        currentAction = ACTIONS.CONFIRM_CANCELLATION;
        onCommentStep();
    }

    public void rejectCancellation() {
        currentAction = ACTIONS.REJECTING_CANCELLATION;
        onCommentStep();
    }

    /**
     * Signing skips the comment step. The certificate lookup starts asynchronously, and
     * onStepWithoutComment runs right after without waiting for it, so the certificate display and
     * the SMS request proceed independently.
     */
    public void startSignEdo() {
        currentAction = ACTIONS.SIGNING;

        if (mainInfoRepository != null) {
            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo result) {
                    // The delegate takes Kotlin function callbacks, hence each lambda returns
                    // Unit.INSTANCE.
                    loadCertificateDelegate.load(
                            suspendApiBO,
                            result.getCurrentProject(),
                            settings -> {
                                final ProjectUserCertificate certificate = settings.getCloudCertificate();
                                if (commonPreviewEdoView != null) {
                                    commonPreviewEdoView.showCertificate(certificate);
                                }
                                return Unit.INSTANCE;
                            }, message -> {
                                if (commonPreviewEdoView != null) {
                                    commonPreviewEdoView.showCertificateError(message);
                                }
                                return Unit.INSTANCE;
                            }
                    );
                }

                @Override
                public void onError(Throwable error) {
                    if (commonPreviewEdoView != null) {
                        commonPreviewEdoView.showCertificateError(error.getMessage());
                    }
                }
            });
        }

        onStepWithoutComment();
    }

    /**
     * The branch is chosen by the view's action mode, not by currentAction. SIGN mode sends a
     * rejection, CANCELLABLE starts a cancellation, and CANCELLATION confirms or rejects one
     * depending on currentAction. Any other mode shows an error and sends nothing.
     */
    public void onComment(String comment) {
        final EdocItem edoItem = view.getIntent().getParcelableExtra("edo_item_key");
        final OnCommentAction commentAction;
        final PdfPreviewActionSingleton.OnResponseCallback responseCallback;
        final Function func;

        switch (((CommonPreviewEdoView) view).getActionMode()) {
            // For a rejection, the EdocItem's direction decides the next stage: "in" waits for an
            // SMS code, while any other value expects the final confirmation.
            case SIGN:
                commentAction = getCommentActionForRejection(edoItem);
                responseCallback = getCommentHandlerForRejection(edoItem);
                // A raw Function lets the three branches share one variable. Each maps the loaded
                // MainInfo to the request for its current project.
                func = (Function<MainInfo, SingleSource>) info -> createRejectApiQuery(info, comment);
                break;
            case CANCELLABLE:
                querySingletonState = WAITING_FOR_SMS_CODE;
                commentAction = commonPreviewEdoView::onSMSSending;
                responseCallback = this::handleSMSRequestSuccess;
                func = (Function<MainInfo, SingleSource>) info -> createCancellableApiQuery(info, comment);
                break;
            case CANCELLATION:
                querySingletonState = WAITING_FOR_SMS_CODE;
                commentAction = commonPreviewEdoView::onSMSSending;
                responseCallback = this::handleSMSRequestSuccess;
                func = (Function<MainInfo, SingleSource>) info -> createCancellationApiQuery(info, comment);
                break;
            default:
                commonPreviewEdoView.onErrorConfirmation(null);
                return;
        }

        // Only the rejection branch can produce null here, when the intent carries no EdocItem.
        if (responseCallback == null || commentAction == null) {
            commonPreviewEdoView.onErrorConfirmation(null);
            return;
        }

        // Switches the view to its progress state before the asynchronous load starts.
        commentAction.doAction();

        if (mainInfoRepository == null) {
            return;
        }

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                // The request runs on the io scheduler, and its result is delivered to
                // responseCallback on the main thread.
                PdfPreviewActionSingleton.setupObservable(
                        Single.just(result)
                                .flatMap(func)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.mainThread()),
                        responseCallback
                );
            }

            @Override
            public void onError(Throwable error) {
                // Resets the stage so that a restored presenter does not reattach a callback for a
                // request that never started.
                querySingletonState = null;

                if (commonPreviewEdoView != null) {
                    commonPreviewEdoView.onErrorConfirmation(null);
                }
            }
        });
    }

    /**
     * Second step of signing. It shows the SMS-sending state and asks the server for a code via
     * signEdocs. A failed MainInfo load is reported as a failed SMS request.
     */
    private void sendRequestForSMSCode() {
        commonPreviewEdoView.onSMSSending();
        querySingletonState = WAITING_FOR_SMS_CODE;

        if (mainInfoRepository == null) {
            return;
        }

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                PdfPreviewActionSingleton.setupObservable(
                        Single.just(result)
                                .flatMap(info -> createSignApiQueryForSMSCode(info))
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.mainThread()),
                        isSuccessful -> handleSMSRequestSuccess(isSuccessful)
                );
            }

            @Override
            public void onError(Throwable error) {
                handleSMSRequestSuccess(false);
            }
        });
    }

    /**
     * Final step for every action. It writes the SMS code into the body and sends the confirm call
     * chosen by currentAction, with the result going to handleActionConfirmRequestSuccess.
     */
    public void onSmsCode(final String sms) {
        commonPreviewEdoView.onConfirmationRequest();
        querySingletonState = WAITING_FOR_CONFIRMATION;

        if (mainInfoRepository == null) {
            return;
        }

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                PdfPreviewActionSingleton.setupObservable(
                        Single.just(result)
                                .flatMap(info -> createApiQueryForConfirm(info, sms))
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.mainThread()),
                        isSuccessful -> handleActionConfirmRequestSuccess(isSuccessful)
                );
            }

            @Override
            public void onError(Throwable error) {
                handleActionConfirmRequestSuccess(false);
            }
        });


    }

    /**
     * Returns null when the project, the API or the request body is missing. Otherwise it stores
     * the comment in the shared body before sending it.
     */
    private Single<Response<Void>> createRejectApiQuery(@NonNull MainInfo mainInfo, @NonNull String comment) {
        final String projectData = mainInfo.getCurrentProject();

        if (projectData == null || api == null || currentActionBody == null) {
            return null;
        }

        currentActionBody.setComment(comment);

        return api.rejectEdocs(projectData, currentActionBody);
    }

    private SingleSource<Response<Void>> createCancellableApiQuery(@NonNull MainInfo mainInfo, @NonNull String comment) {
        final String projectData = mainInfo.getCurrentProject();

        if (projectData == null || apiEdo == null || currentActionBody == null) {
            return null;
        }

        currentActionBody.setComment(comment);

        return apiEdo.startCancellation(projectData, currentActionBody);
    }

    private SingleSource<Response<Void>> createCancellationApiQuery(@NonNull MainInfo mainInfo, @NonNull String comment) {
        final String projectData = mainInfo.getCurrentProject();

        if (projectData == null || apiEdo == null || currentActionBody == null) {
            return null;
        }

        currentActionBody.setComment(comment);

        // CONFIRM_CANCELLATION confirms; any other action, REJECTING_CANCELLATION included,
        // rejects the cancellation.
        return currentAction == ACTIONS.CONFIRM_CANCELLATION
                ? apiEdo.confirmCancellation(projectData, currentActionBody)
                : apiEdo.rejectCancellation(projectData, currentActionBody);
    }

    /**
     * No comment is written on the signing path; the body is sent as createDocsForAction built it.
     */
    private Single<Response<Void>> createSignApiQueryForSMSCode(@NonNull MainInfo mainInfo) {
        final String projectData = mainInfo.getCurrentProject();

        if (projectData == null || api == null || currentActionBody == null) {
            return null;
        }

        return api.signEdocs(projectData, currentActionBody);
    }

    /**
     * Both APIs are checked because the action resolved in the next step may need either one.
     */
    private Single<Response<Void>> createApiQueryForConfirm(@NonNull MainInfo mainInfo, String textArg) {
        final String mainProject = mainInfo.getCurrentProject();

        if (mainProject == null || api == null || apiEdo == null) {
            return null;
        }

        return createApiSourceByCurrentAction(mainProject, textArg);
    }

    /**
     * For example, after requestCancellation the action is CANCELLABLE, so this goes to
     * apiEdo.confirmStartCancellation with the same body that earlier carried the comment.
     */
    private Single<Response<Void>> createApiSourceByCurrentAction(String projectId, String textArg) {
        if (currentActionBody == null) {
            return null;
        }

        currentActionBody.setSmsCode(textArg);

        switch (currentAction) {
            case SIGNING:

                return Objects.requireNonNull(api).confirmSignEdocs(projectId, currentActionBody);
            case REJECTING:
                return Objects.requireNonNull(api).confirmRejectEdocs(projectId, currentActionBody);
            case CANCELLABLE:
                return Objects.requireNonNull(apiEdo).confirmStartCancellation(projectId, currentActionBody);
            case CONFIRM_CANCELLATION:
                return Objects.requireNonNull(apiEdo).confirmCancellationConfirmation(projectId, currentActionBody);
            case REJECTING_CANCELLATION:
                return Objects.requireNonNull(apiEdo).confirmCancellationRejecting(projectId, currentActionBody);
            default:
                return null;
        }
    }


    /**
     * Besides returning the handler, this sets querySingletonState to the matching stage, so the
     * saved stage and the attached callback agree.
     */
    private PdfPreviewActionSingleton.OnResponseCallback getCommentHandlerForRejection(EdocItem edoItem) {
        if (edoItem == null) {
            return null;
        }

        final boolean isSmsCommentCase = "in".equals(edoItem.getDirection());

        querySingletonState = isSmsCommentCase ? WAITING_FOR_SMS_CODE : WAITING_FOR_CONFIRMATION;

        return isSmsCommentCase ? this::handleSMSRequestSuccess : this::handleActionConfirmRequestSuccess;
    }

    /**
     * Picks the progress state shown while the rejection is sent, using the same "in" direction
     * test as getCommentHandlerForRejection.
     */
    private OnCommentAction getCommentActionForRejection(EdocItem edoItem) {
        if (edoItem == null) {
            return null;
        }

        return "in".equals(edoItem.getDirection())
                ? commonPreviewEdoView::onSMSSending
                : commonPreviewEdoView::onConfirmationRequest;
    }

    /**
     * Clears the stage first, because the request is over either way. Success moves the view to
     * SMS entry; anything else shows an error.
     */
    private void handleSMSRequestSuccess(boolean isSuccessful) {
        querySingletonState = null;

        if (isSuccessful && commonPreviewEdoView != null) {
            commonPreviewEdoView.onSMSQuerySuccess();
        } else if (commonPreviewEdoView != null) {
            commonPreviewEdoView.onErrorConfirmation(null);
        }
    }

    /**
     * Counterpart for the final step: success ends the flow with onSuccessConfirmation.
     */
    private void handleActionConfirmRequestSuccess(boolean isSuccessful) {
        querySingletonState = null;

        if (isSuccessful && commonPreviewEdoView != null) {
            commonPreviewEdoView.onSuccessConfirmation();
        } else if (commonPreviewEdoView != null) {
            commonPreviewEdoView.onErrorConfirmation(null);
        }
    }

    /**
     * Clears PdfPreviewActionSingleton first, then hides the actions dialog.
     */
    public void cancelAction() {
        PdfPreviewActionSingleton.clear();

        if (commonPreviewEdoView != null) {
            commonPreviewEdoView.hideActionsDialog();
        }
    }

    /**
     * Rebuilds currentActionBody from the intent's EdocItem and returns whether that worked. The
     * item needs a non-empty doc GUID, a non-empty direction GUID and at least one document. Each
     * document with a non-empty type GUID adds one EdocToSign, and the others are skipped. For
     * example, three documents, one with an empty type GUID, give a body with two entries. With no
     * usable document the body stays null.
     */
    private boolean createDocsForAction() {
        // Cleared first so that a failed build never leaves the previous action's body in place.
        currentActionBody = null;
        final List<EdocToSign> docsToSign = new ArrayList<>();

        final EdocItem edoItem = view.getIntent().getParcelableExtra("edo_item_key");

        if (edoItem == null) {
            commonPreviewEdoView.onErrorConfirmation(null);
            return false;
        }

        final List<EdocDocument> edocDocuments = edoItem.getDocs();
        final String dirGuid = edoItem.getDirectionGuid();
        final String edoGuid = edoItem.getDocGuid();

        if (edoGuid == null || edoGuid.isEmpty() || edocDocuments == null || edocDocuments.size() == 0 || dirGuid == null || dirGuid.isEmpty()) {
            commonPreviewEdoView.onErrorConfirmation(null);
            return false;
        }

        for (EdocDocument doc : edocDocuments) {
            final String typeGuid = doc.getDocTypeGuid();

            if (typeGuid == null || typeGuid.isEmpty()) {
                continue;
            }

            docsToSign.add(new EdocToSign(dirGuid, edoGuid, typeGuid));
        }

        if (docsToSign.size() > 0) {
            currentActionBody = new EdocActionQuery().setDocs(docsToSign);
        }

        return docsToSign.size() > 0;
    }

    private void onCommentStep() {
        final boolean createDataResult = createDocsForAction();

        // The dialog is shown even on failure, so the error state that follows has a dialog to
        // appear in.
        commonPreviewEdoView.showActionsDialog();

        if (createDataResult) {
            commonPreviewEdoView.onCommentInput();
        } else {
            commonPreviewEdoView.onErrorConfirmation(null);
        }
    }

    /**
     * Same as onCommentStep, but goes straight to the SMS request; used only by signing.
     */
    private void onStepWithoutComment() {
        final boolean createDataResult = createDocsForAction();

        commonPreviewEdoView.showActionsDialog();

        if (createDataResult) {
            sendRequestForSMSCode();
        } else {
            commonPreviewEdoView.onErrorConfirmation(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Calls clearCallback rather than clear, then drops the view so that any repository
        // callbacks still pending skip their view updates.
        PdfPreviewActionSingleton.clearCallback();
        commonPreviewEdoView = null;
        currentAction = null;
        currentActionBody = null;

        super.onDestroy();
    }

    /**
     * Captures the pending stage, the request body and the action. The enum is stored as a
     * Serializable and the body as a Parcelable.
     */
    public Bundle getStateBundle() {
        final Bundle result = new Bundle();

        result.putString(SINGLETON_LOADING_STATE, querySingletonState);
        result.putParcelable(EDO_ACTION_QUERY_BODY, currentActionBody);
        result.putSerializable(CURRENT_ACTION_STATE, currentAction);

        return result;
    }

    /**
     * Expects a bundle produced by getStateBundle; a missing key yields null for that field. The
     * callback is reattached last because it depends on the restored stage.
     */
    public void setupSavedState(final Bundle presenterBundle) {
        querySingletonState = presenterBundle.getString(SINGLETON_LOADING_STATE);
        currentActionBody = presenterBundle.getParcelable(EDO_ACTION_QUERY_BODY);
        currentAction = (ACTIONS) presenterBundle.getSerializable(CURRENT_ACTION_STATE);

        setupSingletonCallback();
    }

    /**
     * A null or unrecognised stage attaches nothing. Otherwise the handler matching the stage is
     * registered with PdfPreviewActionSingleton.setupCallback.
     */
    private void setupSingletonCallback() {
        if (querySingletonState == null) {
            return;
        }

        switch (querySingletonState) {
            case WAITING_FOR_SMS_CODE:
                PdfPreviewActionSingleton.setupCallback(this::handleSMSRequestSuccess);
                break;
            case WAITING_FOR_CONFIRMATION:
                PdfPreviewActionSingleton.setupCallback(this::handleActionConfirmRequestSuccess);
                break;
        }
    }

    /**
     * Held in currentAction and saved as a Serializable in the state bundle.
     */
    enum ACTIONS {
        SIGNING,
        REJECTING,
        CANCELLABLE,
        CONFIRM_CANCELLATION,
        REJECTING_CANCELLATION
    }

    /**
     * Lets a view method reference be held and run only after the request inputs have been
     * validated.
     */
    private interface OnCommentAction {
        void doAction();
    }
}
