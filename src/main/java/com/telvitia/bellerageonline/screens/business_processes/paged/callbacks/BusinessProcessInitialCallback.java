/*
 * Fetches business processes for a PageKeyedDataSource using only the filters and sort props from
 * the shared params, with no tab id. loadInitial sends one unnumbered request and reports the full
 * response to an optional success listener, the item count to an optional size listener, and
 * errors to an optional failure listener. loadAfter then requests numbered pages from key 2
 * onward. Results arrive on the provider's main-thread scheduler, and after onDetachList both
 * loads return without a request.
 */
package com.telvitia.bellerageonline.screens.business_processes.paged.callbacks;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentBody;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentResponse;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.business_processes.paged.BusinessProcessCallbackParams;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.paging_lib_new.IInitialLoadingContentSizeCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingFailureCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingSuccessCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedCallback;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;

public class BusinessProcessInitialCallback implements IPagedCallback<BusinessProcess> {

    /**
     * Inputs for every load; null once onDetachList runs.
     */
    private BusinessProcessCallbackParams callbackParams;

    public BusinessProcessInitialCallback(BusinessProcessCallbackParams callbackParams) {
        this.callbackParams = callbackParams;
    }

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> params,
                            @NonNull final PageKeyedDataSource.LoadInitialCallback<Integer, BusinessProcess> callback) {
        // After detach no request is made and the paging callback is not called.
        if (callbackParams == null) return;
        IAppComponent appComponent = callbackParams.appComponent;
        ISchedulerProvider schedulerProvider = callbackParams.schedulerProvider;
        // The listeners are copied into final locals so the observer can use them even if the
        // params are cleared before the response arrives.
        final ILoadingSuccessCallback successCallback = callbackParams.loadingSuccessCallback;
        final ILoadingFailureCallback failureCallback = callbackParams.loadingFailureCallback;
        final IInitialLoadingContentSizeCallback sizeCallback = callbackParams.initialContentSizeCallback;
        SortProps sortProps = callbackParams.sortProps;
        HashMap<String, Object> filters = callbackParams.filters;

        if (appComponent != null) {
            appComponent
                    .getApi()
                    .getBusinessProcessesContent(new BusinessProcessesContentBody().setFilters(filters).setSortProps(sortProps))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BusinessProcessesContentResponse>() {
                        @Override
                        public void onSuccess(BusinessProcessesContentResponse businessProcessesContentResponse) {
                            List<BusinessProcess> businessProcesses = businessProcessesContentResponse.getContent();
                            if (successCallback != null) {
                                // The success listener gets the whole response, not just its
                                // content list.
                                successCallback.onResponse(businessProcessesContentResponse);
                            }
                            if (sizeCallback != null) sizeCallback.onResponse(businessProcesses.size());
                            // Next key 2 starts appending at page 2; the null previous key stops
                            // the paging library from calling loadBefore.
                            callback.onResult(businessProcesses, 0, businessProcesses.size(), null, 2);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (failureCallback != null) {
                                // Errors go to the failure listener only if one was supplied; the
                                // paging callback gets no result in either case.
                                failureCallback.onThrowable(e);
                            }
                        }
                    });
        }
    }

    @Override
    public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<Integer> params,
                           @NonNull PageKeyedDataSource.LoadCallback<Integer, BusinessProcess> callback) {
        // Never reached in practice, because loadInitial gives no previous key.
        return;
    }

    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Integer> params,
                          @NonNull final PageKeyedDataSource.LoadCallback<Integer, BusinessProcess> callback) {
        // For the first append this is 2, from loadInitial.
        final int page = params.key;
        if (callbackParams == null) return;
        IAppComponent appComponent = callbackParams.appComponent;
        ISchedulerProvider schedulerProvider = callbackParams.schedulerProvider;
        SortProps sortProps = callbackParams.sortProps;
        HashMap<String, Object> filters = callbackParams.filters;
        if (appComponent != null) {
            appComponent
                    .getApi()
                    .getBusinessProcessesContent(new BusinessProcessesContentBody().setPage(page).setFilters(filters).setSortProps(sortProps))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BusinessProcessesContentResponse>() {
                        @Override
                        public void onSuccess(BusinessProcessesContentResponse businessProcessesContentResponse) {
                            List<BusinessProcess> businessProcesses = businessProcessesContentResponse.getContent();
                            // Passing page + 1 lets the next append request the following page,
                            // for example 2 then 3.
                            callback.onResult(businessProcesses, page + 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onDetachList() {
        // Later loads see null and return immediately.
        callbackParams = null;
    }
}
