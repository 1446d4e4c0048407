/*
 * Loads business processes for the tab named in the shared params into a PageKeyedDataSource,
 * taking each page from the app API. loadInitial requests the tab's content with no page number
 * and shows a center loader while the request runs. loadAfter then requests numbered pages,
 * starting at key 2 and adding one after each page. Requests run on the provider's io scheduler
 * and deliver results on its main-thread scheduler. Both loads read their inputs from
 * callbackParams at call time, and once onDetachList clears it, later loads return at once.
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
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedCallback;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;

public class BusinessProcessChangeParamsCallback implements IPagedCallback<BusinessProcess> {

    /**
     * Single source of tab id, filters, sort props, app component, schedulers and UI callbacks for
     * every load; it is the only mutable state and is null after onDetachList.
     */
    private BusinessProcessCallbackParams callbackParams;

    /**
     * Keeps the given object by reference, so field changes made by its holder before a load are
     * picked up by that load.
     */
    public BusinessProcessChangeParamsCallback(BusinessProcessCallbackParams callbackParams) {
        this.callbackParams = callbackParams;
    }

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> params,
                            @NonNull final PageKeyedDataSource.LoadInitialCallback<Integer, BusinessProcess> callback) {
        // After detach there are no inputs, so the method returns without starting a request or
        // calling the paging callback.
        if (callbackParams == null) return;
        final String tabId = callbackParams.tabId;
        SortProps sortProps = callbackParams.sortProps;
        HashMap<String, Object> filters = callbackParams.filters;
        IAppComponent appComponent = callbackParams.appComponent;
        ISchedulerProvider schedulerProvider = callbackParams.schedulerProvider;

        // call server side to get page content for tab
        final IInitialLoadingContentSizeCallback sizeCallback = callbackParams.initialContentSizeCallback;
        // The loader is shown before the null check on appComponent, so with no component it stays
        // visible; it is hidden only when the request completes.
        callbackParams.centerLoaderCallback.show();
        // Without an app component no API is reachable, so no request is made.
        if (appComponent != null) {
            appComponent
                    .getApi()
                    .getBusinessProcessesContent(new BusinessProcessesContentBody().setTabId(tabId).setFilters(filters).setSortProps(sortProps))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<BusinessProcessesContentResponse>() {
                        @Override
                        public void onSuccess(BusinessProcessesContentResponse businessProcessesContentResponse) {
                            List<BusinessProcess> businessProcesses = businessProcessesContentResponse.getContent();
                            // The field is read again here because onDetachList may have cleared
                            // it while the request was in flight.
                            if (callbackParams != null && callbackParams.centerLoaderCallback != null) {
                                callbackParams.centerLoaderCallback.hide();
                            }
                            // The size listener hears the item count before the paging list
                            // receives the items.
                            if (sizeCallback != null) sizeCallback.onResponse(businessProcesses.size());
                            // Position 0 and a total equal to the page size describe exactly this
                            // page; the null previous key means loadBefore is never requested, and
                            // next key 2 makes the first loadAfter ask for page 2.
                            callback.onResult(businessProcesses, 0, businessProcesses.size(), null, 2);
                        }

                        // On failure the loader is hidden, but nothing else is reported and the
                        // paging callback is never called, so the list stays without its first page.
                        @Override
                        public void onError(Throwable e) {
                            if (callbackParams != null && callbackParams.centerLoaderCallback != null) {
                                callbackParams.centerLoaderCallback.hide();
                            }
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
        // Read before the null check; on the first append this is the 2 passed from loadInitial.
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
                            // Each page advances the key by one, so page 2 hands over key 3, then
                            // 4, and so on.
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
        // Dropping the params makes any later load return at once, while requests already sent
        // still finish with the values they captured.
        callbackParams = null;
    }

}
