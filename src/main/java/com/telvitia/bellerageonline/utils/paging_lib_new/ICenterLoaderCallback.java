package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Base interface for displaying Paged List center loader.
 * Should be implemented by class that have Paged List or a part of it.
 * */
public interface ICenterLoaderCallback {
    /**
     * Shows center loader.
     * */
    void show();

    /**
     * Hides center loader.
     * */
    void hide();
}
