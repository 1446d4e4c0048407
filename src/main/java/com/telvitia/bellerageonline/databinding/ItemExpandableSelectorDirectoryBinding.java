/*
 * Binds the item_expandable_selector_directory layout, a RelativeLayout root, to an ImageView, a
 * LinearLayout and a TextView. Both inflate overloads end in bind, and the one-argument form
 * inflates detached, with no parent. bind resolves the children in a fixed order. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * missing id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemExpandableSelectorDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView directoryIv;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so it is reached only through bind once all three children exist.
   */
  private ItemExpandableSelectorDirectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView directoryIv, @NonNull LinearLayout divider, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.directoryIv = directoryIv;
    this.divider = divider;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableSelectorDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableSelectorDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is a separate
    // addView call that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expandable_selector_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableSelectorDirectoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // If divider were missing, directory_iv is found first, id is left at R.id.divider, and
      // name_tv is never looked up.
      id = R.id.directory_iv;
      ImageView directoryIv = ViewBindings.findChildViewById(rootView, id);
      if (directoryIv == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemExpandableSelectorDirectoryBinding((RelativeLayout) rootView, directoryIv,
          divider, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
