/*
 * Binds the single chip container of the tags chip layout, which is inflated into a parent
 * supplied by the caller. inflate attaches the views to that parent and binds it, making the
 * parent the root. bind fails with the chip_group_ll resource name if that container is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewChipGroupTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout chipGroupLl;

  private ViewChipGroupTagsBinding(@NonNull View rootView, @NonNull LinearLayout chipGroupLl) {
    this.rootView = rootView;
    this.chipGroupLl = chipGroupLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, which is checked before any inflation.
   */
  @NonNull
  public static ViewChipGroupTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chip_group_tags, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChipGroupTagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chip_group_ll;
      LinearLayout chipGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupLl == null) {
        break missingId;
      }

      // With only one required view, the only failure path is a missing chip_group_ll, so the
      // error message always names it.
      return new ViewChipGroupTagsBinding(rootView, chipGroupLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
