/*
 * Creates a single request from the fields listed in HELP_DESK_KEYS_LIST and reports the new
 * request id or an error to the callback on the main thread. The callback is kept in a field,
 * because both handlers are method references that get only the result. Either handler disposes
 * the subscription, nulls appComponent, schedulerProvider, requestId and the callback, so each
 * instance serves a single createRequest call.
 */
package com.telvitia.bellerageonline.utils.request_creator.concrete_creators;

import com.telvitia.bellerageonline.data.api.models.main.requests.CreatedRequestResponse;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HelpDeskRequestCreator implements RequestCreator {

    private ISchedulerProvider schedulerProvider;
    private Disposable disposable;
    private IAppComponent appComponent;
    private String requestId;
    private OnRequestCreatedCallback onRequestCreatedCallback;

    public HelpDeskRequestCreator(IAppComponent appComponent, ISchedulerProvider schedulersProvider) {
        this.appComponent = appComponent;
        this.schedulerProvider = schedulersProvider;
    }

    /**
     * Does nothing, and never calls the callback, when appComponent is null, which is the case
     * after an earlier call has finished.
     */
    @Override
    public void createRequest(Map<String, Object> fields, OnRequestCreatedCallback callback) {
        if (appComponent != null) {
            this.onRequestCreatedCallback = callback;

            disposable = appComponent.getApi()
                    .createRequest(createRequestCreationBody(fields))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(this::handleRequestCreated, this::handleRequestCreationError);
        }
    }


    /**
     * Keys not in HELP_DESK_KEYS_LIST are dropped; an empty input map gives an empty body.
     */
    private Map<String, Object> createRequestCreationBody(Map<String, Object> rawBody) {
        Map<String, Object> body = new HashMap<>();

        for (String key : rawBody.keySet()) {
            if (HELP_DESK_KEYS_LIST.contains(key)) {
                body.put(key, rawBody.get(key));
            }
        }
        return body;
    }

    /**
     * requestId is still null here, since it is only set on success, so the callback gets a null
     * id with the error.
     */
    private void handleRequestCreationError(Throwable error) {
        //disposing resources
        disposable.dispose();
        disposable = null;
        appComponent = null;
        schedulerProvider = null;

        if (onRequestCreatedCallback != null) {

            //error processing
            String mError;

            if (error.getMessage() != null) {
                // Messages containing both "interceptor" and "returned null" are shown as
                // "Internet is unavailable"; a null message becomes "Unknown error".
                if (error.getMessage().contains("interceptor") && error.getMessage().contains("returned null")) {
                    mError = "Internet is unavailable";
                } else {
                    mError = error.getMessage();
                }
            } else {
                mError = "Unknown error";
            }

            //invoking callback
            onRequestCreatedCallback.onRequestStateChanged(new HelpDeskCreationError(mError, null), requestId);
        }

        //clearing requestId
        requestId = null;

        //clearing callback
        onRequestCreatedCallback = null;
    }

    /**
     * Success always passes a null error together with the created request's id.
     */
    private void handleRequestCreated(CreatedRequestResponse createdRequestResponse) {
        //disposing resources
        disposable.dispose();
        disposable = null;
        appComponent = null;
        schedulerProvider = null;

        //setting request ID
        requestId = createdRequestResponse.getCreatedRequestGuid();

        if (onRequestCreatedCallback != null) {
            onRequestCreatedCallback.onRequestStateChanged(null, requestId);
        }

        //clearing requestId
        requestId = null;

        //clearing callback
        onRequestCreatedCallback = null;
    }

    private static class HelpDeskCreationError implements CreationError {

        private final String error;
        private final Object addition;

        public HelpDeskCreationError(String error, Object addition) {
            this.error = error;
            this.addition = addition;
        }

        @Override
        public String getError() {
            return error;
        }

        @Override
        public Object getAddition() {
            return addition;
        }
    }
}
