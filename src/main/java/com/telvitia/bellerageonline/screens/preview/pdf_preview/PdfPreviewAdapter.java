/*
 * Turns a list of PDF files into one continuous list of pages, with one item per page across all
 * files in list order. Each holder renders its page into a bitmap sized from the RecyclerView's
 * current size and shows it in a zoomable view. Zoom changes go through the scale callback, so the
 * host can stop list scrolling while a page is zoomed. Page counting and page lookup reopen the
 * files with PdfRenderer on every call, so the files must stay readable while the list is shown.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PdfPreviewAdapter extends RecyclerView.Adapter<PdfPreviewAdapter.PdfPageViewHolder> {

   /**
    * Empty by default, so getItemCount returns 0 before setFiles is called.
    */
   private List<File> files = new ArrayList<>();
   private PdfPreviewScaleCallback callback;
   /**
    * Set only while the adapter is attached; bind reads its size, so binding needs an attached
    * adapter.
    */
   private RecyclerView recycler;

   public void setFiles(List<File> files) {
      // Keeps the caller's list itself; later changes to it appear only after another notify.
      this.files = files;
      notifyDataSetChanged();
   }

   public void setOnPageScaleCallback(PdfPreviewScaleCallback callback) {
      this.callback = callback;
   }

   @NonNull
   @Override
   public PdfPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      //each page is shown in a SubsamplingScaleImageView, which displays large bitmaps tiled
      SubsamplingScaleImageView view = new SubsamplingScaleImageView(parent.getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      );
      view.setLayoutParams(params);

      return new PdfPageViewHolder(view, callback);
   }

   @Override
   public void onBindViewHolder(@NonNull PdfPageViewHolder holder, int position) {
      holder.bind(position);
   }

   //total page count across all files
   @Override
   public int getItemCount() {
      // Sums the page counts of all files; for example, files of 3 and 5 pages give 8 items. An
      // IOException stops the loop and returns the count reached so far.
      int count = 0;
      try {
         for (File file : files) {

            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            count += renderer.getPageCount();
            renderer.close();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return count;
   }


   //phone layout part
   private boolean isPortraitOrientation(View view) {
      return view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
   }

   //helpers
   @Override
   public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      recycler = recyclerView;
   }

   //cov:notest
   @Override
   public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
      super.onDetachedFromRecyclerView(recyclerView);
      recycler = null;
   }

   public class PdfPageViewHolder extends RecyclerView.ViewHolder {

      private final SubsamplingScaleImageView ssiv;
      PdfPreviewScaleCallback callback;

      PdfPageViewHolder(@NonNull SubsamplingScaleImageView itemView, PdfPreviewScaleCallback callback) {
         super(itemView);
         this.ssiv = itemView;
         this.callback = callback;
      }

      public void bind(int position) {
         int recyclerHeight = recycler.getHeight();
         int recyclerWidth = recycler.getWidth();
         // Pages are rendered at 1.5 times the list size in portrait and 2 times in landscape, so
         // zooming in has extra pixels.
         float multiplier = isPortraitOrientation(itemView) ? 1.5f : 2f;
         ssiv.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
               // Zooming more than 0.05 above the fit scale locks list scrolling on this page, so
               // pinch and pan go to the image. At or near the fit scale, scrolling is unlocked
               // and the page snaps back to fit.
               if (newScale > ssiv.getMinScale() + 0.05) callback.disableScroll(position);
               else {
                  callback.enableScroll(position);
                  //snap back to the minimum scale when zoomed out close to it
                  ssiv.setScaleAndCenter(ssiv.getMinScale(), ssiv.getCenter());
               }
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {

            }
         });
         try {
            // Counts the pages in files already passed. For example, with files of 3 and 5 pages
            // and position 4, the first file fails 4 <= 2 and the offset becomes 3. The second
            // file passes 4 <= 7, so its page index 1 is opened.
            int pageNumberOnScreen = 0;
            Iterator<File> itr = files.iterator();
            while (itr.hasNext()) {
               ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(itr.next(), ParcelFileDescriptor.MODE_READ_ONLY);
               PdfRenderer renderer = new PdfRenderer(fileDescriptor);
               int pagesCount = renderer.getPageCount();
               if (position <= pagesCount + pageNumberOnScreen - 1) {
                  PdfRenderer.Page pdfPage = renderer.openPage(position - pageNumberOnScreen);
                  Bitmap bitmap = getBitmapForPdfPage(pdfPage, recyclerWidth, recyclerHeight, multiplier);
                  ssiv.setImage(ImageSource.bitmap(bitmap).tilingEnabled());
                  ssiv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                  ssiv.setOrientation(SubsamplingScaleImageView.ORIENTATION_0);
                  pdfPage.close();
                  renderer.close();
                  break;
               }
               pageNumberOnScreen += pagesCount;
               renderer.close();
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      //each page in pdfDocument can be a different size. to avoid blurry image assumes actual resolution to render it.
      //returns a bitmap with the rendered page centered between grey margins
      private Bitmap getBitmapForPdfPage(PdfRenderer.Page pdfPage, int width, int height, float multiplier) {
         // For example, a 1080x1920 list in portrait gives a 1620x2880 bitmap. ARGB_4444 uses half
         // the memory of ARGB_8888.
         int pageFullWidth = (int) (1f * width * multiplier);
         int pageFullHeight = (int) (1f * height * multiplier);
         Bitmap selectedPageBitmap = Bitmap.createBitmap(pageFullWidth, pageFullHeight, Bitmap.Config.ARGB_4444);
         float aspectRatioPage = (float) pdfPage.getHeight() / pdfPage.getWidth();
         // True when the page is relatively taller than the list, so the page fills the height
         // with bars left and right; otherwise it fills the width with bars above and below. For
         // example, an A4 page (ratio about 1.41) on a 1080x1920 list (1.78) is fitted to width:
         // its height is about 1620*1.41 = 2290, with margins of (2880-2290)/2 = 295.
         boolean applyVerticalCrop = 1f * height / width < aspectRatioPage;

         Bitmap partOfTheBitmap;
         int newMarginBitmapInMainBitmap;
         if (applyVerticalCrop) {
            int newPageWidth = (int) (pageFullHeight / aspectRatioPage);
            newMarginBitmapInMainBitmap = (pageFullWidth - newPageWidth) / 2;
            partOfTheBitmap = Bitmap.createBitmap(newPageWidth, pageFullHeight, Bitmap.Config.ARGB_4444);
         } else {
            int newPageHeight = (int) (pageFullWidth * aspectRatioPage);
            newMarginBitmapInMainBitmap = (pageFullHeight - newPageHeight) / 2;
            partOfTheBitmap = Bitmap.createBitmap(pageFullWidth, newPageHeight, Bitmap.Config.ARGB_4444);
         }

         // With no clip and no transform, the page is scaled to fill partOfTheBitmap.
         pdfPage.render(partOfTheBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
         Canvas canvas = new Canvas(selectedPageBitmap);
         Paint paint = new Paint();
         // Only the two margin bands are painted; the rendered page is copied in between them.
         paint.setColor(itemView.getContext().getResources().getColor(R.color.grey));

         if (applyVerticalCrop) {
            canvas.drawRect(0, 0, newMarginBitmapInMainBitmap, pageFullHeight, paint);
            canvas.drawBitmap(partOfTheBitmap, newMarginBitmapInMainBitmap, 0, null);
            // The right band starts at the margin plus the page width and is one margin wide.
            canvas.drawRect(partOfTheBitmap.getWidth() + newMarginBitmapInMainBitmap, 0,
                    newMarginBitmapInMainBitmap + partOfTheBitmap.getWidth() + newMarginBitmapInMainBitmap,
                    pageFullHeight, paint);
         } else {
            canvas.drawRect(0, 0, pageFullWidth, newMarginBitmapInMainBitmap, paint);
            canvas.drawBitmap(partOfTheBitmap, 0, newMarginBitmapInMainBitmap, null);
            canvas.drawRect(0, partOfTheBitmap.getHeight() + newMarginBitmapInMainBitmap, pageFullWidth,
                    newMarginBitmapInMainBitmap + partOfTheBitmap.getHeight() + newMarginBitmapInMainBitmap,
                    paint);
         }

         return selectedPageBitmap;
      }
   }
}
