/*
 * Reloads business processes for a tab into a PageKeyedDataSource, starting from the page number
 * stored in the shared params rather than from the first page. loadInitial sends that page with
 * the all-pages flag set, reports the response to an optional refresh listener and the item count
 * to an optional size listener. It then hands page + 1 to the paging list as the next key, which
 * loadAfter uses to request further numbered pages one at a time. Results arrive on the
 * main-thread scheduler, and after onDetachList both loads return without a request.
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
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingSuccessCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedCallback;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;

public class BusinessProcessRefreshCallback implements IPagedCallback<BusinessProcess> {

    /**
     * Inputs for every load, including the page to restore; null after onDetachList.
     */
    private BusinessProcessCallbackParams callbackParams;

    public BusinessProcessRefreshCallback(BusinessProcessCallbackParams callbackParams) {
        this.callbackParams = callbackParams;
    }

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> params,
                            @NonNull final PageKeyedDataSource.LoadInitialCallback<Integer, BusinessProcess> callback) {
        // After detach no request is made and the paging callback is not called.
        if (callbackParams == null) return;
        // The page comes from the shared params, because the paging library's initial params carry
        // no page key here.
        final int page = callbackParams.page;
        final String tabId = callbackParams.tabId;
        SortProps sortProps = callbackParams.sortProps;
        HashMap<String, Object> filters = callbackParams.filters;
        IAppComponent appComponent = callbackParams.appComponent;
        ISchedulerProvider schedulerProvider = callbackParams.schedulerProvider;

        // Captured as a final local so it survives a detach that happens before the response.
        final ILoadingSuccessCallback refreshCallback = callbackParams.refreshInitialCallback;
        final IInitialLoadingContentSizeCallback sizeCallback = callbackParams.initialContentSizeCallback;

        if (appComponent != null) {
            appComponent
                    .getApi()
                    .getBusinessProcessesContent(new BusinessProcessesContentBody().setPage(page).setTabId(tabId).setAllPages(true).setFilters(filters).setSortProps(sortProps))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BusinessProcessesContentResponse>() {
                        @Override
                        public void onSuccess(BusinessProcessesContentResponse businessProcessesContentResponse) {
                            List<BusinessProcess> businessProcesses = businessProcessesContentResponse.getContent();
                            if (refreshCallback != null) {
                                // The refresh listener receives the full response before the list
                                // is filled.
                                refreshCallback.onResponse(businessProcessesContentResponse);
                            }
                            if (sizeCallback != null) sizeCallback.onResponse(businessProcesses.size());
                            // The next key continues after the stored page: with page 3 the first
                            // loadAfter asks for page 4; the null previous key keeps loadBefore
                            // from being called.
                            callback.onResult(businessProcesses, 0, businessProcesses.size(), null, page + 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<Integer> params,
                           @NonNull PageKeyedDataSource.LoadCallback<Integer, BusinessProcess> callback) {

    }

    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Integer> params,
                          @NonNull final PageKeyedDataSource.LoadCallback<Integer, BusinessProcess> callback) {
        // For the first append this is the stored page + 1 from loadInitial.
        final int page = params.key;
        if (callbackParams == null) return;
        String tabId = callbackParams.tabId;
        SortProps sortProps = callbackParams.sortProps;
        HashMap<String, Object> filters = callbackParams.filters;
        IAppComponent appComponent = callbackParams.appComponent;
        ISchedulerProvider schedulerProvider = callbackParams.schedulerProvider;

        if (appComponent != null) {
            appComponent
                    .getApi()
                    .getBusinessProcessesContent(new BusinessProcessesContentBody().setPage(page).setTabId(tabId).setFilters(filters).setSortProps(sortProps))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BusinessProcessesContentResponse>() {
                        @Override
                        public void onSuccess(BusinessProcessesContentResponse businessProcessesContentResponse) {
                            List<BusinessProcess> businessProcesses = businessProcessesContentResponse.getContent();
                            // Advances one page per append, so page 4 hands over key 5.
                            callback.onResult(businessProcesses, page + 1);
                        }

                        @Override
                        public void onError(Throwable e) {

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
