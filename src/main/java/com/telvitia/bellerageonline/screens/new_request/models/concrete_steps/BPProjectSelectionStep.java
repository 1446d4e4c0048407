/*
 * Lets the user pick a project for a business process. start either fetches the project list from
 * the API, filtered by bpTypeId when the result map holds a bpGuid, or, when the map already
 * carries an initialized bpProjectMeta, fills the value directly and locks the step. Requests run
 * on the io scheduler and deliver on the main thread, where each returned item is mapped through
 * Gson onto BPTypeProjectMeta and only initialized ones are kept. handleAction shows a
 * bottom-sheet selector over that list, and the picked item becomes the value map passed to
 * onStepStateChanged. The flags isLoading and hasData, together with currentBpType and disposable,
 * keep repeated start calls from issuing duplicate or stale requests.
 */
package com.telvitia.bellerageonline.screens.new_request.models.concrete_steps;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.business_process.BPTypeProjectMeta;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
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

public class BPProjectSelectionStep implements RequestCreationStep {
    private final OnStepStateChanged onStepStateChanged;
    private boolean isVisible;
    private Disposable disposable;
    private List<ISimpleTextModel> data;
    private boolean isLoading = false;
    private boolean hasData = false;
    /**
     * bpGuid that the current project list was requested for; it starts null, so the first start
     * that sees a bpGuid always reloads.
     */
    private String currentBpType = null;
    private BottomSheetDialog bottomSheetDialog;
    private boolean isDisabled;
    private boolean isAbleToChange;
    private String displayValue;
    private final View.OnClickListener onRetryClickListener;
    /**
     * Result sent to onStepStateChanged: projectId, plus type, tagId and bpTypeInt when known;
     * null while a reload for a new type is pending.
     */
    private Map<String, Object> value;

    public static final String BP_PROJECT_SELECTOR_KEY = "BP_PROJECT_SELECTOR_KEY";

    public BPProjectSelectionStep(OnStepStateChanged onStepStateChanged, OnRetryCallback onRetryCallback) {
        this.onStepStateChanged = onStepStateChanged;
        // Adapts the retry callback to a click listener; a null onRetryCallback throws
        // NullPointerException here, at construction.
        this.onRetryClickListener = onRetryCallback::onRetry;
    }

    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public String getStepKey() {
        return BP_PROJECT_SELECTOR_KEY;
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
        // The presence of the key, not its value, picks the branch; a bpGuid key mapped to null
        // goes to startWithBpGuid and fails requireNonNull there.
        if (currentResultMap.containsKey("bpGuid")) {
            startWithBpGuid(currentResultMap, api);
        } else {
            startWithoutBpGuid(api);
        }
    }

