/*
 * Gives typed access to the title, chip row container and error text of the chip group layout once
 * it has been inflated into a parent. inflate attaches the layout into the given parent and binds
 * that parent, so the parent is the root. bind looks up the three ids in order and fails on the
 * first one absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewChipGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chipGroupErrorTv;

  @NonNull
  public final LinearLayout chipGroupLl;

  @NonNull
  public final TextView chipGroupTitleTv;

  private ViewChipGroupBinding(@NonNull View rootView, @NonNull TextView chipGroupErrorTv,
      @NonNull LinearLayout chipGroupLl, @NonNull TextView chipGroupTitleTv) {
    this.rootView = rootView;
    this.chipGroupErrorTv = chipGroupErrorTv;
    this.chipGroupLl = chipGroupLl;
    this.chipGroupTitleTv = chipGroupTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws NullPointerException with the message parent before inflating, so nothing
   * is added.
   */
  @NonNull
  public static ViewChipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chip_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChipGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The error text is looked up first, then the container, then the title. This order, not
      // what the fields mean, decides which id is reported.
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

      // All three views exist at this point, and the holder stores them without further checks.
      return new ViewChipGroupBinding(rootView, chipGroupErrorTv, chipGroupLl, chipGroupTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
