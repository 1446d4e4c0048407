/*
 * Posts paged-list work to the main looper.
 */
package com.telvitia.bellerageonline.utils.paging_library;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Fetch and notify executor for paged lists: runs each task on the main thread, after the tasks
 * already queued there. The data sources load through Rx off the main thread themselves, so only
 * the bookkeeping runs here, on the thread the adapters read the list from.
 */
public class PagedExecutor implements Executor {

    /**
     * Bound to the main looper, so the executor works whichever thread creates it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
        // Posts even when called on the main thread, so the task never runs inside the caller's
        // call.
        mainHandler.post(command);
    }
}
