package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Interface for factory with implementation of PagedList loading logic {@link IPagedCallback}.
 * Can be implemented by any class that use PagedList {@link androidx.paging.PagedList}
 * to provide implementation of logic for PagedList.
 * Is returned by {@link IPagedFactory#getCallbacksFactory()}
 *
 * @param <M> model that list represents
 * */
public interface ICallbacksFactory<M> {
    /**
     * Returns implementation of a {@link IPagedCallback}.
     * @param params that identify current list type
     */
    IPagedCallback<M> getCallback(ICallbackParams params);
}
