/*
 * Loads help-desk defaults once and, on completion, combines them with an optional due date from
 * the next step's form into this step's result. start shows the step, strips "dueDate" from the
 * shared map, and fetches unless the data is loaded or a load is pending. handleComplete installs
 * a one-shot callback. The due date must be at least an hour ahead, and one under 24 hours ahead
 * is accepted only after the form confirms it through "afterWarning". Problems are exposed as
 * string resource ids through getDateError and getDateWarning, and clearDateErrors resets them.
 */
package com.telvitia.bellerageonline.screens.new_request.models.concrete_steps;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.utils.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Provides an {@link RequestCreationStep}
 * that load the HELP_DESK layer from an {@link IApi}
 */
public class HelpDeskRequestStep implements RequestCreationStep {

    public static final String HELP_DESK_KEY = "HELP_DESK_KEY";

    /**
     * Flipped by toggleManually, which also reports a state change; within this class it is read
     * only by isManually.
     */
    private boolean isManually = false;

    private final OnStepStateChanged onStepStateChanged;
    private final View.OnClickListener onRetryClickListener;

    private boolean isVisible;

    private Disposable disposable;
    private boolean hasData;
    private Map<String, Object> data;
    private boolean isLoading;
    private boolean isDisabled;
    private OnHandleCompleteCallback onHandleCompleteCallback;
    private Integer dateError;
    private Integer dateWarning;

    public HelpDeskRequestStep(OnStepStateChanged onStepStateChanged, OnRetryCallback onRetryCallback) {
        this.onRetryClickListener = onRetryCallback::onRetry;
        this.onStepStateChanged = onStepStateChanged;
    }

    public void toggleManually(){
        isManually = !isManually;
        onStepStateChanged.onChanged(null, null);
    }

    public boolean isManually(){
        return isManually;
    }

    @Override
    public String getStepKey() {
        return HELP_DESK_KEY;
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
        return isDisabled;
    }

    @Override
    public void start(Map<String, Object> resultMap, IApi api) {
        isVisible = true;
        // Mutates the caller's map: any earlier "dueDate" is dropped on every start.
        resultMap.remove("dueDate");
        if (!hasData && !isLoading) {
            isLoading = true;
            onStepStateChanged.onChanged(null, null);
            disposable = api.getHelpdeskInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDataLoaded, this::handleDataLoadingError);
        }
    }

    private void handleDataLoadingError(Throwable throwable) {
        isLoading = false;
        throwable.printStackTrace();
        onStepStateChanged.onChanged(null, null);
    }

    private void handleDataLoaded(Map<String, Object> newRequest) {
        isLoading = false;
        disposable.dispose();
        // A response is accepted only with all four keys present; otherwise hasData stays false
        // and the next start fetches again. "deadlineThreshold" is required but not read here.
        if (newRequest.containsKey("type") && newRequest.containsKey("projectId") && newRequest.containsKey("assignedToGuid") && newRequest.containsKey("deadlineThreshold")) {
            data = newRequest;
            hasData = true;
        }
        onStepStateChanged.onChanged(null, null);
    }

    @Override
    public void handleAction(Context context, Object params) {

    }


    @Override
    public void handleReturnedToStep() {
        isDisabled = false;
    }

    @Override
    public void handlePrevStep() {
        isVisible = false;
    }

    @Override
    public void handleComplete() {
        // Without loaded data no callback is installed, and getOnHandleCompleteCallback keeps
        // returning whatever was set before.
        if (hasData) {
            onHandleCompleteCallback = (nextStepForm, view) -> {
                dateError = null;
                dateWarning = null;
                // A reference is kept before clearing so the warning branch can reinstall it for a
                // second, confirmed call.
                OnHandleCompleteCallback callback = onHandleCompleteCallback;
                removeHandleCompleteCallback();
                // A non-null view ends the call after clearing the errors and the callback,
                // without publishing anything.
                if (view != null) {
                    return;
                }
                Map<String, Object> result = new HashMap<>();
                result.put("type", data.get("type"));
                result.put("projectId", data.get("projectId"));
                result.put("assignedToGuid", data.get("assignedToGuid"));
                result.put("helpdeskTask", true);
                result.put("isGroup", true);
                if (nextStepForm != null) {
                    String dueDate = (String) nextStepForm.get("dueDate");

                    // dueDate must be in yyyyMMddHHmmss. Whole hours are counted with truncation,
                    // so 1h59m ahead gives 1 and reaches the under-24 branch. 59 minutes ahead, or
                    // any past date, gives 0 or less and sets dateError.
                    LocalDateTime parsedDate = DateUtils.convertToLocalDateTime(dueDate, "yyyyMMddHHmmss");
                    long hours = LocalDateTime.now().until(parsedDate, ChronoUnit.HOURS);
                    if (hours < 1) {
                        dateError = R.string.error_smaller_hour;
                    } else if (hours < 24) {
                        // For a date 5 hours ahead, a first call without afterWarning sets
                        // dateWarning and reinstalls the callback. A second call with afterWarning
                        // true stores urgent and disableUrgent as true along with the date.
                        Boolean afterWarning = (Boolean) nextStepForm.get("afterWarning");
                        if (afterWarning != null && afterWarning) {
                            result.put("urgent", true);
                            result.put("disableUrgent", true);
                            result.put("dueDate", dueDate);
                        } else {
                            dateWarning = R.string.error_smaller_24hour;
                            onHandleCompleteCallback = callback;
                        }
                    } else {
                        // At 24 hours or more, urgent and disableUrgent are stored as null keys;
                        // StandardRequestStep reads a present null urgent as false.
                        result.put("urgent", null);
                        result.put("disableUrgent", null);
                        result.put("dueDate", dueDate);
                    }
                    // Only a result holding "dueDate" disables the step and is published. The
                    // error and warning paths report null so the screen can show the message.
                    if (result.containsKey("dueDate")) {
                        isDisabled = true;
                        onStepStateChanged.onChanged(result, null);
                    } else {
                        onStepStateChanged.onChanged(null, null);
                    }

                } else {
                    // With no form, the result is published with all three date fields null.
                    result.put("urgent", null);
                    result.put("disableUrgent", null);
                    result.put("dueDate", null);
                    isDisabled = true;
                    onStepStateChanged.onChanged(result, null);
                }
            };
        }
    }

    @Override
    public OnHandleCompleteCallback getOnHandleCompleteCallback() {
        return onHandleCompleteCallback;
    }

    public Integer getDateError() {
        return dateError;
    }

    public Integer getDateWarning() {
        return dateWarning;
    }

    @Override
    public void removeHandleCompleteCallback() {
        onHandleCompleteCallback = null;
    }

    @Override
    public String getDisplayValue() {
        return null;
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        return onRetryClickListener;
    }

    public void clearDateErrors() {
        dateWarning = null;
        dateError = null;
    }

    @Override
    public boolean isAbleToChange() {
        return true;
    }
}
