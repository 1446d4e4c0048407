/*
 * Carries the inputs and result callbacks of one paged business process load behind chainable
 * setters that each return the same instance. The callbacks factory reads the mode to choose which
 * paged callback to build and passes this whole object into that callback's constructor, so
 * whatever is set here is what that callback receives.
 */
package com.telvitia.bellerageonline.screens.business_processes.paged;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentResponse;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICallbackParams;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICenterLoaderCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IInitialLoadingContentSizeCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingFailureCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingSuccessCallback;

import java.util.HashMap;

/**
 * Implementation of the call backs parameters interface for the business processes presenter
 */
public class BusinessProcessCallbackParams implements ICallbackParams {

    /**
     * Each constant selects a different paged callback class in the callbacks factory.
     */
    public enum MODE {
         INITIAL,
         CHANGE_PARAMS,
         REFRESH
    }

    /**
     * Package-private with no default, so setMode must be called before the params reach the
     * factory: switching on a null mode throws a NullPointerException.
     */
    MODE mode;
    public IAppComponent appComponent;
    public ISchedulerProvider schedulerProvider;
    public String tabId;

    public ILoadingSuccessCallback<BusinessProcessesContentResponse> loadingSuccessCallback;
    public ILoadingFailureCallback loadingFailureCallback;
    public ICenterLoaderCallback centerLoaderCallback;
    /**
     * Boxed, so it stays null until setCurrentPage stores a value; that setter takes an int and so
     * never stores null.
     */
    public Integer page;
    public ILoadingSuccessCallback<BusinessProcessesContentResponse> refreshInitialCallback;
    public IInitialLoadingContentSizeCallback initialContentSizeCallback;
    public SortProps sortProps;
    /**
     * Stored by reference rather than copied, so later changes the caller makes to the map show up
     * through this object.
     */
    public HashMap<String, Object> filters;

    /**
     * Setters return this so a caller can build the params in one chained expression; none checks
     * its argument, so nulls are stored as given.
     */
    public BusinessProcessCallbackParams setMode(MODE mode){
        this.mode = mode;
        return this;
    }

    public BusinessProcessCallbackParams setAppComponent(IAppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public BusinessProcessCallbackParams setSchedulerProvider(ISchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
        return this;
    }

    public BusinessProcessCallbackParams setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public BusinessProcessCallbackParams setLoadingSuccessCallback(
            ILoadingSuccessCallback<BusinessProcessesContentResponse> loadingSuccessCallback) {
        this.loadingSuccessCallback = loadingSuccessCallback;
        return this;
    }

    public BusinessProcessCallbackParams setLoadingFailureCallback(
            ILoadingFailureCallback loadingFailureCallback) {

        this.loadingFailureCallback = loadingFailureCallback;
        return this;
    }

    public BusinessProcessCallbackParams setCenterLoaderCallback(
            ICenterLoaderCallback centerLoaderCallback) {

        this.centerLoaderCallback = centerLoaderCallback;
        return this;
    }

    public BusinessProcessCallbackParams setCurrentPage(int page) {
        this.page = page;
        return this;
    }

    public BusinessProcessCallbackParams setRefreshInitialCallback(
            ILoadingSuccessCallback<BusinessProcessesContentResponse> refreshInitialCallback) {

        this.refreshInitialCallback = refreshInitialCallback;
        return this;
    }

    public BusinessProcessCallbackParams setInitialContentSizeCallback(
            IInitialLoadingContentSizeCallback initialContentSizeCallback) {

        this.initialContentSizeCallback = initialContentSizeCallback;
        return this;
    }

    public BusinessProcessCallbackParams setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;
        return this;
    }

    public BusinessProcessCallbackParams setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        return this;
    }
}
