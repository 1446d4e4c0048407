/*
 * Strategy a PagedDataSource delegates to: fetch a page asynchronously, read settings from the
 * source, and report items and the next key through the callback.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;

public interface IPagesQuery<T> {
    void loadInitial(@NonNull PageKeyedDataSource.LoadInitialCallback callback, int page, @NonNull PagedDataSource<T> source);

    void loadAfter(@NonNull PageKeyedDataSource.LoadCallback callback, int page, @NonNull PagedDataSource<T> source);
}
