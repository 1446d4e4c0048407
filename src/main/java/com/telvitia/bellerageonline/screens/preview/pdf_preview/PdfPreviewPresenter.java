/*
 * Fetches the files listed in the launching intent's preview info and keeps them in the app's
 * files directory for display and sharing. It can also queue the same files for saving to the
 * public Downloads folder. Both flows pair guids with names, subscribe on the io scheduler and
 * report on the main thread through onComplete or onError. Subscriptions live in one
 * CompositeDisposable, which onDestroy disposes before dropping its references. startLoadingFiles
 * sets previewInfo, which downloadFilesOnMobile needs, and fills the files list that showFiles and
 * shareFiles read.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;
import android.webkit.CookieManager;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PdfPreviewPresenter {

   /**
    * An empty body with no media type. createCompletableAction skips bodies whose contentType is
    * null, so a failed download leaves no file.
    */
   private static final ResponseBody NULL_CONTENT = ResponseBody.create(null, "");

   //DI
   protected PdfPreviewView view;
   protected IApi api;
   protected IApiEdo apiEdo;
   private PreviewInfo previewInfo;
   /**
    * Filled by createCompletableAction as downloads finish, then read by the adapter and
    * shareFiles after onComplete.
    */
   private List<File> files = new ArrayList<>();
   private CompositeDisposable compositeDisposable = new CompositeDisposable();
   private CookieStore cookieStore;
   private DownloadManager downloadManager;
   protected ISchedulerProvider schedulerProvider;

   public PdfPreviewPresenter(PdfPreviewView view, ISchedulerProvider schedulerProvider, IApi api,
                              IApiEdo apiEdo, DownloadManager downloadManager, CookieStore cookieStore) {
      this.api = api;
      this.view = view;
      this.apiEdo = apiEdo;
      this.cookieStore = cookieStore;
      this.downloadManager = downloadManager;
      this.schedulerProvider = schedulerProvider;
   }

   /**
    * Disposing first stops pending downloads from reaching the view.
    */
   protected void onDestroy() {
      if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
         compositeDisposable.dispose();
      }
      api = null;
      view = null;
      files = null;
      apiEdo = null;
      previewInfo = null;
      cookieStore = null;
      downloadManager = null;
      schedulerProvider = null;
      compositeDisposable = null;
   }

   //loading method
   //get data from intent and load asynchronic files from server
   public void startLoadingFiles() {
      //clean last launch (recreate list for item adapter)
      this.files = new ArrayList<>();
      view.setErrorVisibility(false);

      // PreviewInfo is read again on each call, so a retry from the error view uses the same
      // intent data.
      Intent intent = view.getIntent();
      previewInfo = intent.getParcelableExtra(PdfPreviewActivity.PREVIEW_INFO_KEY);
      if (previewInfo == null) {
         view.setErrorVisibility(true);
         return;
      }
      // Guids and names are paired by position. Each pair is downloaded, written under its name
      // into the app's files directory and added to files, then onComplete shows them. flatMap
      // does not keep source order, so files may end up in completion order.
      List<String> guids = previewInfo.getFileGuids();
      List<String> names = previewInfo.getPreviewNames();
      if (guids == null || names == null) {
         view.setErrorVisibility(true);
         return;
      }
      //shows loader
      view.showLoader();

      //download into the app's files directory
      compositeDisposable.add(createGuidNameObservable(guids, names)
              .flatMap(p -> createDownloadQuery(p).toObservable())
              .flatMapCompletable(this::createCompletableAction)
              .subscribeOn(schedulerProvider.io())
              .observeOn(schedulerProvider.mainThread())
              .subscribe(this::onComplete, this::onError));
   }

   //writes a downloaded body to a file
   private CompletableSource createCompletableAction(Pair<ResponseBody, String> pair) {
      return Completable.fromAction(() -> {
         String fileName = pair.second;
         ResponseBody body = pair.first;
         // NULL_CONTENT, and any body without a content type, is skipped.
         if (body.contentType() == null) return;
         if (view != null) {
            // A name that resolves outside the files directory is skipped.
            File child = resolveInside(view.getFilesDir(), fileName);
            if (child == null) return;
            FileUtils.writeFile(child, body.byteStream());
            files.add(child);
         }
      });
   }

   //load pdf file
   private Single<Pair<ResponseBody, String>> createDownloadQuery(Pair<String, String> p) {
      // After onDestroy the pair still flows through but produces no file.
      if (api == null) return Single.just(new Pair<>(NULL_CONTENT, p.second));
      // A failed request becomes NULL_CONTENT, so one bad file does not abort the rest; zipWith
      // attaches the file name.
      return api
              .downloadFile(p.first)
              .onErrorReturnItem(NULL_CONTENT)
              .zipWith(Single.just(p.second), Pair::new);
   }

   //when all files collected successfully this method runs
   private void onComplete() {
      // Also used by the device download flow, where files is unchanged and the list is simply
      // refreshed.
      if (view != null) {
         view.showFiles();
         view.hideLoader();
         // If every download was skipped, files is empty and the error view shows even though the
         // stream completed.
         view.setErrorVisibility(files.size() == 0);
      }
   }

   //error handler
   private void onError(Throwable t) {
      t.printStackTrace();
      if (view != null) {
         view.hideLoader();
         view.setErrorVisibility(true);
      }
   }

   //return list of collected files to view
   public List<File> getFiles() {
      // Returns the live list rather than a copy; startLoadingFiles replaces it on each run.
      return files;
   }

   public void downloadFilesOnMobile() {
      // previewInfo is set only by startLoadingFiles, so that call must come first.
      if (previewInfo == null) {
         view.showErrorToast();
         return;
      }
      List<String> guids = previewInfo.getFileGuids();
      List<String> names = previewInfo.getPreviewNames();
      if (guids == null || names == null) {
         view.showErrorToast();
         return;
      }
      loadFiles(guids, names);
   }

   //export to disk
   private void loadFiles(List<String> guids, List<String> names) {
      view.onStartLoadingFiles();
      //copy session cookies into the WebView cookie manager
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      if (cookieStore != null)
         for (HttpCookie cookie : cookieStore.getCookies()) {
            // Only the name and value are copied; path, expiry and flags are dropped.
            String sessionCookie = cookie.getName() + "=" + cookie.getValue();
            cookieManager.setCookie(cookie.getDomain(), sessionCookie);
         }

      //download
      compositeDisposable.add(createGuidNameObservable(guids, names)
              .flatMapCompletable(p -> createCompletableDownloadAction(p))
              .subscribeOn(schedulerProvider.io())
              .observeOn(schedulerProvider.mainThread())
              .subscribe(this::onComplete, this::onError)
      );
   }

   private Observable<Pair<String, String>> createGuidNameObservable(List<String> guids, List<String> names) {
      // Pairs items by index and stops at the shorter list; for example, 3 guids and 2 names give
      // 2 pairs.
      return Observable.fromIterable(guids)
              .zipWith(Observable.fromIterable(names), Pair::new);
   }

   //disk export method
   private CompletableSource createCompletableDownloadAction(Pair<String, String> pair) {
      return Completable.fromAction(() -> {
         String guid = pair.first;
         String name = pair.second;
         String url = com.telvitia.bellerageonline.BuildConfig.BASE_URL + "download_file/" + guid;
         // Cookie string for this URL, built from the cookies copied in loadFiles.
         String action = CookieManager.getInstance().getCookie(url);
         Uri uri = Uri.parse(url);
         File anotherDestination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
         // Names that lead outside Downloads are skipped.
         File destination = resolveInside(anotherDestination, name);
         if (destination == null) return;
         DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
         downloadRequest.addRequestHeader("Cookie", action);
         downloadRequest.setDestinationUri(Uri.fromFile(destination));
         downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
         // enqueue only queues the request, so the completable finishes before the file arrives; a
         // notification appears once the download completes.
         downloadManager.enqueue(downloadRequest);
      });
   }

   //returns the file for name inside base, or null if the name leads outside of base
   private static File resolveInside(File base, String name) throws IOException {
      if (name == null) return null;
      File child = new File(base, name);
      // Canonical paths resolve "..", and the trailing separator stops a sibling such as "files2"
      // from passing as inside "files". For example, base /data/files with name "../x.pdf"
      // resolves to /data/x.pdf, which fails the check. getCanonicalPath can throw IOException,
      // which fails the calling completable.
      String basePath = base.getCanonicalPath();
      if (!basePath.endsWith(File.separator)) basePath += File.separator;
      if (!child.getCanonicalPath().startsWith(basePath)) return null;
      return child;
   }

   //sharing method
   public void shareFiles() {
      // files holds only what startLoadingFiles wrote, so sharing needs a finished load.
      if (this.files.size() == 0) {
         view.showErrorToast();
         return;
      }
      Context context = view.getContext();
      final ShareCompat.IntentBuilder intent = new ShareCompat.IntentBuilder(context);
      // The wildcard MIME type lets any receiving app be offered.
      intent.setType("*/*");
      for (File f : this.files) {
         // getUriForFile throws IllegalArgumentException if the file is not under a path
         // configured for this authority.
         Uri uri = FileProvider.getUriForFile(context, "com.telvitia.bellerageonline.provider", f);
         intent.addStream(uri);
      }
      intent.startChooser();
   }
}
