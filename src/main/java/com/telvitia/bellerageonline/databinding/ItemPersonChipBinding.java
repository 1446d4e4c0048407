/*
 * Binds the item_person_chip layout by inflating it straight into a required parent and then
 * binding against that parent. As a result, getRoot returns the parent rather than a separate
 * inflated root. The binding exposes an avatar view, a remove button and a text view, all looked
 * up by id under the parent. With no detached inflate, this binding only exists inside a
 * container.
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
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemPersonChipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomAvatarImageView chipAvatarAiv;

  @NonNull
  public final ImageButton chipRemoveIb;

  @NonNull
  public final TextView chipTextTv;

  private ItemPersonChipBinding(@NonNull View rootView,
      @NonNull CustomAvatarImageView chipAvatarAiv, @NonNull ImageButton chipRemoveIb,
      @NonNull TextView chipTextTv) {
    this.rootView = rootView;
    this.chipAvatarAiv = chipAvatarAiv;
    this.chipRemoveIb = chipRemoveIb;
    this.chipTextTv = chipTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whatever view bind received, which from inflate is the parent itself.
    return rootView;
  }

  @NonNull
  public static ItemPersonChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since both the inflate call and bind below need a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's contents to parent, so
    // the children are found by searching parent below.
    inflater.inflate(R.layout.item_person_chip, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonChipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if chip_avatar_aiv is present but chip_remove_ib is not, the break leaves id as
    // R.id.chip_remove_ib for the message.
    missingId: {
      id = R.id.chip_avatar_aiv;
      CustomAvatarImageView chipAvatarAiv = ViewBindings.findChildViewById(rootView, id);
      if (chipAvatarAiv == null) {
        break missingId;
      }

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

      // No cast is needed because the root is kept as a plain View.
      return new ItemPersonChipBinding(rootView, chipAvatarAiv, chipRemoveIb, chipTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
