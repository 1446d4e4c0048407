package com.telvitia.bellerageonline.screens.reportpreview;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.data.prefs.IPrefs;

import java.net.HttpCookie;

/**
 * Opens a prepared report in the preview with the session's cookies and the user's credentials,
 * and downloads the report's file into Downloads.
 */
public class ReportPreviewPresenter extends BasePresenter<ReportPreviewActivity> {

    private String name;
    private String downloadUrl;

    public void start(ReportPreviewActivity view, String previewUrl, String name, String downloadUrl) {
        super.start(view);
        this.name = name;
        this.downloadUrl = downloadUrl;

        // The preview is served by the same backend, so it gets the session the app holds.
        CookieManager webCookieManager = CookieManager.getInstance();
        webCookieManager.setAcceptCookie(true);
        for (HttpCookie cookie : appComponent.getCookieManager().getCookieStore().getCookies()) {
            webCookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
        }

        IPrefs prefs = appComponent.getPrefs();
        view.showPreview(previewUrl, prefs.getLogin(), prefs.getPassword());
    }

    public void onDownloadClick() {
        if (view == null) {
            return;
        }
        if (downloadUrl == null || name == null) {
            view.showDownloadError();
            return;
        }

        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
        downloadRequest.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(downloadUrl));
        downloadRequest.setTitle(name);
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(downloadRequest);
        view.showDownloadStarted();
    }
}
