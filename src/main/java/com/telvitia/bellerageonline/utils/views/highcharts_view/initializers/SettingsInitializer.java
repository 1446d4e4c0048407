/*
 * Prepares WebView settings by enabling JavaScript and making pages load from the cache when
 * available, even if expired, before using the network.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view.initializers;

import android.webkit.WebSettings;

public class SettingsInitializer {
    public static void initialize(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
}
