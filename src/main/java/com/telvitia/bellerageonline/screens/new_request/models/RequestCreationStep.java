/*
 * Declares what one step of request creation exposes to its host: state queries (loading, visible,
 * disabled, data), a start call that receives the accumulated result map and an API handle,
 * user-action handling, and back and return notifications. The nested callback interfaces carry a
 * step's result map and an optional view back to the caller.
 */
package com.telvitia.bellerageonline.screens.new_request.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.IApi;

import java.util.Map;

public interface RequestCreationStep {
    String getDisplayValue();
    String getStepKey();
    Object getData();
    boolean hasData();
    boolean isLoading();
    boolean isVisible();
    boolean isDisabled();
    boolean isAbleToChange();
    void start(Map<String, Object> currentResultMap, IApi api);
    void handleAction(Context context, Object data);
    interface OnHandleCompleteCallback {
        void onHandleComplete(Map<String, Object> completeResult, View view);
    }

    /**
     * May be null; in the steps shown it is non-null only after handleComplete has run on a step
     * that holds data.
     */
    @Nullable
    OnHandleCompleteCallback getOnHandleCompleteCallback();
    View.OnClickListener getRetryClickListener();
    void handlePrevStep();
    void handleReturnedToStep();

    interface OnStepStateChanged {
        void onChanged(Map<String, Object> value, View view);
    }

    interface OnRetryCallback {
        void onRetry(View view);
    }

    boolean isNextByButton();
    void handleComplete();
    void removeHandleCompleteCallback();
}
