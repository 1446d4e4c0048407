/*
 * Loads the step list of one request and, on demand, the users of a step's role. initialLoading()
 * fetches the steps on the io scheduler while an overlapping loader is shown, then puts the result
 * into the view's adapter on the main thread. toggleRoleUsers() is called per step: when the step
 * has no users yet, it requests them by the guid of the step's task and marks the step as loading,
 * then refreshes the whole list. Both requests show a short toast with the error on failure, and
 * each view access is guarded by a null check on the view.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessRoleUser;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStep;
import com.telvitia.bellerageonline.data.api.models.business_process.UsersByRoleBody;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.SimpleRecyclerAdapter;

import android.widget.Toast;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public class BusinessProcessProtocolPresenter extends BasePresenterNew<IBusinessProcessProtocolView> {

    /**
     * Request id, passed to both API calls.
     */
    private final String requestId;

    /**
     * One flag that is written on each users request and then copied into the step being loaded.
     */
    private boolean isLoadingUsers = false;

    public BusinessProcessProtocolPresenter(IBusinessProcessProtocolView view, IAppComponent appComponent, ISchedulerProvider schedulerProvider, String requestId) {
        super(view, appComponent, schedulerProvider);
        this.requestId = requestId;
    }

    @Override
    protected void initialLoading() {
        // Without an app component nothing is requested and no loader appears.
        if (appComponent != null) {
            if (view != null) {
                view.showOverlappingLoader(view.getContext().getResources().getString(R.string.content_uploading));
            }
            appComponent.getApi().getProtocol(requestId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<List<BusinessProcessStep>>() {
                        @Override
                        public void onSuccess(List<BusinessProcessStep> businessProcessSteps) {
                            // The cast requires the view's adapter to be a SimpleRecyclerAdapter;
                            // the returned steps replace its items.
                            if (view != null) {
                                view.hideOverlappingLoader();
                                ((SimpleRecyclerAdapter) view.getAdapter())
                                        .setItems(businessProcessSteps);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                                showError(e);
                            }
                        }
                    });
        }
    }

    /**
     * Precondition: step.getUsersByRole() returns a non-null list, because isEmpty() is called on
     * it directly.
     */
    public void toggleRoleUsers(BusinessProcessStep step){
        // Each step loads the users of its own role; a step that has them shows them again.
        if (step.getUsersByRole().isEmpty()){
            // While this flag is true, the row shows a loader instead of the list. A failed
            // request clears it as well, so the row stops loading.
            isLoadingUsers = true;
            if (appComponent != null)
                appComponent.getApi().getUsersByRole(requestId, new UsersByRoleBody().setTaskGuid(step.getTask().getGuid()))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(new DisposableSingleObserver<List<BusinessProcessRoleUser>>() {
                            @Override
                            public void onSuccess(List<BusinessProcessRoleUser> businessProcessRoleUsers) {
                                isLoadingUsers = false;
                                step.setLoadingUsers(isLoadingUsers);
                                step.setUsersByRole(businessProcessRoleUsers);
                                if (view != null)
                                    view.getAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                isLoadingUsers = false;
                                step.setLoadingUsers(isLoadingUsers);
                                if (view != null) {
                                    view.getAdapter().notifyDataSetChanged();
                                    showError(e);
                                }
                            }
                        });
            // Copies the flag, set to true above, into the step so the refresh below draws its
            // loader, unless a callback has already cleared it.
            step.setLoadingUsers(isLoadingUsers);
        } else {
            // A step that already holds users is not marked as loading and sends no request.
            step.setLoadingUsers(false);
        }
        // Runs in both branches, so the opened state that the caller toggled is redrawn even when
        // no request is made.
        if (view != null)
            view.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void startRefreshingContent(boolean isInitialized) {

    }

    @Override
    public void stopRefreshingContent() {

    }

    /**
     * Uses the throwable's message, or its toString() when the message is null; callers check the
     * view for null before calling this.
     */
    private void showError(Throwable e) {
        String message = e.getMessage();
        Toast.makeText(view.getContext(), message != null ? message : e.toString(), Toast.LENGTH_SHORT).show();
    }
}
