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
     * @param prefetchDistance is how many items from the end of the loaded content an access must be
     *                         for the next page to be requested via {@link IPagedCallback}
     * @param pageSize is a number of items in one page, that is loaded at a time
     * @return Configuration of a list, based on prefetchDistance and pageSize
     * */
    PagedList.Config getListConfig(int prefetchDistance, int pageSize);
}
