package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list of PDF pages whose scrolling can be switched off while a page is zoomed in.
 */
public class PdfPreviewLayoutManagerSwitchableScroll extends LinearLayoutManager {

   private boolean scrollEnabled = true;

   public PdfPreviewLayoutManagerSwitchableScroll(Context context) {
      super(context, VERTICAL, false);
   }

   public void setScrollEnabled(boolean scrollEnabled) {
      this.scrollEnabled = scrollEnabled;
   }

   @Override
   public boolean canScrollVertically() {
      return scrollEnabled && super.canScrollVertically();
   }
}
