/*
 * Exposes the single chips_container LinearLayout from the field_tags_lists layout. inflate adds
 * the layout's views to a required parent and binds from that parent, which then serves as the
 * root. bind on its own can also wrap any existing view tree that contains the id.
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

public final class FieldTagsListsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout chipsContainer;

  private FieldTagsListsBinding(@NonNull View rootView, @NonNull LinearLayout chipsContainer) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTagsListsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land inside parent, so the inflater's return value is not needed and the lookup
    // starts from parent.
    inflater.inflate(R.layout.field_tags_lists, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldTagsListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id; if it is absent, the block is left with id still set to it
      // for the error message.
      id = R.id.chips_container;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      return new FieldTagsListsBinding(rootView, chipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
