/*
 * Binds the two children of item_text_chip after inflating the layout directly into a required
 * parent, which then serves as the binding's root. bind finds chip_remove_ib and then chip_text_tv
 * by ID and throws a NullPointerException naming the first ID it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemTextChipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton chipRemoveIb;

  @NonNull
  public final TextView chipTextTv;

  private ItemTextChipBinding(@NonNull View rootView, @NonNull ImageButton chipRemoveIb,
      @NonNull TextView chipTextTv) {
    this.rootView = rootView;
    this.chipRemoveIb = chipRemoveIb;
    this.chipTextTv = chipTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before inflate could attach anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_text_chip, parent);
    // The parent, not a new child, is handed to bind, so getRoot() returns the caller's ViewGroup,
    // and children with these IDs already in it may be found first.
    return bind(parent);
  }

  @NonNull
  public static ItemTextChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_remove_ib;
      ImageButton chipRemoveIb = ViewBindings.findChildViewById(rootView, id);
      if (chipRemoveIb == null) {
        break missingId;
      }

      id = R.id.chip_text_tv;
      TextView chipTextTv = ViewBindings.findChildViewById(rootView, id);
      if (chipTextTv == null) {
        break missingId;
      }

      return new ItemTextChipBinding(rootView, chipRemoveIb, chipTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
