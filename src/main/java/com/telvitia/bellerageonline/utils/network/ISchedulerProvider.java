/*
 * Provides the two RxJava schedulers callers use: main thread and I/O.
 */
package com.telvitia.bellerageonline.utils.network;

import io.reactivex.Scheduler;

public interface ISchedulerProvider {
    Scheduler mainThread();
    Scheduler io();
}
