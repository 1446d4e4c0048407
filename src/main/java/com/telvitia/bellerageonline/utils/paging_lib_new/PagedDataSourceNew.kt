package com.telvitia.bellerageonline.utils.paging_lib_new

import androidx.paging.PageKeyedDataSource

/**
 * The paging source passes its initial and later page loads to the supplied lambdas, with page
 * keys of type Int.
 */
class PagedDataSourceNew<T>(
    private val onLoadInitial: (PageKeyedDataSource.LoadInitialParams<Int>, PageKeyedDataSource.LoadInitialCallback<Int, T>) -> Unit,
    private val onLoadAfter: (PageKeyedDataSource.LoadParams<Int>, PageKeyedDataSource.LoadCallback<Int, T>) -> Unit
) : PageKeyedDataSource<Int, T>() {


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, T>
    ) {
        onLoadInitial(params, callback)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        onLoadAfter(params, callback)
    }

    /**
     * Loading goes forward only, so earlier pages are never requested.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        //Nothing
    }
}
