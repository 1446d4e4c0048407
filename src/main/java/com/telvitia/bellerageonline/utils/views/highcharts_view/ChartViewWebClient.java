/*
 * WebViewClient that forwards each page-finished event to the one callback given at construction.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the chart view once its container page has finished loading, so options can be applied.
 */
public class ChartViewWebClient extends WebViewClient {

    private final ChartViewLoadedCallback loadedCallback;

    public ChartViewWebClient(ChartViewLoadedCallback loadedCallback) {
        this.loadedCallback = loadedCallback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after the default handling and on every finished load, so a reload calls the
        // callback again; the callback must not be null.
        loadedCallback.onLoaded();
    }

    public interface ChartViewLoadedCallback {
        void onLoaded();
    }
}
