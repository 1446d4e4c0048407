/*
 * Emits a plain Object into a PublishSubject once per second, after a one-second initial delay,
 * from a java.util.Timer thread. Subscribers therefore receive ticks on that timer thread.
 */
package com.telvitia.bellerageonline.utils.tact_generator;

import io.reactivex.subjects.PublishSubject;

import java.util.Timer;
import java.util.TimerTask;

public class TactGenerator implements ITactGenerator {
    private final static int SECOND_TIME = 1000;
    private final PublishSubject<Object> tactGeneratorSubject = PublishSubject.create();
    private Timer tactTimer;

    public void startTactGenerator() {
        tactTimer = new Timer();
        tactTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tactGeneratorSubject.onNext(new Object());
            }
        }, SECOND_TIME, SECOND_TIME);
    }

    public void stopTactGenerator() {
        if (tactTimer != null) {
            // Stopping cancels the timer but leaves the subject open. Only callOnComplete
            // completes it, and onNext calls after that are ignored by the subject.
            tactTimer.cancel();
            tactTimer = null;
        }
    }

    public void callOnComplete() {
        tactGeneratorSubject.onComplete();
    }
    @Override
    public PublishSubject<Object> getTactSubject() {
        return tactGeneratorSubject;
    }
}
