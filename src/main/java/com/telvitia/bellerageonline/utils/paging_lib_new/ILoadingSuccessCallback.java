package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Base callback for handling success loadings in Paged List.
 * Type of loading is not specified.
 * */
public interface ILoadingSuccessCallback<M> {
    /**
     * Is executed when loading successfully completed.
     * */
    void onResponse(M response);
}
