package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Base callback for handling failed loadings in Paged List.
 * Type of loading is not specified.
 * */
public interface ILoadingFailureCallback {
    /**
     * Is executed when loading failed.
     * */
    void onThrowable(Throwable t);
}
