package com.telvitia.bellerageonline.screens.reportpreview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ActivityReportPreviewBinding;
import com.telvitia.bellerageonline.screens.preview.webview.PreviewWebViewClient;

import javax.inject.Inject;

/**
 * A prepared report: its preview page under a toolbar with the report's name and date, and a
 * button that downloads the report's file.
 */
public class ReportPreviewActivity extends BaseActivity implements IBaseContract.View {

    private static final String PREVIEW_URL_KEY = "PREVIEW_URL_KEY";
    private static final String NAME_KEY = "NAME_KEY";
    private static final String DOWNLOAD_URL_KEY = "DOWNLOAD_URL_KEY";
    private static final String DATE_KEY = "DATE_KEY";

    @Inject
    ReportPreviewPresenter presenter;

    private ActivityReportPreviewBinding viewBinding;

    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    presenter.onDownloadClick();
                }
            });

    public static void start(Context context, String previewUrl, String name, String downloadUrl, String date) {
        Intent intent = new Intent(context, ReportPreviewActivity.class);
        intent.putExtra(PREVIEW_URL_KEY, previewUrl);
        intent.putExtra(NAME_KEY, name);
        intent.putExtra(DOWNLOAD_URL_KEY, downloadUrl);
        intent.putExtra(DATE_KEY, date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityReportPreviewBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Injection must run before init, because init starts the injected presenter.
        appComponent.createReportPreviewComponent().inject(this);
        setupAppbar();
        init(savedInstanceState, false);
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean internetReconnected) {
        if (internetReconnected) {
            viewBinding.reportPreviewWv.reload();
            return;
        }
        Intent intent = getIntent();
        presenter.start(
                this,
                intent.getStringExtra(PREVIEW_URL_KEY),
                intent.getStringExtra(NAME_KEY),
                intent.getStringExtra(DOWNLOAD_URL_KEY)
        );
    }

    private void setupAppbar() {
        viewBinding.toolbar.toolbarTitle1Tv.setText(getIntent().getStringExtra(NAME_KEY));
        viewBinding.toolbar.toolbarSubtitle.setText(getIntent().getStringExtra(DATE_KEY));

        View backBtnView = LayoutInflater.from(this).inflate(R.layout.item_appbar_action_menu_start, viewBinding.toolbar.startActionsMenuLl, false);
        ((ImageView) backBtnView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_back);
        backBtnView.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        viewBinding.toolbar.startActionsMenuLl.addView(backBtnView);

        View downloadBtnView = LayoutInflater.from(this).inflate(R.layout.item_appbar_action_menu_end, viewBinding.toolbar.endActionsMenuLl, false);
        ((ImageView) downloadBtnView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_download);
        downloadBtnView.setOnClickListener(v -> handleDownloadClick());
        viewBinding.toolbar.endActionsMenuLl.addView(downloadBtnView);
    }

    private void handleDownloadClick() {
        // Below API 29 writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT < 29
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            presenter.onDownloadClick();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    void showPreview(String previewUrl, String login, String password) {
        if (previewUrl == null) {
            Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
            return;
        }
        WebSettings webSettings = viewBinding.reportPreviewWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        viewBinding.loaderFragment.getRoot().setVisibility(View.VISIBLE);
        viewBinding.reportPreviewWv.setWebViewClient(new PreviewWebViewClient(
                login,
                password,
                () -> viewBinding.loaderFragment.getRoot().setVisibility(View.GONE)
        ));
        viewBinding.reportPreviewWv.loadUrl(previewUrl);
    }

    void showDownloadStarted() {
        Toast.makeText(this, R.string.start_downloading_files, Toast.LENGTH_SHORT).show();
    }

    void showDownloadError() {
        Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }
}
