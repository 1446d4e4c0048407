/*
 * Loads the list of business-process types for request creation and lets the user pick one from a
 * bottom-sheet dialog. start reads "requestCreatorMode" from the shared result map. Mode 1 sends
 * that whole map as the request parameters. Mode 2 sends only its projectId and drops cached data
 * when the project changes. The load runs on an IO thread and delivers to the main thread, where
 * only initialized entries are kept. Each state change is reported through onStepStateChanged, and
 * the dialog's selection becomes this step's result and disables the step until
 * handleReturnedToStep.
 */
package com.telvitia.bellerageonline.screens.new_request.models.concrete_steps;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.business_process.BPTypeProjectMeta;
import com.telvitia.bellerageonline.data.api.models.business_process.BpType;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.ChooseBPDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Provides an {@link RequestCreationStep}
 * that load the BP_TYPE_SELECTOR requests layer from an {@link IApi}
 * and render a choose bp type bottom dialog
 */
public class BPTypeSelectionStep implements RequestCreationStep {

    /**
     * Returned by getStepKey to identify this step.
     */
    public static final String BP_TYPE_SELECTOR_KEY = "BP_TYPE_SELECTOR_KEY";


    private final OnStepStateChanged onStepStateChanged;
    private final View.OnClickListener onRetryClickListener;

    private BottomSheetDialog bottomSheetDialog;
    private String displayValue;

    private Disposable disposable;
    /**
     * Project id from the last mode-2 start; handleValueReturned also uses it to choose between
     * building a result from the project meta and forwarding the dialog's values.
     */
    private Object currentProjectId;

    /**
     * Set only when a load yields at least one initialized BpType; otherwise it keeps its previous
     * value, which is null before the first success.
     */
    private List<BpType> data;

    private boolean isDisabled = false;
    private boolean isLoading = false;
    private boolean visible = false;
    /**
     * Guards startBpCreation: once true, later starts do not reload unless mode 2 brings a
     * different projectId.
     */
    private boolean hasData = false;

