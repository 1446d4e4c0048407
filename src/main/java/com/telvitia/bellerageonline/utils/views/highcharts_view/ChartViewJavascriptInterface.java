/*
 * Receives calls from page script: the page invokes onEvent under the name the owning view
 * registers, and each call goes unchanged to the callback given at construction.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view;

import android.webkit.JavascriptInterface;

public class ChartViewJavascriptInterface {

    private final ChartViewEventCallback chartCallback;
    private Object options;

    public ChartViewJavascriptInterface(ChartViewEventCallback chartCallback) {
        this.chartCallback = chartCallback;
    }

    /**
     * Runs on the WebView's bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void onEvent(String args, boolean isLongClick) {
        chartCallback.onEvent(args, isLongClick);
    }

    public interface ChartViewEventCallback {
        void onEvent(String json, boolean isLongClick);
    }

}
