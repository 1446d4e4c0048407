/*
 * Keeps the outcome of one request with an empty response body in static state, so a callback
 * registered later can still receive it. setupObservable resets the result and stores the
 * callback. It cancels any earlier pending request and subscribes. The success and error handlers
 * record a flag and pass it to runCallback, which delivers it at most once and then resets
 * everything. If no callback was present when the result arrived, the result stays until
 * setupCallback attaches one.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

//singleton for storing the answer
public class PdfPreviewActionSingleton {

   private static Disposable disposable;
   private static OnResponseCallback callback;
   private static Boolean isSuccessful = null;

   public static void setupObservable(Single<Response<Void>> single, OnResponseCallback callback) {
      isSuccessful = null;
      PdfPreviewActionSingleton.callback = callback;
      if (disposable != null && !disposable.isDisposed())
         disposable.dispose();
      disposable = single
              .subscribe(PdfPreviewActionSingleton::handleResponse, PdfPreviewActionSingleton::handleError);
   }

   public static void setupCallback(OnResponseCallback callback) {
      // The result already arrived with nobody listening, so it is delivered now. While the
      // request is still pending, only the callback is swapped.
      if (disposable != null && disposable.isDisposed() && isSuccessful != null) {
         PdfPreviewActionSingleton.callback = callback;
         runCallback();
      } else if (disposable != null && isSuccessful == null) PdfPreviewActionSingleton.callback = callback;
   }

   private static void runCallback() {
      // With no callback the flag is kept for a later setupCallback instead of being lost.
      if (callback != null) {
         callback.onResponse(PdfPreviewActionSingleton.isSuccessful);
         callback = null;
         isSuccessful = null;
         disposable = null;
      }
   }

   /**
    * Detaches the listener but lets the request run on.
    */
   public static void clearCallback() {
      callback = null;
   }

   private static void handleError(Throwable throwable) {
      disposable.dispose();
      // Any error counts as failure, the same as a non-2xx response.
      isSuccessful = false;
      runCallback();
   }

   private static void handleResponse(Response<Void> response) {
      disposable.dispose();
      isSuccessful = response.isSuccessful();
      runCallback();
   }

   public static void clear() {
      if (disposable != null && !disposable.isDisposed())
         disposable.dispose();
      isSuccessful = null;
      disposable = null;
      callback = null;
   }

   public interface OnResponseCallback {
      void onResponse(boolean isSuccessful);
   }
}
