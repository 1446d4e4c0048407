/*
 * View model that runs the request-creation steps one at a time and publishes their state to the
 * screen. Steps come from a factory for the given mode and report results through a callback; the
 * results are merged into one shared map, which either advances to the next step or, after the
 * last step, is handed to the app's request creator. currentStepIndex is the only cursor: onResume
 * starts step 0 once, the results callback moves it forward, and handlePrevStep moves it back,
 * skipping steps that cannot be changed. onDestroy completes every stream and drops all state, so
 * no call should follow it.
 */
package com.telvitia.bellerageonline.screens.new_request;

import android.view.View;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.models.StepsCreatorFactory;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class NewRequestViewModel implements INewRequestViewModel {

    /**
     * Behavior subjects replay their latest value, so the screen's new subscription on each resume
     * redraws the steps and buttons.
     */
    @Nullable
    private Subject<List<RequestCreationStep>> requestCreationStepsSubject = BehaviorSubject.create();
    @Nullable
    private Subject<IStepObject> currentStepSubject = BehaviorSubject.create();
    /**
     * Publish subjects do not replay, so events emitted while the screen is paused are lost.
     */
    @Nullable
    private Subject<ILoadingObject> loadingCreationSubject = PublishSubject.create();
    @Nullable
    private Subject<View> errorViewSubject = PublishSubject.create();
    /**
     * Answers gathered from all steps, keyed by name; it starts with the mode under
     * "requestCreatorMode" and is passed to each step and to the request creator.
     */
    @Nullable
    private Map<String, Object> resultMap = new HashMap<>();
    @Nullable
    private List<RequestCreationStep> steps;
    @Nullable
    private App app;
    private int mode;
    /**
     * -1 means no step has started yet.
     */
    private int currentStepIndex = -1;
    /**
     * Set on each resume so the retry that follows it is swallowed once.
     */
    private boolean afterResume = true;

    @Override
    public void onCreate(int mode, App app) {
        StepsCreatorFactory stepsCreatorFactory = new StepsCreatorFactory();
        this.mode = mode;
        Objects.requireNonNull(resultMap).put("requestCreatorMode", mode);
        // Each step gets this view model's result and retry callbacks.
        steps = stepsCreatorFactory.create(mode, this::handleStepStateChanged, this::handleStepLoadingRetry);
        this.app = app;
    }

    @Override
    public void onDestroy() {
        // Completing the subjects ends the screen's subscriptions before the references are
        // dropped.
        if (requestCreationStepsSubject != null) {
            requestCreationStepsSubject.onComplete();
            requestCreationStepsSubject = null;
        }
        if (currentStepSubject != null) {
            currentStepSubject.onComplete();
            currentStepSubject = null;
        }
        if (errorViewSubject != null) {
            errorViewSubject.onComplete();
            errorViewSubject = null;
        }
        if (loadingCreationSubject != null) {
            loadingCreationSubject.onComplete();
            loadingCreationSubject = null;
        }
        resultMap = null;
        steps = null;
        app = null;
    }

    @Override
    public Observable<List<RequestCreationStep>> getStepsSubject() {
        return requestCreationStepsSubject;
    }

    @Override
    public Observable<IStepObject> getCurrentStepSubject() {
        return currentStepSubject;
    }

    @Override
    public Observable<ILoadingObject> getLoadingCreationSubject() {
        return loadingCreationSubject;
    }

    @Override
    public Observable<View> getErrorViewSubject() {
        return errorViewSubject;
    }

    @Override
    public void handleStepLoadingRetry(View v) {
        // Restarts the current step with the shared map; the first call after a resume only clears
        // the flag.
        if (currentStepIndex != -1 && !afterResume) {
            RequestCreationStep step = steps != null ? steps.get(currentStepIndex) : null;
            if (step != null && app != null) {
                step.start(resultMap, app.getAppComponent().getApi());
            }
        } else if (afterResume) {
            afterResume = false;
        }
    }

    @Override
    public void handlePrevStep() {
        // Going back calls the left step's handlePrevStep, then moves to the earlier step; a step
        // that cannot change is skipped by recursing, e.g. from 3 with step 2 fixed it lands on 1,
        // and recursion stops at 0.
        if (currentStepIndex > 0) {
            RequestCreationStep step = steps != null ?
                    steps.get(currentStepIndex) : null;
            if (step != null) {
                step.handlePrevStep();
            }
            currentStepIndex--;
            step = steps != null ?
                    steps.get(currentStepIndex) : null;
            if (step != null) {
                step.handleReturnedToStep();
                if (step.isAbleToChange()) {
                    if (requestCreationStepsSubject != null) {
                        requestCreationStepsSubject.onNext(steps);
                    }
                    if (currentStepSubject != null) {
                        currentStepSubject.onNext(new StepObject(currentStepIndex,
                                                                 steps.size(),
                                                                 step.isNextByButton(),
                                                                 true));
                    }
                } else {
                    handlePrevStep();
                }
            }
        }
    }

    @Override
    public void handleNextStep() {
        // Does not move the index; forward moves happen only in toNextStep, which runs from
        // onResume and from the results callback.
        RequestCreationStep step = steps != null ? steps.get(currentStepIndex) : null;
        if (step != null && requestCreationStepsSubject != null) {
            step.handleComplete();
            requestCreationStepsSubject.onNext(steps);
        }
    }

    @Override
    public void onResume() {
        afterResume = true;
        // Only the first resume starts a step; later resumes keep the current position.
        if (currentStepIndex < 0) {
            toNextStep();
        }
    }

    @Override
    public boolean isFirstStep() {
        return currentStepIndex == 0;
    }

    @Override
    public boolean hasValues() {
        // Throws after onDestroy has cleared the map.
        return Objects.requireNonNull(resultMap).size() > 0;
    }

    private void toNextStep() {
        // Does nothing, not even moving the index, until the app's API is available.
        if (app != null && app.getAppComponent() != null && app.getAppComponent().getApi() != null) {
            currentStepIndex++;
            RequestCreationStep step = steps != null &&
                    steps.size() > currentStepIndex ?
                    steps.get(currentStepIndex) :
                    null;
            if (step != null) {
                // The position is published before start, so the screen's buttons match the step
                // while it loads.
                if (currentStepSubject != null) {
                    currentStepSubject.onNext(new StepObject(currentStepIndex,
                                                             steps.size(),
                                                             step.isNextByButton(),
                                                             false));
                }
                step.start(resultMap, app.getAppComponent().getApi());
            }
        }
    }

    private void handleStepStateChanged(Map<String, Object> result, View errorView) {
        if (result != null && resultMap != null) {
            // A null value removes its key, e.g. {a:1, b:null} applied to {b:2} gives {a:1}.
            for (String key : result.keySet()) {
                if (result.get(key) != null) {
                    resultMap.put(key, result.get(key));
                } else {
                    resultMap.remove(key);
                }
            }
            // Advances while steps remain; a result from the last step creates the request.
            if (steps != null && steps.size() - 1 > currentStepIndex) {
                toNextStep();
            } else {
                createRequest();
            }
        } else if (result == null) {
            if (requestCreationStepsSubject != null) {
                requestCreationStepsSubject.onNext(steps);
            }
        }
        // An error view is forwarded independently of the result, for the screen to scroll to it.
        if (errorView != null && errorViewSubject != null) {
            errorViewSubject.onNext(errorView);
        }
    }

    private void createRequest() {
        if (app != null) {
            // Loading is shown before the creator is called, so the screen blocks back navigation
            // during creation.
            Objects.requireNonNull(loadingCreationSubject)
                    .onNext(new LoadingObject(true, null, null));
            app.getRequestCreator(mode)
                    .createRequest(resultMap, this::handleRequestCreated);
        }
    }

    private void handleRequestCreated(RequestCreator.CreationError error, String bpId) {
        if (loadingCreationSubject != null) {
            // A null error means success; the id identifies the created request.
            loadingCreationSubject.onNext(new LoadingObject(false, error, bpId));
        }
    }

    /**
     * Immutable snapshot of the current position, built anew for each emission.
     */
    private static class StepObject implements IStepObject {
        private final int currentStep;
        private final int stepsCount;
        private final boolean isNextByButton;
        private final boolean changedByBack;

        public StepObject(int currentStep, int stepsCount, boolean isNextByButton, boolean changedByBack) {
            this.currentStep = currentStep;
            this.stepsCount = stepsCount;
            this.isNextByButton = isNextByButton;
            this.changedByBack = changedByBack;
        }

        @Override
        public int getCurrentStep() {
            return currentStep;
        }

        @Override
        public int getStepsCount() {
            return stepsCount;
        }

        @Override
        public boolean isNextByButton() {
            return isNextByButton;
        }

        @Override
        public boolean changedByBack() {
            return changedByBack;
        }
    }

    /**
     * Immutable creation state: loading with no error or id, or finished with an error, an id, or
     * both.
     */
    private static class LoadingObject implements ILoadingObject {
        private final boolean isLoading;
        private final RequestCreator.CreationError error;
        private final String requestId;

        public LoadingObject(boolean isLoading, RequestCreator.CreationError error, String requestId) {
            this.isLoading = isLoading;
            this.error = error;
            this.requestId = requestId;
        }

        @Override
        public boolean isLoading() {
            return isLoading;
        }

        @Override
        public RequestCreator.CreationError getError() {
            return error;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }
    }
}
