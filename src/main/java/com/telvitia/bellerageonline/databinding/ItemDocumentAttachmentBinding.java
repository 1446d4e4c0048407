/*
 * Wraps the inflated item_document_attachment layout in one object, so its LinearLayout root, two
 * ImageViews and a TextView can be reached through typed public fields. Both inflate overloads end
 * in bind. bind looks each child up by id once and fails fast with a NullPointerException naming
 * the first id it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemDocumentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ImageView formatIv;

  @NonNull
  public final TextView text;

  private ItemDocumentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadIv, @NonNull ImageView formatIv, @NonNull TextView text) {
    this.rootView = rootView;
    this.downloadIv = downloadIv;
    this.formatIv = formatIv;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when a parent is given, so the parent supplies the root's
    // layout params but adding is done by hand below. For that reason attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_document_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentAttachmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // lands on the throw with id still set to the view that was missing.
    missingId: {
      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.format_iv;
      ImageView formatIv = ViewBindings.findChildViewById(rootView, id);
      if (formatIv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a LinearLayout.
      return new ItemDocumentAttachmentBinding((LinearLayout) rootView, downloadIv, formatIv,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
