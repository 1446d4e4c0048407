/*
 * Lets a listener learn when a preview page finishes loading.
 */
package com.telvitia.bellerageonline.screens.preview.webview;

public interface IWebViewClientCallback {
    void onPageFinished();
}
