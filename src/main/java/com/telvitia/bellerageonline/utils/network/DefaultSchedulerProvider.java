/*
 * Gives Rx chains the real schedulers: a pool for blocking io work and the main thread for the UI.
 */
package com.telvitia.bellerageonline.utils.network;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the io scheduler and delivers results on Android's main thread.
 */
public class DefaultSchedulerProvider implements ISchedulerProvider {

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        // The io pool grows as needed, which suits blocking calls.
        return Schedulers.io();
    }
}
