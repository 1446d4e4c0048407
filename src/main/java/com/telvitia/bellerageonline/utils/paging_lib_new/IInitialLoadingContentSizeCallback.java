package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Callback for the size of the initially loaded data of a Paged List.
 * */
public interface IInitialLoadingContentSizeCallback {
    /**
     * Is executed when initial data is loaded.
     * Can be used in a logic that requires size of a List (e.g. logic that is checking is Empty placeholder should appear or not).
     * */
    void onResponse(int contentSize);
}
