/*
 * Web view client that answers HTTP authentication challenges with the stored login, but only for
 * one host: the first host seen, either in a finished page URL or in an auth challenge. Each
 * finished page is also passed to an optional callback.
 */
package com.telvitia.bellerageonline.screens.preview.webview;

import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PreviewWebViewClient extends WebViewClient {
    private final IWebViewClientCallback callback;
    private final String login;
    private final String password;
    /**
     * Set once, from whichever of the two events comes first, and never reset.
     */
    private String authHost;

    public PreviewWebViewClient(String login, String password, IWebViewClientCallback callback) {
        this.login = login;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (authHost == null && url != null) {
            authHost = Uri.parse(url).getHost();
        }
        if (callback != null) {
            callback.onPageFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(String.valueOf(request.getUrl()));
        return false;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (authHost == null) {
            authHost = host;
        }
        // The host match ignores case; a null host or any other host gets a cancel instead of the
        // credentials.
        if (host != null && host.equalsIgnoreCase(authHost)) {
            handler.proceed(login, password);
        } else {
            handler.cancel();
        }
    }
}
