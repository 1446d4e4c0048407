/*
 * Gathers the six required views of the activity_preview_web layout into one object with final
 * fields. Its LinearLayout root stays private and is reached through getRoot. inflate builds the
 * tree and passes the root to bind. bind looks up each id in a fixed order and constructs the
 * object only when all are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPreviewWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final FontAwesomeTextView downloadBtn;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final WebView previewWv;

  @NonNull
  public final FontAwesomeTextView shareBtn;

  /**
   * Three arguments are FontAwesomeTextView, so their order must match the call in bind. A swap
   * would compile and wire the wrong button.
   */
  private ActivityPreviewWebBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FontAwesomeTextView backBtn, @NonNull FontAwesomeTextView downloadBtn,
      @NonNull TextView fileNameTv, @NonNull WebView previewWv,
      @NonNull FontAwesomeTextView shareBtn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backBtn = backBtn;
    this.downloadBtn = downloadBtn;
    this.fileNameTv = fileNameTv;
    this.previewWv = previewWv;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree without a parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id naming the lookup that failed.
    missingId: {
      id = R.id.appbar;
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

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.preview_wv;
      // Assigning to WebView casts the generic result, so a differently typed view with this id
      // throws ClassCastException.
      WebView previewWv = ViewBindings.findChildViewById(rootView, id);
      if (previewWv == null) {
        break missingId;
      }

      id = R.id.share_btn;
      FontAwesomeTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children are found.
      return new ActivityPreviewWebBinding((LinearLayout) rootView, appbar, backBtn, downloadBtn,
          fileNameTv, previewWv, shareBtn);
    }
    // Example: if share_btn is missing, the five earlier lookups passed and the message ends with
    // ":id/share_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
