/*
 * Contract between the new-request screen and its view model: the screen forwards lifecycle calls,
 * button presses and retries, and gets back the step list, the current step position, the
 * request-creation progress and the views to scroll to, each as an RxJava stream.
 */
package com.telvitia.bellerageonline.screens.new_request;

import android.view.View;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;

import io.reactivex.Observable;

import java.util.List;

public interface INewRequestViewModel {

    interface IStepObject {
        int getCurrentStep();
        int getStepsCount();
        boolean isNextByButton();
        /**
         * True when the step was reached by going back, not forward.
         */
        boolean changedByBack();
    }

    interface ILoadingObject {
        boolean isLoading();
        RequestCreator.CreationError getError();
        String getRequestId();
    }

    void onCreate(int mode, App app);

    void onDestroy();

    Observable<List<RequestCreationStep>> getStepsSubject();

    Observable<IStepObject> getCurrentStepSubject();

    Observable<ILoadingObject> getLoadingCreationSubject();

    Observable<View> getErrorViewSubject();

    void handleStepLoadingRetry(View view);

    void handlePrevStep();

    void handleNextStep();

    void onResume();

    boolean isFirstStep();

    boolean hasValues();
}
