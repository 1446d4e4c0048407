/*
 * Binds the item_bp_user_by_role layout, a LinearLayout holding a CustomAvatarImageView and a name
 * TextView, to typed fields. inflate builds the views and passes the root to bind. bind finds both
 * children or throws, so a returned binding never holds a null field.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemBpUserByRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final TextView nameTv;

  private ItemBpUserByRoleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAvatarImageView avatarCiv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBpUserByRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBpUserByRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to
    // parent. addView below then attaches it, so attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_bp_user_by_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBpUserByRoleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar_civ then name_tv. id keeps the last id tried, so on a break it names the
    // missing view for the exception message.
    missingId: {
      id = R.id.avatar_civ;
      CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemBpUserByRoleBinding((LinearLayout) rootView, avatarCiv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
