/*
 * Contract the presenter uses to drive the screen: it toggles the loader, error view and toasts,
 * refreshes the page list, and reads the intent, files directory and context. It also inherits the
 * scroll-lock callbacks.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public interface PdfPreviewView extends PdfPreviewScaleCallback {
   void showFiles();

   void showLoader();

   void showErrorToast();

   Intent getIntent();

   File getFilesDir();

   void hideLoader();

   void onStartLoadingFiles();

   void setErrorVisibility(boolean visibility);

   Context getContext();
}
