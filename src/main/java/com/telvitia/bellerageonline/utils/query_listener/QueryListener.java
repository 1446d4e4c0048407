/*
 * Holds two in-memory flags that mark whether a client query or a refresh query is running.
 * startClientQuery clears the refresh flag before setting the client flag, so a client query
 * replaces a running refresh. startRefreshQuery leaves the client flag as it is, so both flags can
 * be true at once. Every start and end call logs both flags; clearAllFlags resets them without
 * logging.
 */
package com.telvitia.bellerageonline.utils.query_listener;

import android.util.Log;

public class QueryListener implements IQueryListener {

    private static final String TAG = "PagedQueryListener";

    private boolean isClientQuery;
    private boolean isRefreshQuery;

    public QueryListener() {
        this.isClientQuery = false;
        this.isRefreshQuery = false;
    }

    @Override
    public void startClientQuery() {
        this.isRefreshQuery = false;
        this.isClientQuery = true;

        Log.i(TAG, "Client Query started (c: " + isClientQuery + " r: " + isRefreshQuery + ")");
    }

    @Override
    public void endClientQuery() {
        this.isClientQuery = false;

        Log.i(TAG, "Client Query ended (c: " + isClientQuery + " r: " + isRefreshQuery + ")");
    }

    @Override
    public void startRefreshQuery() {
        this.isRefreshQuery = true;

        Log.i(TAG, "Refresh Query started (c: " + isClientQuery + " r: " + isRefreshQuery + ")");
    }

    @Override
    public void endRefreshQuery() {
        this.isRefreshQuery = false;

        Log.i(TAG, "Refresh Query ended (c: " + isClientQuery + " r: " + isRefreshQuery + ")");
    }

    @Override
    public void clearAllFlags() {
        isClientQuery = isRefreshQuery = false;
    }

    @Override
    public boolean isClientQuery() {
        return isClientQuery;
    }

    @Override
    public boolean isRefreshing() {
        return isRefreshQuery;
    }
}
