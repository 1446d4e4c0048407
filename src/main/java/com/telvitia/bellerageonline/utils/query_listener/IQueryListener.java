/*
 * Tracks whether a client-started query or a refresh query is running.
 */
package com.telvitia.bellerageonline.utils.query_listener;

public interface IQueryListener {

    void startClientQuery();
    void endClientQuery();

    void startRefreshQuery();
    void endRefreshQuery();

    void clearAllFlags();

    boolean isClientQuery();
    boolean isRefreshing();

}
