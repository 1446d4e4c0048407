/*
 * Lets a page view tell its host to lock or unlock list scrolling at a given page position.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

interface PdfPreviewScaleCallback {
   void enableScroll(int position);

   void disableScroll(int position);
}
