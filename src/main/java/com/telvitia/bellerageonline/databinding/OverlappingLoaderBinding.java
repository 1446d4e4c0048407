/*
 * Binds the overlapping_loader layout by inflating it straight into a required parent, so the
 * binding's root is that parent rather than a new view. description_tv is then looked up under it.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.overlapping_loader`.
 */
public final class OverlappingLoaderBinding implements ViewBinding {
  private final View rootView;

  public final TextView descriptionTv;

  private OverlappingLoaderBinding(View rootView, TextView descriptionTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlappingLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is always attached to parent, so a null parent fails
    // here instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.overlapping_loader, parent);
    // The parent, not the inflated view, is bound, so bind searches the parent's tree for
    // description_tv.
    return bind(parent);
  }

  @NonNull
  public static OverlappingLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type works as the root.
      return new OverlappingLoaderBinding(rootView, descriptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
