/*
 * Binds the same three views as the chip group layout (error text, chip container and title), but
 * for a layout with its own LinearLayout root. inflate builds that root unattached, optionally
 * adds it to a parent, and then calls bind. bind checks the three ids and casts the root, so the
 * result is either complete or an exception.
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

public final class ViewChipGroupChatBinding implements ViewBinding {
  /**
   * Stored as LinearLayout, which bind enforces by casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chipGroupErrorTv;

  @NonNull
  public final LinearLayout chipGroupLl;

  @NonNull
  public final TextView chipGroupTitleTv;

  private ViewChipGroupChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chipGroupErrorTv, @NonNull LinearLayout chipGroupLl,
      @NonNull TextView chipGroupTitleTv) {
    this.rootView = rootView;
    this.chipGroupErrorTv = chipGroupErrorTv;
    this.chipGroupLl = chipGroupLl;
    this.chipGroupTitleTv = chipGroupTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, when requested, happens through
    // addView, so the new root is what gets bound. A null parent with attachToParent true throws
    // from addView.
    View root = inflater.inflate(R.layout.view_chip_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipGroupChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chip_group_error_tv;
      TextView chipGroupErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupErrorTv == null) {
        break missingId;
      }

      id = R.id.chip_group_ll;
      LinearLayout chipGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupLl == null) {
        break missingId;
      }

      id = R.id.chip_group_title_tv;
      TextView chipGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTitleTv == null) {
        break missingId;
      }

      // Both the root and chipGroupLl are LinearLayouts, so argument order alone keeps them apart.
      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewChipGroupChatBinding((LinearLayout) rootView, chipGroupErrorTv, chipGroupLl,
          chipGroupTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