    private void startWithoutBpGuid(IApi api) {
        isAbleToChange = true;

        // Skips the request while one is in flight or once data exists. This branch never clears
        // hasData, so a list loaded earlier for some type is kept.
        if (!hasData && !isLoading) {
            isLoading = true;
            // A null value tells the host to re-read state, here to show loading before the
            // request returns.
            onStepStateChanged.onChanged(null, null);
            disposable = api.getFields(
                    "projects",
                    new HashMap<String, Object>() {{
                        put("context", "bp");
                    }}
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }
    }

    private void startWithBpGuid(Map<String, Object> currentResultMap, IApi api) {
        // A null bpGuid throws NullPointerException, and a non-String value throws
        // ClassCastException.
        String bpGuid = (String) Objects.requireNonNull(currentResultMap.get("bpGuid"));
        BPTypeProjectMeta bpProjectMeta = checkResultMapForMeta(currentResultMap);

        // Project already known: fill the value directly and lock the step
        if (bpProjectMeta != null) {
            currentBpType = bpGuid;
            // Cancels any in-flight project request so a late response cannot replace data or send
            // another notification.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            displayValue = bpProjectMeta.getName();
            value = new HashMap<String, Object>() {{
                put("projectId", bpProjectMeta.getGuid());
                put("type", bpProjectMeta.getRequestType());
                put("tagId", bpProjectMeta.getTagId());
                // Unlike handleValueReturned, null fields are stored as they are instead of being
                // skipped.
                put("bpTypeInt", bpProjectMeta.getBpTypeRowNumber());
            }};
            // With isAbleToChange false, handleReturnedToStep hides this step when navigation
            // comes back to it.
            isAbleToChange = false;
            isDisabled = true;
            isLoading = false;
            hasData = true;
            onStepStateChanged.onChanged(value, null);
            return;
        }

        // A new type, or the first bpGuid seen, clears the previous choice and refetches; for
        // example, switching from type A to type B drops the value and displayValue chosen under A
        // before B's projects load.
        if (!bpGuid.equals(currentBpType)) {
            currentBpType = bpGuid;
            displayValue = null;
            value = null;
            isLoading = true;
            isAbleToChange = true;
            hasData = false;

            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            disposable = api.getFields(
                    "projects",
                    new HashMap<String, Object>() {{
                        put("bpTypeId", currentBpType);
                        put("context", "bp");
                    }}
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
            onStepStateChanged.onChanged(null, null);
            // Returning here keeps the shared notification at the end from firing a second time.
            return;
        } else if (!hasData && !isLoading) {
            isLoading = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = api.getFields(
                    "projects",
                    new HashMap<String, Object>() {{
                        put("bpTypeId", currentBpType);
                        put("context", "bp");
                    }}
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingFailure);
        }
        // Reached on the same-type path whether or not a request was started, so the host re-reads
        // the state either way.
        onStepStateChanged.onChanged(null, null);
    }

    private void handleDataLoadingFailure(Throwable throwable) {
        // Only loading is cleared; hasData stays false, so the next start issues the request
        // again.
        isLoading = false;
        throwable.printStackTrace();
        onStepStateChanged.onChanged(null, null);
    }

    @SuppressWarnings("rawtypes")
    private void handleDataLoaded(Object value) {
        isLoading = false;
        disposable.dispose();

        // The API result is untyped, so each element is serialized back to JSON and parsed as
        // BPTypeProjectMeta; a result that is not a List loads nothing.
        if (value instanceof List) {
            List<ISimpleTextModel> convertedData = new ArrayList<>();
            Gson gson = new Gson();

            for (Object obj : (List) value) {
                String json = gson.toJson(obj);

                BPTypeProjectMeta bpTypeProjectMeta =
                        gson.fromJson(json, BPTypeProjectMeta.class);

                if (bpTypeProjectMeta.isInitialized()) {
                    convertedData.add(bpTypeProjectMeta);
                }
            }

            // An empty or all-uninitialized list leaves hasData false and data unchanged, so a
            // later start fetches again.
            if (convertedData.size() > 0) {
                hasData = true;
                data = convertedData;
            }
        }

        onStepStateChanged.onChanged(null, null);
    }

    private BPTypeProjectMeta checkResultMapForMeta(Map<String, Object> currentResultMap) {
        Object meta = currentResultMap.get("bpProjectMeta");

        // The instanceof check also turns a missing key or a null value into null.
        if (!(meta instanceof BPTypeProjectMeta)) {
            return null;
        }

        BPTypeProjectMeta bpTypeProjectMeta = (BPTypeProjectMeta) meta;
        return bpTypeProjectMeta.isInitialized() ? bpTypeProjectMeta : null;
    }

    @Override
    public void handleAction(Context context, Object data) {
        // The selector lists this.data, the last loaded projects; the data parameter is not used.
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(
                context,
                new SimpleSelectorDialog(
                        context,
                        this.data,
                        this::handleValueReturned,
                        null,
                        null
                )
        );
        bottomSheetDialog.show();
    }

    private void handleValueReturned(ISimpleTextModel item) {
        // The cast relies on the selector returning items from this.data, which handleDataLoaded
        // fills only with BPTypeProjectMeta.
        BPTypeProjectMeta meta = (BPTypeProjectMeta) item;
        String guid = meta.getGuid();
        String type = meta.getRequestType();
        String tagId = meta.getTagId();
        Integer bpTypeRowNumber = meta.getBpTypeRowNumber();

        displayValue = meta.getName();
        value = new HashMap<>();
        value.put("projectId", guid);
        if (type != null) {
            value.put("type", type);
        }
        if (tagId != null) {
            value.put("tagId", tagId);
        }
        if (bpTypeRowNumber != null) {
            value.put("bpTypeInt", bpTypeRowNumber);
        }
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;

        // Marks the step as answered; handleReturnedToStep clears the flag again.
        isDisabled = true;
        onStepStateChanged.onChanged(value, null);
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
        // A step locked by a preset project is hidden instead of reopened when navigation returns
        // to it.
        if (!isAbleToChange) {
            isVisible = false;
        }
        isDisabled = false;
    }

    @Override
    public boolean isNextByButton() {
        // The step advances when a project is selected, not on a button press, so it offers no
        // completion callback.
        return false;
    }

    @Override
    public OnHandleCompleteCallback getOnHandleCompleteCallback() {
        return null;
    }

    @Override
    public void removeHandleCompleteCallback() {}

    @Override
    public void handleComplete() {}
}