    public BPTypeSelectionStep(OnStepStateChanged onStepStateChanged, OnRetryCallback onRetryCallback) {
        this.onStepStateChanged = onStepStateChanged;
        this.onRetryClickListener = onRetryCallback::onRetry;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public OnHandleCompleteCallback getOnHandleCompleteCallback() {
        return null;
    }

    @Override
    public String getStepKey() {
        return BP_TYPE_SELECTOR_KEY;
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
        return visible;
    }

    @Override
    public boolean isDisabled() {
        return isDisabled;
    }

    @Override
    public void start(Map<String, Object> resultMap, IApi api) {
        visible = true;
        // The value must be an Integer or absent; null, or any mode other than 1 or 2, makes the
        // step visible without loading anything.
        Integer requestCreatorModeObject = (Integer) resultMap.get("requestCreatorMode");
        if (requestCreatorModeObject != null) {
            int requestCreatorMode = requestCreatorModeObject;
            switch (requestCreatorMode) {
                case 1:
                    // Mode 1 passes the whole shared map to the request as parameters.
                    startBpCreation(resultMap, api);
                    break;
                case 2:
                    startOutsideBpCreation(resultMap, api);
                    break;
            }
        }
    }

    private void startOutsideBpCreation(Map<String, Object> resultMap, IApi api) {
        Object projectId = resultMap.get("projectId");
        Map<String, Object> values = new HashMap<>();
        if (projectId != null) {
            // The same project id as last time leaves hasData as is, so no reload happens unless
            // the last load failed or came back empty.
            if (!projectId.equals(currentProjectId)) {
                currentProjectId = projectId;
                hasData = false;
                isLoading = false;
            }
            values.put("projectId", projectId);
        }
        // When projectId is null, an empty map is passed, so the request carries no projectId.
        startBpCreation(values, api);
    }

    private void startBpCreation(Map<String, Object> resultMap, IApi api) {
        // Skips the request while a load is pending or data is present; the state callback at the
        // end still fires either way.
        if (!hasData && !isLoading) {
            isLoading = true;
            // Any still-active earlier subscription is cancelled before its reference is replaced.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // A null parameter map is replaced by an empty one before the call.
            disposable = api.getFields("bp_type_select", (resultMap == null ? new HashMap<String, Object>() : resultMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }
        onStepStateChanged.onChanged(null, null);
    }

    /**
     * Leaves hasData false, so the next start tries the load again.
     */
    private void handleDataLoadingFailure(Throwable throwable) {
        isLoading = false;
        throwable.printStackTrace();
        onStepStateChanged.onChanged(null, null);
    }

    private void handleDataLoaded(Object rawData) {
        isLoading = false;
        disposable.dispose();
        // A response that is not a list is ignored and hasData stays false. Each element is
        // round-tripped through Gson JSON to turn the generic map into a BpType, and uninitialized
        // ones are dropped. For example, three entries with one uninitialized leave two in data
        // and hasData true. If all three are uninitialized, hasData stays false and data keeps its
        // old value.
        if (rawData instanceof List) {
            List<BpType> initializedBpTypes = new ArrayList<>();
            Gson gson = new Gson();
            List<Object> formFieldsMap = (List<Object>) rawData;
            for (Object formField : formFieldsMap) {
                BpType bpType = gson.fromJson(gson.toJson(formField), BpType.class);
                if (bpType.isInitialized()) {
                    initializedBpTypes.add(bpType);
                }
            }
            if (initializedBpTypes.size() > 0) {
                hasData = true;
                data = initializedBpTypes;
            }
        }
        onStepStateChanged.onChanged(null, null);
    }

    @Override
    public void handleAction(Context context, Object params) {
        // A new dialog is built on every action with handleValueReturned as its selection
        // callback; data is passed as is and is null if no load has succeeded.
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(context, new ChooseBPDialog(context, this::handleValueReturned, data));
        bottomSheetDialog.show();
    }

    private void handleValueReturned(OnValueSelectedFromOtherViewCallback.IValueFromOtherView param) {
        displayValue = (String) param.getValues().get("bpName");
        BPTypeProjectMeta bpTypeProjectMeta = (BPTypeProjectMeta) param.getValues().get("bpProjectMeta");
        String bpGuid = (String) param.getValues().get("bpGuid");
        Object autoSubjectObj = param.getValues().get("autoSubject");
        Boolean autoSubject = autoSubjectObj != null ? (Boolean) autoSubjectObj : null;
        Map<String, Object> result;
        // With a project id, the result is rebuilt from BPTypeProjectMeta, and requireNonNull
        // throws if the dialog gave no "bpProjectMeta". With none, the dialog's own values map is
        // forwarded unchanged.
        if (currentProjectId != null) {
            result = new HashMap<String, Object>() {
                {
                    put("bpGuid", bpGuid);
                    put("type", Objects.requireNonNull(bpTypeProjectMeta).getRequestType());
                    put("tagId", (Objects.requireNonNull(bpTypeProjectMeta).getTagId()));
                    put("bpTypeInt", (Objects.requireNonNull(bpTypeProjectMeta).getBpTypeRowNumber()));
                    put("autoSubject", autoSubject);
                    put("bpName", displayValue);
                }
            };
        } else {
            result = param.getValues();
        }
        // Closes and drops the dialog, then disables the step until handleReturnedToStep before
        // publishing the result.
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
        isDisabled = true;
        onStepStateChanged.onChanged(result, null);
    }


    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        return onRetryClickListener;
    }

    @Override
    public void handleReturnedToStep() {
        isDisabled = false;
    }

    @Override
    public void handlePrevStep() {
        // Hides the step without clearing data, so a later start reuses the loaded list.
        visible = false;
    }

    @Override
    public void handleComplete() {

    }


    @Override
    public void removeHandleCompleteCallback() {
    }

    @Override
    public boolean isAbleToChange() {
        return true;
    }

    @Override
    public boolean isNextByButton() {
        return false;
    }
}
