package com.telvitia.bellerageonline.utils.paging_lib_new;

import androidx.paging.PagedList;

import java.util.concurrent.Executor;

/**
 * Base interface for factory with implementation of Executor and DataSourceFactory.
 * Should be implemented by class, that have Paged List logic
 * @param <M> Model that is represented in a list
 * */
public interface IPagedFactory<M> {
    /**
     * Returns factory that is used to get data via DataSource.
     * The factory returns {@link IPagedCallback} implementation
     * */
    ICallbacksFactory<M> getCallbacksFactory();

    /**
     * Returns Executor used by paging library (for background thread).
     * */
    Executor getPagedExecutor();

    /**
     * Returns list config params.
     * @param pageSize is a number of items, that we will trying to retrieve in requests in {@link IPagedCallback}
     * @param initialLoadSize is a number of items, that we will trying to retrieve in a request in
     *                        {@link IPagedCallback#loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams, androidx.paging.PageKeyedDataSource.LoadInitialCallback)}.
     * @return Configuration of a list, based on pageSize and initialLoadSize
     * */
    PagedList.Config getListConfig(int pageSize, int initialLoadSize);
}
