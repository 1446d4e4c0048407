/*
 * Binds the four children of item_text_chip_tag, which is inflated into a required parent that
 * then acts as the binding's root. bind looks up border, chip_remove_view, chip_text_tv and
 * ic_remove in that order. It throws a NullPointerException naming the first one it cannot find,
 * so a returned binding holds no null view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemTextChipTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final LinearLayout chipRemoveView;

  @NonNull
  public final TextView chipTextTv;

  @NonNull
  public final ImageView icRemove;

  private ItemTextChipTagBinding(@NonNull View rootView, @NonNull FrameLayout border,
      @NonNull LinearLayout chipRemoveView, @NonNull TextView chipTextTv,
      @NonNull ImageView icRemove) {
    this.rootView = rootView;
    this.border = border;
    this.chipRemoveView = chipRemoveView;
    this.chipTextTv = chipTextTv;
    this.icRemove = icRemove;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextChipTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at run time; a null parent fails here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_text_chip_tag, parent);
    // bind starts from the parent, so getRoot() returns that ViewGroup, and any earlier children
    // with the same IDs can be matched before the new ones.
    return bind(parent);
  }

  @NonNull
  public static ItemTextChipTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.chip_remove_view;
      LinearLayout chipRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (chipRemoveView == null) {
        break missingId;
      }

      id = R.id.chip_text_tv;
      TextView chipTextTv = ViewBindings.findChildViewById(rootView, id);
      if (chipTextTv == null) {
        break missingId;
      }

      id = R.id.ic_remove;
      ImageView icRemove = ViewBindings.findChildViewById(rootView, id);
      if (icRemove == null) {
        break missingId;
      }

      return new ItemTextChipTagBinding(rootView, border, chipRemoveView, chipTextTv, icRemove);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into a
    // package:type/entry name, such as one ending in id/ic_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
