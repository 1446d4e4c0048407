/*
 * Loads the requisite fields a business process needs for a chosen project and type, then collects
 * the values the user enters. start reads projectId and bpGuid from the result map, refetches only
 * when either one changed or an earlier attempt produced nothing, and reports every state change
 * through onStepStateChanged. The step advances by button: handleComplete installs a one-shot
 * OnHandleCompleteCallback, which the host gets from getOnHandleCompleteCallback and calls with
 * the entered values. Those values are wrapped under bpRequisites before they are passed on.
 */
package com.telvitia.bellerageonline.screens.new_request.models.concrete_steps;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BPSetupRequisitesStep implements RequestCreationStep {
    private final OnStepStateChanged onStepStateChanged;
    private boolean isLoading;
    private boolean hasData;
    private boolean isVisible;
    private boolean isDisabled;
    private Disposable disposable;
    private List<TelvitiaField> data;
    private Map<String, Object> value;

    public static final String BP_SETUP_REQUISITES_KEY = "BP_SETUP_REQUISITES_KEY";
    private String currentBpType;
    private String currentProjectId;
    private final View.OnClickListener onRetryClickListener;
    private boolean isAbleToChange;
    /**
     * Non-null only from a handleComplete on a loaded step until its first invocation or
     * removeHandleCompleteCallback.
     */
    private OnHandleCompleteCallback onHandleCompleteCallback;

    public BPSetupRequisitesStep(OnStepStateChanged onStepStateChanged, OnRetryCallback onRetryCallback) {
        this.onStepStateChanged = onStepStateChanged;
        this.onRetryClickListener = onRetryCallback::onRetry;
    }

    @Override
    public String getDisplayValue() {
        return null;
    }

    @Override
    public String getStepKey() {
        return BP_SETUP_REQUISITES_KEY;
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
        return this.isLoading;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public boolean isDisabled() {
        return isDisabled;
    }

    @Override
    public boolean isAbleToChange() {
        return isAbleToChange;
    }

    @Override
    public void start(Map<String, Object> currentResultMap, IApi api) {
        this.isVisible = true;
        // Both keys must hold Strings; a missing or null value throws NullPointerException, so
        // projectId and bpGuid must already be in the map.
        String currentProjectId = (String) Objects.requireNonNull(currentResultMap.get("projectId"));
        String currentBpType = (String) Objects.requireNonNull(currentResultMap.get("bpGuid"));

        // The first call always enters here because the stored ids start null; a new bpGuid with
        // the same project also triggers a refetch.
        if (!currentProjectId.equals(this.currentProjectId) ||
                !currentBpType.equals(this.currentBpType)
        ) {
            this.currentBpType = currentBpType;
            this.currentProjectId = currentProjectId;
            hasData = false;

            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            this.isLoading = true;
            disposable = api.getBPRequisites(
                    this.currentBpType,
                    new HashMap<String, Object>() {{
                        put("projectId", currentProjectId);
                    }}
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }

        // Covers unchanged ids after a failure or an empty result; right after the branch above,
        // isLoading is true, so this block is skipped.
        if (!hasData && !isLoading) {
            isLoading = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = api.getBPRequisites(
                    this.currentBpType,
                    new HashMap<String, Object>() {{
                        put("projectId", currentProjectId);
                    }}
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }
        // One notification for every path, sent after any request has been started.
        onStepStateChanged.onChanged(null, null);
    }

    private void handleDataLoadingFailure(Throwable throwable) {
        isLoading = false;
        throwable.printStackTrace();
        onStepStateChanged.onChanged(null, null);
    }

    /**
     * The result arrives already typed; an empty list leaves hasData and isAbleToChange false and
     * keeps the previous data.
     */
    private void handleDataLoaded(List<TelvitiaField> value) {
        isLoading = false;
        disposable.dispose();
        if (value.size() > 0) {
            hasData = true;
            data = value;
            // Only a non-empty load lets navigation reopen this step; otherwise
            // handleReturnedToStep hides it.
            isAbleToChange = true;
        }
        onStepStateChanged.onChanged(null, null);
    }

    @Override
    public void handleAction(Context context, Object data) {}

    @Override
    public boolean isNextByButton() {
        return true;
    }

    @Override
    public void handleComplete() {
        // Without loaded fields no callback is installed, so getOnHandleCompleteCallback keeps
        // returning null.
        if (hasData) {
            onHandleCompleteCallback = (values, view) -> {
                // A null values argument leaves the step enabled and passes null on as the value.
                if (values != null) {
                    isDisabled = true;
                }
                // The callback clears itself before notifying, so it fires at most once per
                // handleComplete.
                onHandleCompleteCallback = null;
                onStepStateChanged.onChanged(
                        values != null ? new HashMap<String, Object>() {{
                            put("bpRequisites", values);
                        }} : null,
                        view
                );
            };
        }
    }

    @Nullable
    @Override
    public OnHandleCompleteCallback getOnHandleCompleteCallback() {
        return onHandleCompleteCallback;
    }

    @Override
    public void removeHandleCompleteCallback() {
        this.onHandleCompleteCallback = null;
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        return onRetryClickListener;
    }

    @Override
    public void handlePrevStep() {
        isVisible = false;
    }

    @Override
    public void handleReturnedToStep() {
        // Hidden on return unless a non-empty requisites list was loaded.
        if (!isAbleToChange) {
            isVisible = false;
        }
        isDisabled = false;
    }
}
