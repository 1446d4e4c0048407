package com.telvitia.bellerageonline.utils.paging_lib_new;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

/**
 * Base implementation of a {@link PageKeyedDataSource}
 * @param <M> Model that is used in a list.
 * */
public class PagedDataSource<M> extends PageKeyedDataSource<Integer, M> {
    //see IPagedCallback description
    private final IPagedCallback<M> iPagedCallback;

    /**
     * Every load is handed to the given callback, so the data source holds no paging state of its
     * own.
     */
    public PagedDataSource(IPagedCallback<M> iPagedCallback) {
        this.iPagedCallback = iPagedCallback;
    }

    //this method is called when trying to load the first page of data
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, M> callback) {
        // The callback must pass results and page keys to the given callback. Until it does, the
        // list has no data.
        iPagedCallback.loadInitial(params, callback);
    }

    // this method is called when the list needs items before the loaded ones
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params,
                           @NonNull LoadCallback<Integer, M> callback) {
        iPagedCallback.loadBefore(params, callback);
    }

    // this method is called every time when we need to load more data. Is used with pagination to
    // load next part of data (generally next page)
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, M> callback) {
        // The next-page key comes from params.key, which was set earlier through the callbacks.
        iPagedCallback.loadAfter(params, callback);
    }
}
