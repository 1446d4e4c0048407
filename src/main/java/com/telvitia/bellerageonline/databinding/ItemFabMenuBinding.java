/*
 * Binds the item_fab_menu layout, a FrameLayout root, to one ImageView and one TextView, exposed
 * as final public fields. inflate creates the tree and bind finds the two children by id. bind
 * throws with the missing id's name when one is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemFabMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemFabImage;

  @NonNull
  public final TextView itemFabText;

  private ItemFabMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemFabImage,
      @NonNull TextView itemFabText) {
    this.rootView = rootView;
    this.itemFabImage = itemFabImage;
    this.itemFabText = itemFabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only provides layout params. It is added by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // item_fab_image is checked before item_fab_text, so when both are absent only
      // item_fab_image is reported.
      id = R.id.item_fab_image;
      ImageView itemFabImage = ViewBindings.findChildViewById(rootView, id);
      if (itemFabImage == null) {
        break missingId;
      }

      id = R.id.item_fab_text;
      TextView itemFabText = ViewBindings.findChildViewById(rootView, id);
      if (itemFabText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ItemFabMenuBinding((FrameLayout) rootView, itemFabImage, itemFabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
