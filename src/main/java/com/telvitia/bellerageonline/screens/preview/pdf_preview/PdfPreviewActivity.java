/*
 * Shows every page of one or more downloaded PDF files in a list and offers share, save-to-device
 * and retry actions. onCreate builds the presenter, adapter and layout manager, then asks the
 * presenter to download. The presenter calls back through the view methods here to toggle the
 * loader, error view and toasts, and to hand the file list to the adapter. The adapter reports
 * page zoom changes to this activity, which locks list scrolling while a page is zoomed in. On
 * resume, a locked app is sent to the PIN screen.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.databinding.ActivityPdfPreviewBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;

import java.io.File;
import java.net.CookieStore;
import java.util.List;

public class PdfPreviewActivity extends AppCompatActivity implements PdfPreviewView {

   /**
    * Intent extra holding the PreviewInfo parcelable; it is read by setupAppbar and by the
    * presenter.
    */
   public static final String PREVIEW_INFO_KEY = "preview_info_key";
   protected PdfPreviewPresenter presenter;
   protected ActivityPdfPreviewBinding viewBinding;

   private PdfPreviewAdapter adapter;
   private PdfPreviewLayoutManagerSwitchableScroll recyclerLayoutManager;
   /**
    * Stores the clicked view so the permission result can rerun the download with it.
    */
   private View viewForResult = null;

   //cov:notest
   private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
           isGranted -> {
              // A denied permission does nothing, with no message shown.
              if (isGranted && viewForResult != null) {
                 handleDownloadFiles(viewForResult);
              }
           });
   //cov:endnotest

   public static void start(Context context, PreviewInfo previewInfo) {
      Intent starter = new Intent(context, PdfPreviewActivity.class);
      starter.putExtra(PREVIEW_INFO_KEY, previewInfo);
      context.startActivity(starter);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.presenter = createPresenter();

      viewBinding = ActivityPdfPreviewBinding.inflate(getLayoutInflater());
      setContentView(viewBinding.getRoot());

      // The adapter must exist before setupRecycler attaches it. Both must be ready before
      // startLoadingFiles, whose completion calls showFiles on the adapter.
      setupPagesAdapter();
      setupRecycler();
      setupButtons();
      setupAppbar();
      presenter.startLoadingFiles();

   }

   //visual things
   //cov:notest
   protected void setupAppbar() {
      // Only the first preview name is shown, even when several files are previewed.
      PreviewInfo previewInfo = getIntent().getParcelableExtra(PREVIEW_INFO_KEY);
      if (previewInfo != null
              && previewInfo.getPreviewNames() != null
              && previewInfo.getPreviewNames().size() > 0) {
         String fileName = previewInfo.getPreviewNames().get(0);
         viewBinding.fileNameTv.setText(fileName);
      }
   }

   /**
    * Protected so a subclass can supply another presenter; the DownloadManager and cookie store
    * are used only by the save-to-device flow.
    */
   protected PdfPreviewPresenter createPresenter() {
      IAppComponent appComponent = ((App) getApplication()).getAppComponent();
      IApi api = appComponent.getApi();
      IApiEdo apiEdo = appComponent.getApiEdo();
      DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
      CookieStore cookieStore = appComponent.getCookieManager().getCookieStore();
      return new PdfPreviewPresenter(this, new DefaultSchedulerProvider(), api,
              apiEdo, downloadManager, cookieStore);
   }

   private void setupButtons() {
      viewBinding.shareBtn.setOnClickListener(this::handleShareFiles);
      viewBinding.backBtn.setOnClickListener(this::handleBackBtnPressed);
      viewBinding.errorView.setOnClickListener(this::handleErrorViewClick);
      viewBinding.downloadBtn.setOnClickListener(this::handleDownloadFiles);
   }

   private void setupPagesAdapter() {
      adapter = new PdfPreviewAdapter();
      // The activity receives enableScroll and disableScroll when a page's zoom changes.
      adapter.setOnPageScaleCallback(this);

   }

   private void setupRecycler() {
      recyclerLayoutManager = new PdfPreviewLayoutManagerSwitchableScroll(this);
      viewBinding.pagesRecycler.setLayoutManager(recyclerLayoutManager);
      viewBinding.pagesRecycler.setAdapter(adapter);
   }

   //memory cleaning
   //cov:notest
   @Override
   protected void onDestroy() {
      // The presenter disposes its subscriptions first, so no pending download calls back into the
      // binding nulled below.
      presenter.onDestroy();
      presenter = null;
      adapter = null;
      viewBinding = null;
      recyclerLayoutManager = null;
      super.onDestroy();
   }

   //when data is loaded we pass it to adapter for creating item list
   //cov:notest
   @Override
   public void showFiles() {
      // The adapter keeps this same list object rather than a copy.
      List<File> files = presenter.getFiles();
      adapter.setFiles(files);
   }

   //cov:notest
   @Override
   public void showLoader() {
      viewBinding.loader.setVisibility(View.VISIBLE);
   }

   //cov:notest
   @Override
   public void showErrorToast() {
      Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
   }

   //cov:notest
   @Override
   public void hideLoader() {
      viewBinding.loader.setVisibility(View.GONE);
   }

   //cov:notest
   @Override
   public void onStartLoadingFiles() {
      Toast.makeText(this, R.string.start_downloading_files, Toast.LENGTH_SHORT).show();
   }

   //cov:notest
   @Override
   public void setErrorVisibility(boolean visibility) {
      viewBinding.errorView.setVisibility(visibility ? View.VISIBLE : View.GONE);
   }

   //scroll to position and enable scrolling
   //cov:notest
   @Override
   public void enableScroll(int position) {
      // Scrolling to the position keeps the zoomed page in place when the lock changes.
      recyclerLayoutManager.scrollToPosition(position);
      recyclerLayoutManager.setScrollEnabled(true);
   }

   //scroll to position and disable scrolling
   //cov:notest
   @Override
   public void disableScroll(int position) {
      recyclerLayoutManager.scrollToPosition(position);
      recyclerLayoutManager.setScrollEnabled(false);
   }

   //cov:notest
   private void handleDownloadFiles(View view) {
      viewForResult = view;
      // Below API 29, writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE at
      // runtime; from 29 on, the request goes straight to the presenter.
      if (Build.VERSION.SDK_INT < 29) {
         if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                 != PackageManager.PERMISSION_GRANTED) {
            permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
         } else {
            presenter.downloadFilesOnMobile();
         }
      } else {
         presenter.downloadFilesOnMobile();
      }
   }

   //cov:notest
   private void handleBackBtnPressed(View view) {
      super.onBackPressed();
   }

   //cov:notest
   private void handleShareFiles(View view) {
      presenter.shareFiles();
   }

   //restart loading and showing pages on screen
   //cov:notest
   private void handleErrorViewClick(View view) {
      presenter.startLoadingFiles();
   }

   //cov:notest
   @Override
   protected void onResume() {
      super.onResume();
      // A locked app opens the PIN screen with this class and its extras, then closes this
      // instance.
      if (((App) getApplication()).lockController.getAppLocked()) {
         PinActivity.start(this, getClass(), getIntent().getExtras());
         finish();
      }
   }

   @Override
   public Context getContext() {
      return this;
   }
}
