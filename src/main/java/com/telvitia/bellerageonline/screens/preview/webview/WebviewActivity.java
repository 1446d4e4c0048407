/*
 * Full-screen preview of a file whose URL, display name and GUID arrive as intent extras from
 * start. The web view loads the URL after the app's session cookies and stored login have been
 * copied into it. The app bar offers back, download and share. Download hands a cookie-carrying
 * request to the system DownloadManager, asking for storage permission first below API 29. Share
 * fetches the file through the API on an io thread, writes it under the app files directory, then
 * opens a share chooser through FileProvider. onResume sends the user to PIN entry when the app is
 * locked.
 */
package com.telvitia.bellerageonline.screens.preview.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.databinding.ActivityPreviewWebBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.FileUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.ResponseBody;

public class WebviewActivity extends AppCompatActivity {

    /**
     * Private, so only start sets this extra; download and share both show a toast and stop when
     * it is missing.
     */
    private static final String FILE_GUID_KEY = "FILE_GUID_KEY";

    public static final String FILE_URL_KEY = "FILE_URL_KEY";
    public static final String FILE_NAME_KEY = "FILE_NAME_KEY";

    private ActivityPreviewWebBinding viewBinding;
    private Disposable shareDisposable;
    /**
     * Remembers the clicked view so the permission callback can retry the download once access is
     * granted; on denial nothing happens.
     */
    private View viewForResult = null;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted && viewForResult != null) {
                    handleFileDownload(viewForResult);
                }
            });

    /**
     * The values become extras that are read later by setupAppbar, showFile, downloadFile and
     * handleFileShare; any of them may be null.
     */
    public static void start(
            Context context,
            String previewName,
            String previewUrl,
            String fileGUID
    ) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(FILE_NAME_KEY, previewName);
        intent.putExtra(FILE_URL_KEY, previewUrl);
        intent.putExtra(FILE_GUID_KEY, fileGUID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityPreviewWebBinding.inflate(getLayoutInflater());

        setContentView(viewBinding.getRoot());

        setupAppbar();

        // The web view is configured before showFile loads the URL, so cookies, credentials and
        // the client are in place for the first request.
        setupWebView();

        showFile();
    }

    private void setupAppbar() {
        String fileName = getIntent().getStringExtra(FILE_NAME_KEY);

        viewBinding.backBtn.setOnClickListener(this::handleBackBtnClick);
        viewBinding.downloadBtn.setOnClickListener(this::handleFileDownload);
        viewBinding.shareBtn.setOnClickListener(this::handleFileShare);
        viewBinding.fileNameTv.setText(fileName != null ? fileName : "");
    }

    private void handleFileShare(View view) {
        // dispose of the previous share download
        if (shareDisposable != null && !shareDisposable.isDisposed())
            shareDisposable.dispose();

        String fileGUID = getIntent().getStringExtra(FILE_GUID_KEY);
        String fileName = getIntent().getStringExtra(FILE_NAME_KEY);

        if (fileGUID == null || fileName == null) {
            Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
            return;
        }

        // Null when the app component has no API instance.
        Single<ResponseBody> downloadQuery = createDownloadQuery(fileGUID);

        if (downloadQuery != null) {
            // Download and file write run on the io scheduler, and the handlers run on the main
            // thread because they show UI. The disposable is kept so that a second tap or
            // onDestroy can cancel a pending chain.
            shareDisposable = downloadQuery
                    .flatMapCompletable(it -> createCompletableAction(it, fileName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> handleShareFileLoaded(fileName),
                            this::handleShareError
                    );
        } else {
            Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleShareError(Throwable throwable) {
        Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
    }

    /**
     * createCompletableAction wrote the file under getFilesDir with the same name, so the same
     * path is rebuilt here; the authority must match a FileProvider declared for that directory.
     */
    private void handleShareFileLoaded(String fileName) {
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this);
        builder.setType("*/*");
        builder.setStream(
                FileProvider.getUriForFile(
                        this,
                        "com.telvitia.bellerageonline.provider",
                        new File(getFilesDir(), fileName)
                )
        );
        builder.startChooser();
    }

    private CompletableSource createCompletableAction(
            ResponseBody it,
            String fileName
    ) {
        // fromAction defers the write until subscription, so it runs on the io thread chosen
        // upstream, and an exception from writeFile becomes the error reported by
        // handleShareError.
        return Completable
                .fromAction(
                        () -> FileUtils.writeFile(
                                new File(getFilesDir(), fileName),
                                it.byteStream()
                        )
                );
    }

    private Single<ResponseBody> createDownloadQuery(String fileGUID) {
        IApi api = ((App) getApplication()).getAppComponent().getApi();
        if (api == null)
            return null;
        else
            return api.downloadFile(fileGUID).cache();
    }

    private void handleFileDownload(View view) {
        viewForResult = view;
        // The storage permission is checked or requested only below API 29; from 29 on, the
        // download is enqueued at once.
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            } else {
                permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            downloadFile();
        }
    }

    private void downloadFile() {
        String fileGUID = getIntent().getStringExtra(FILE_GUID_KEY);
        String fileName = getIntent().getStringExtra(FILE_NAME_KEY);

        if (fileGUID == null || fileName == null) {
            Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: with fileGUID abc, the request goes to BASE_URL followed by download_file/abc.
        String downloadUrl = com.telvitia.bellerageonline.BuildConfig.BASE_URL + "download_file/" + fileGUID;

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The cookies the web view holds for this URL are copied into a Cookie header, so the
        // system download carries the same session.
        String cookie = CookieManager.getInstance().getCookie(downloadUrl);
        Uri downloadUri = Uri.parse(downloadUrl);

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File downloadedFile = new File(path, fileName);

        DownloadManager.Request downloadRequest = new DownloadManager.Request(downloadUri);
        downloadRequest.addRequestHeader("Cookie", cookie);
        downloadRequest.setDestinationUri(Uri.fromFile(downloadedFile));
        // The system shows progress and leaves a notification after completion; the returned
        // download id is not kept.
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(downloadRequest);
    }

    private void handleBackBtnClick(View view) {
        WebviewActivity.super.onBackPressed();
    }

    private void showFile() {
        String previewUrl = getIntent().getStringExtra(FILE_URL_KEY);
        if (previewUrl != null) {
            viewBinding.previewWv.loadUrl(previewUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        WebSettings webSettings = viewBinding.previewWv.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.71 Safari/537.36");
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Cached copies are used whenever present, even stale ones, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        viewBinding.previewWv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        viewBinding.previewWv.requestFocus(View.FOCUS_DOWN);
        viewBinding.previewWv.setInitialScale(1);


        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies left from earlier web view use are cleared before the app's own cookies
        // are copied in below.
        cookieManager.removeSessionCookies(null);

        App app = (App) getApplication();

        IAppComponent appComponent = app.getAppComponent();

        List<HttpCookie> cookies =
                appComponent
                        .getCookieManager()
                        .getCookieStore()
                        .getCookies();

        // Each cookie is copied as a bare name=value pair under its domain, so path, expiry and
        // secure attributes from the HttpCookie are not carried over.
        for (HttpCookie cookie : cookies) {
            cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
        }

        cookieManager.setAcceptThirdPartyCookies(viewBinding.previewWv, true);

        // The credentials go to PreviewWebViewClient, which offers them only to the first host
        // that asks for HTTP authentication; no page-finished callback is attached.
        String login = appComponent.getPrefs().getLogin();
        String password = appComponent.getPrefs().getPassword();

        viewBinding.previewWv.setWebViewClient(
                new PreviewWebViewClient(
                        login,
                        password,
                        null
                )
        );
    }

    @Override
    protected void onDestroy() {
        // Cancels a share that is still downloading or writing, so its callbacks never run against
        // the destroyed activity.
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
        shareDisposable = null;

        viewBinding = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App app = (App) getApplication();
        // Checked on every resume, so coming back while locked opens PIN entry, with this class
        // and the current extras passed along, and closes this screen.
        boolean appLocked = app.lockController.getAppLocked();
        if (appLocked) {
            PinActivity.start(this, this.getClass(), getIntent().getExtras());
            finish();
        }
    }
}
