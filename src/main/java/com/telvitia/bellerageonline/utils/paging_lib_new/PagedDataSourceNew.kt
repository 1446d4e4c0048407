package com.telvitia.bellerageonline.utils.paging_lib_new

import androidx.paging.PageKeyedDataSource

/**
 * The paging source passes its initial and later page loads to the supplied lambdas; every caller
 * uses Int page keys.
 */
class PagedDataSourceNew<K, T>(
    private val onLoadInitial: (PageKeyedDataSource.LoadInitialParams<K>, PageKeyedDataSource.LoadInitialCallback<K, T>) -> Unit,
    private val onLoadAfter: (PageKeyedDataSource.LoadParams<K>, PageKeyedDataSource.LoadCallback<K, T>) -> Unit
) : PageKeyedDataSource<K, T>() {


    override fun loadInitial(
        params: LoadInitialParams<K>,
        callback: LoadInitialCallback<K, T>
    ) {
        onLoadInitial(params, callback)
    }

    override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, T>) {
        onLoadAfter(params, callback)
    }

    /**
     * Loading goes forward only, so earlier pages are never requested.
     */
    override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, T>) {
        //Nothing
    }
}
