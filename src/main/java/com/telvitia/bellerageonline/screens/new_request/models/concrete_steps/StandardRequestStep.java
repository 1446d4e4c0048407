/*
 * Loads CreateRequestInfo for the shared map's projectId and, on completion, forwards the next
 * step's form with a window id attached. start copies the urgent, disableUrgent, autoSubject and
 * bpName values set by earlier steps. It reloads only when projectId differs from the last one, or
 * when the last load for it did not succeed. windowId is generated on the first start and reused
 * for the life of the instance.
 */
package com.telvitia.bellerageonline.screens.new_request.models.concrete_steps;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfo;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

/**
 * Provides an {@link RequestCreationStep}
 * render CreateRequestInfo requests layer from an {@link IApi}
 */
public class StandardRequestStep implements RequestCreationStep {

    public static final String STANDARD_REQUEST_KEY = "STANDARD_REQUEST_KEY";

    private final OnStepStateChanged onStepStateChanged;
    private final View.OnClickListener onRetryClickListener;

    String currentProjectId;
    private Boolean disableUrgent;

    Disposable disposable;
    boolean hasData;
    CreateRequestInfo data;
    boolean isLoading;
    boolean isVisible;
    private boolean urgent = false;
    private boolean autoSubject = false;

    private String bpName = null;

    OnHandleCompleteCallback onHandleCompleteCallback;

    String windowId;

    public StandardRequestStep(OnStepStateChanged onStepStateChanged, OnRetryCallback onRetryCallback) {
        this.onStepStateChanged = onStepStateChanged;
        this.onRetryClickListener = onRetryCallback::onRetry;
    }

    @Override
    public String getStepKey() {
        return STANDARD_REQUEST_KEY;
    }


    @Override
    public Object getData() {
        return data;
    }

    @Override
    public boolean hasData() {
        return hasData;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public boolean isNextByButton() {
        return true;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public void start(Map<String, Object> resultMap, IApi api) {
        isVisible = true;
        // Copied as is, so it is null when the key is absent.
        this.disableUrgent = (Boolean) resultMap.get("disableUrgent");
        // A true or false value is copied, and a present null resets urgent to false; an absent
        // key keeps the previous value. autoSubject and bpName below change only on non-null
        // values.
        if (resultMap.get("urgent") != null) {
            Object value = resultMap.get("urgent");
            if (value != null) {
                this.urgent = (boolean) value;
            }
        } else if (resultMap.containsKey("urgent")) {
            // An earlier step that clears urgent puts a null under the key.
            this.urgent = false;
        }
        if (resultMap.get("autoSubject") != null) {
            Object value = resultMap.get("autoSubject");
            if (value != null) {
                this.autoSubject = (boolean) value;
            }
        }
        if (resultMap.get("bpName") != null) {
            Object value = resultMap.get("bpName");
            if (value != null) {
                this.bpName = (String) value;
            }
        }
        // projectId must be present and a String; requireNonNull throws when it is missing.
        String projectId = (String) Objects.requireNonNull(resultMap.get("projectId"));
        windowId = windowId != null ? windowId : CommonUtils.generateIdByCurrentTimeMillis();
        // A new project cancels any pending load, resets state and fetches, returning early so the
        // second fetch block is skipped. Starting with "A" and then "B" while A is loading
        // disposes A's subscription, so its result never arrives.
        if (!projectId.equals(currentProjectId)) {
            currentProjectId = projectId;
            isLoading = true;
            hasData = false;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = api.getCreateRequestInfo(currentProjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
            onStepStateChanged.onChanged(null, null);
            return;
        }
        // For the same project, a fetch happens only after a failure, when hasData is false and
        // nothing is loading.
        if (!hasData && !isLoading) {
            isLoading = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = api.getCreateRequestInfo(currentProjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }
        onStepStateChanged.onChanged(null, null);
    }

    /**
     * hasData stays false, so the next start with the same project retries.
     */
    void handleDataLoadingFailure(Throwable throwable) {
        isLoading = false;
        throwable.printStackTrace();
        onStepStateChanged.onChanged(null, null);
    }

    void handleDataLoaded(CreateRequestInfo createRequestInfo) {
        isLoading = false;
        disposable.dispose();
        hasData = true;
        data = createRequestInfo;
        onStepStateChanged.onChanged(null, null);
    }

    @Override
    public void handleAction(Context context, Object params) {

    }



    @Override
    public void handleReturnedToStep() {

    }

    @Override
    public void handlePrevStep() {
        isVisible = false;
    }

    @Override
    public void handleComplete() {
        if (hasData) {
            onHandleCompleteCallback = (nextStepForm, view) -> {
                // Clears itself first so it runs only once. windowId is written into the caller's
                // form, and a null form is passed on unchanged with the view.
                onHandleCompleteCallback = null;
                if (nextStepForm != null) {
                    nextStepForm.put("windowId", windowId);
                }
                onStepStateChanged.onChanged(nextStepForm, view);
            };
        }
    }

    @Override
    public OnHandleCompleteCallback getOnHandleCompleteCallback() {
        return onHandleCompleteCallback;
    }

    @Override
    public void removeHandleCompleteCallback() {
        onHandleCompleteCallback = null;
    }

    @Override
    public boolean isAbleToChange() {
        return true;
    }

    @Override
    public String getDisplayValue() {
        return null;
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        return onRetryClickListener;
    }

    public String getWindowId() {
        return windowId;
    }

    public boolean getUrgent() {

        return urgent;
    }

    public Boolean getDisableUrgent() {

        return disableUrgent;
    }

    /**
     * The next start overwrites this whenever the shared map holds an "urgent" key.
     */
    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public boolean isAutoSubject() {
        return autoSubject;
    }

    public String getBpName() {
        return bpName;
    }
}
