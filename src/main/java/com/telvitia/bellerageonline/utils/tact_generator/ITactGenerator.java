/*
 * Contract for a tick source that can be started and stopped, and whose ticks and completion go
 * through a PublishSubject.
 */
package com.telvitia.bellerageonline.utils.tact_generator;

import io.reactivex.subjects.PublishSubject;

public interface ITactGenerator {
    void startTactGenerator();

    void stopTactGenerator();

    void callOnComplete();

    PublishSubject<Object> getTactSubject();
}
