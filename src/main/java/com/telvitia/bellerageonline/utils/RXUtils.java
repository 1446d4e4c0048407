/*
 * Adapts two callback interfaces to RxJava's DisposableSingleObserver, so callers pass lambdas
 * instead of subclassing. Success forwards the value. An error is always printed, then handed to
 * the error callback only when one was given.
 */
package com.telvitia.bellerageonline.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableSingleObserver;

public class RXUtils {
    /**
     * The returned observer is Disposable, so a subscriber can cancel it before either callback
     * fires.
     */
    public static <T> DisposableSingleObserver<T> createSingleDisposable(@NonNull final OnSuccessCallback<T> onSuccessCallback, @Nullable final OnErrorCallback onErrorCallback) {
        return new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(@NonNull T t) {
                onSuccessCallback.onSuccess(t);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                if (onErrorCallback != null) {
                    onErrorCallback.onError(e);
                }
            }
        };
    }

    public interface OnSuccessCallback<T> {
        void onSuccess(@NonNull T result);
    }

    public interface OnErrorCallback {
        void onError(@NonNull Throwable result);
    }
}
