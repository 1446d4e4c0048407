/*
 * Binds the file preview layout, a LinearLayoutCompat root holding a back control, a title text
 * view and a WebView. Inflation goes through bind, which finds the three children in order. It
 * returns a binding only when all are present, and otherwise throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFilePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final MaterialTextView titleTv;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all three references set.
   */
  private FragmentFilePreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontAwesomeTextView backBtn, @NonNull MaterialTextView titleTv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for LayoutParams; attaching is done by hand, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.back_btn;
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is only located here; no settings or content are applied, so configuring and
      // loading it is left to the caller.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, and any other root type throws ClassCastException.
      return new FragmentFilePreviewBinding((LinearLayoutCompat) rootView, backBtn, titleTv,
          webView);
    }
    // For example, if titleTv and webView are both missing, the message names titleTv, because its
    // lookup runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
