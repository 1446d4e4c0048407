/*
 * Creates a request, then a business process tied to the new request's id, and optionally tags
 * that request, all as one RxJava chain. The chain runs on the io scheduler and reports once to
 * the callback on the main thread. The requestId field is shared by the chain, the tag body, the
 * error builder and both handlers. Either handler disposes the subscription and nulls appComponent
 * and schedulersProvider, so each instance serves a single createRequest call.
 */
package com.telvitia.bellerageonline.utils.request_creator.concrete_creators;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.tags.PostTagsBody;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Response;

public class BusinessProcessCreator implements RequestCreator {

    private DefaultSchedulerProvider schedulersProvider;
    private Disposable disposable;
    private IAppComponent appComponent;
    /**
     * Set from the create-request response and kept until the callback has run, so the tag body
     * and the error additions can use it.
     */
    private String requestId;

    public BusinessProcessCreator(IAppComponent appComponent, DefaultSchedulerProvider schedulersProvider) {
        this.appComponent = appComponent;
        this.schedulersProvider = schedulersProvider;
    }


    /**
     * Does nothing, and never calls the callback, when appComponent is null, which is the case
     * after any earlier call has finished.
     */
    @Override
    public void createRequest(Map<String, Object> fields, OnRequestCreatedCallback callback) {
        if (appComponent != null) {
            IApi api = appComponent.getApi();

            Single<Response<Object>> single = api.createRequest(createRequestCreationBody(fields))
                    .flatMap(createdRequestResponse -> {
                        // The business process call needs the id of the request created just
                        // before it, so the two calls are chained with flatMap rather than run in
                        // parallel.
                        requestId = createdRequestResponse.getCreatedRequestGuid();
                        return api.createBusinessProcess(requestId, createBPCreationBody(fields));
                    });

            if (fields.get("tagId") != null) {
                // A successful business process response is replaced by the tag response; a failed
                // one is passed on without posting the tag.
                single = single.flatMap((Function<Response<Object>, SingleSource<Response<Object>>>) responseBP -> responseBP.isSuccessful() ? api.postTags("add", createTagsBody(fields)) : Single.just(responseBP));
            }

            // The handlers below run on the main thread, so the callback can touch UI state; an
            // exception thrown in any flatMap step, such as the ones from createBPCreationBody,
            // ends up in the error handler.
            disposable = single.subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.mainThread())
                    .subscribe(
                            response -> {
                                handleRequestCreated(response, callback);
                            },
                            error -> {
                                handleRequestCreationError(error, callback);
                            }
                    );
        }
    }

    /**
     * A tagId that is not a String throws ClassCastException here, inside flatMap, and so reaches
     * the error handler.
     */
    private PostTagsBody createTagsBody(Map<String, Object> rawBody) {
        return new PostTagsBody()
                .setRequestId(requestId)
                .setTags(Collections.singletonList((String) rawBody.get("tagId")));
    }

    /**
     * Example: bpRequisites {"name": "x", 5: "y"} with bpTypeInt 3 gives {"name": "x",
     * "isNewRequest": true, "bpType": 3}; non-String keys are dropped, and a bpRequisites that is
     * not a Map throws ClassCastException.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private Map<String, Object> createBPCreationBody(Map<String, Object> rawBody) throws Exception {
        Object bpRequisites = rawBody.get("bpRequisites");
        Object bpType = rawBody.get("bpTypeInt");

        if (bpRequisites == null) throw new Exception("Null requisites");
        if (bpType == null) throw new Exception("Null bpType");

        Map<String, Object> body = new HashMap<>();
        Map<Object, Object> requisites = (Map<Object, Object>) bpRequisites;

        for (Object o : requisites.keySet()) {
            if (o instanceof String) {
                body.put((String) o, requisites.get(o));
            }
        }
        // Put after the copy loop, so these two values replace any requisite with the same key.
        body.put("isNewRequest", true);
        body.put("bpType", bpType);
        return body;
    }


    @SuppressWarnings("ConstantConditions")
    private Map<String, Object> createRequestCreationBody(Map<String, Object> rawBody) {
        Map<String, Object> body = new HashMap<>();

        for (String key : rawBody.keySet()) {
            if (REQUEST_KEYS_LIST.contains(key)) {
                body.put(key, rawBody.get(key));
            }
        }
        return body;
    }

    /**
     * Handles network and mapping failures; the addition is null, and the requestId passed on is
     * whatever the chain had set before failing.
     */
    private void handleRequestCreationError(Throwable error, OnRequestCreatedCallback callback) {
        //disposing resources
        disposable.dispose();
        disposable = null;
        appComponent = null;
        schedulersProvider = null;

        if (callback != null) {

            //error processing
            String mError;

            if (error.getMessage() != null) {
                // For example, a message such as "interceptor ... returned null" becomes "Internet
                // is unavailable".
                if (error.getMessage().contains("interceptor") && error.getMessage().contains("returned null")) {
                    mError = "Internet is unavailable";
                } else {
                    mError = error.getMessage();
                }
            } else {
                mError = "Unknown error";
            }

            //invoking callback
            callback.onRequestStateChanged(new BPCreationError(mError, null), requestId);
        }

        //clearing requestId
        requestId = null;
    }

    /**
     * An HTTP error response reaches this method rather than the error handler, so its error is
     * built from the response; success passes a null error.
     */
    private void handleRequestCreated(Response<Object> response, OnRequestCreatedCallback callback) {
        //disposing resources
        disposable.dispose();
        disposable = null;
        appComponent = null;
        schedulersProvider = null;

        //invoking callback
        if (callback != null)
            callback.onRequestStateChanged((response.isSuccessful()) ? null : createCreationError(response), requestId);

        //clearing requestId
        requestId = null;
    }

    private BPCreationError createCreationError(Response<Object> response) {
        //error body processing
        try {
            // A non-empty error body wins over the path-based codes; a null body makes
            // requireNonNull throw, which is caught, and the path check is used instead.
            String errorBody = Objects.requireNonNull(response.errorBody()).string();
            if (!errorBody.isEmpty())
            return new BPCreationError(errorBody, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //calculating error type and returning needed
        List<String> pathSegments = response.raw().request().url().pathSegments();
        if (pathSegments.contains("create_request")) return new BPCreationError("req_error", null);
        if (pathSegments.contains("business_process") && pathSegments.contains("create"))
            return new BPCreationError("bp_error", requestId);
        if (pathSegments.contains("tags")) return new BPCreationError("tag_error", requestId);
        return new BPCreationError("unknown_error", null);
    }

    /**
     * Pairs an error text with an optional addition, which here is the requestId for
     * business-process and tag failures.
     */
    private static class BPCreationError implements CreationError {

        private final String error;
        private final Object addition;

        public BPCreationError(String error, Object addition) {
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
