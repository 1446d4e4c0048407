/*
 * Looks up the eleven required views of the PDF preview layout and keeps them as typed final
 * fields of one object, so the screen's code needs no repeated findViewById calls. The inflate
 * overloads build the view tree and pass its root to bind. bind checks each id in a fixed order
 * and builds the object only when every one is found. The first absent id ends binding with a
 * NullPointerException that names it. The FrameLayout root is kept private and reached through
 * getRoot.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * backBtn, downloadBtn and shareBtn are all FontAwesomeTextView, so they differ only by the id
   * each was found under.
   */
  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final FontAwesomeTextView downloadBtn;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final RecyclerView pagesRecycler;

  @NonNull
  public final FrameLayout previewPdf;

  @NonNull
  public final WebView previewWv;

  @NonNull
  public final FontAwesomeTextView shareBtn;

  /**
   * Arguments are positional and several share a type: three FontAwesomeTextView, two TextView,
   * and two FrameLayout counting the root. A reordered call from bind would still compile and
   * silently put views in the wrong fields.
   */
  private ActivityPdfPreviewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FontAwesomeTextView backBtn, @NonNull FontAwesomeTextView downloadBtn,
      @NonNull TextView errorView, @NonNull TextView fileNameTv, @NonNull ProgressBar loader,
      @NonNull LinearLayout mainLinearLayout, @NonNull RecyclerView pagesRecycler,
      @NonNull FrameLayout previewPdf, @NonNull WebView previewWv,
      @NonNull FontAwesomeTextView shareBtn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backBtn = backBtn;
    this.downloadBtn = downloadBtn;
    this.errorView = errorView;
    this.fileNameTv = fileNameTv;
    this.loader = loader;
    this.mainLinearLayout = mainLinearLayout;
    this.pagesRecycler = pagesRecycler;
    this.previewPdf = previewPdf;
    this.previewWv = previewWv;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached tree: there is no parent to supply layout params and nothing is
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null check breaks here to the error path, leaving id set to the one lookup that
    // failed.
    missingId: {
      id = R.id.appbar;
      // The generic result is cast to the declared type at this assignment. A view that has this
      // id but a different class therefore throws ClassCastException before the null check is
      // reached.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.download_btn;
      FontAwesomeTextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.pages_recycler;
      RecyclerView pagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pagesRecycler == null) {
        break missingId;
      }

      id = R.id.preview_pdf;
      FrameLayout previewPdf = ViewBindings.findChildViewById(rootView, id);
      if (previewPdf == null) {
        break missingId;
      }

      id = R.id.preview_wv;
      WebView previewWv = ViewBindings.findChildViewById(rootView, id);
      if (previewWv == null) {
        break missingId;
      }

      id = R.id.share_btn;
      FontAwesomeTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all eleven children are found.
      return new ActivityPdfPreviewBinding((FrameLayout) rootView, appbar, backBtn, downloadBtn,
          errorView, fileNameTv, loader, mainLinearLayout, pagesRecycler, previewPdf, previewWv,
          shareBtn);
    }
    // Example: if pages_recycler is absent, the seven lookups before it have succeeded and id
    // holds R.id.pages_recycler. The message then ends with ":id/pages_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
