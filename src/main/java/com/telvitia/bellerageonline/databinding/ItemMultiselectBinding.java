/*
 * Binds the item_multiselect layout, a LinearLayout row with an avatar, a checkbox and name and
 * role labels. inflate builds the tree and passes the root to bind. bind finds the four children
 * by id in a fixed order and returns a binding only if all are present; otherwise it throws with
 * the first missing id's resource name.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAvatarImageView avatarAiv;

  /**
   * checkedCb is a plain framework CheckBox, looked up under checked_cb.
   */
  @NonNull
  public final CheckBox checkedCb;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  /**
   * Private: bind is the only caller, and it passes the arguments only after every lookup returned
   * non-null.
   */
  private ItemMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAvatarImageView avatarAiv, @NonNull CheckBox checkedCb,
      @NonNull TextView nameTv, @NonNull TextView roleTv) {
    this.rootView = rootView;
    this.avatarAiv = avatarAiv;
    this.checkedCb = checkedCb;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. The parent, if any, shapes layout params, and the addView
    // below attaches only when requested.
    View root = inflater.inflate(R.layout.item_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiselectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below without trying the rest. A row missing both name_tv
    // and role_tv reports only name_tv.
    missingId: {
      id = R.id.avatar_aiv;
      CustomAvatarImageView avatarAiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarAiv == null) {
        break missingId;
      }

      id = R.id.checked_cb;
      CheckBox checkedCb = ViewBindings.findChildViewById(rootView, id);
      if (checkedCb == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.role_tv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout or it throws ClassCastException.
      return new ItemMultiselectBinding((LinearLayout) rootView, avatarAiv, checkedCb, nameTv,
          roleTv);
    }
    // id is the last value assigned before the break, so the message identifies the missing view
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
