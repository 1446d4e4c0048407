package com.telvitia.bellerageonline.utils.paging_lib_new;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

/**
 * Implementation of logic to get data
 * Should be implemented by class that have real implementation of logic to fetch data for a Paged List
 * (i.e. class that perform requests to API, DB or Local Storage asynchronously)
 * @param <M> model that list represents
 * */
public interface IPagedCallback<M> {
    /**
     * Is called every time when is required to load initial data.
     * Create implementation of getting initial data (i.e. performs all type of required requests to API, DB, etc.)
     * @param loadInitialParams params that are required for loadInitial
     * @param callback receives the loaded data
     * */
    void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Integer> loadInitialParams,
                     @NonNull PageKeyedDataSource.LoadInitialCallback<Integer, M> callback);

    /**
     * Is called every time when is required to load data before the loaded data.
     * Create implementation of getting data before the loaded data (i.e. performs required request to
     * API, DB, etc.).
     * @param loadParams params that are required for loadBefore
     * @param callback receives the loaded data
     * */
    void loadBefore(@NonNull PageKeyedDataSource.LoadParams<Integer> loadParams,
                    @NonNull PageKeyedDataSource.LoadCallback<Integer, M> callback);

    /**
     * Is called every time when is required to load data after the loaded data.
     * Create implementation of getting data after the loaded data (i.e. performs required request to
     * API, DB, etc.).
     * @param loadParams params that are required for loadAfter
     * @param callback receives the loaded data
     * */
    void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Integer> loadParams,
                   @NonNull PageKeyedDataSource.LoadCallback<Integer, M> callback);

    /**
     * Is called when the list is detached.
     * */
    void onDetachList();
}
