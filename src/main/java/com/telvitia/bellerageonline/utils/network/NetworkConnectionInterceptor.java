/*
 * OkHttp interceptor that checks connectivity before each request passes further down the chain.
 */
package com.telvitia.bellerageonline.utils.network;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.utils.exceptions.NoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stops a request before it goes out when there is no internet: onInternetUnavailable is called
 * and the call fails with NoNetworkException. Subclasses say how connectivity is checked and what
 * to do when it is missing.
 */
public abstract class NetworkConnectionInterceptor implements Interceptor {

    public abstract boolean isInternetAvailable();

    public abstract void onInternetUnavailable();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Checked on every request, so a connection lost between calls is still noticed.
        if (!isInternetAvailable()) {
            onInternetUnavailable();
            // Thrown after onInternetUnavailable, so the subclass reacts before the caller sees
            // the error.
            throw new NoNetworkException("No internet connection");
        }
        return chain.proceed(chain.request());
    }
}
