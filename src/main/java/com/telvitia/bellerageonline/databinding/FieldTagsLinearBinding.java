/*
 * Wraps the extend_filter_tv TextView and the tags_container LinearLayout of the field_tags_linear
 * layout. inflate places the layout's views directly inside a required parent and binds against
 * that parent. getRoot therefore returns the caller's own ViewGroup rather than a new view.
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

public final class FieldTagsLinearBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView extendFilterTv;

  @NonNull
  public final LinearLayout tagsContainer;

  private FieldTagsLinearBinding(@NonNull View rootView, @NonNull TextView extendFilterTv,
      @NonNull LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.extendFilterTv = extendFilterTv;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTagsLinearBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails fast with the argument name, because the layout's views must be added to this
    // parent for bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.field_tags_linear, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldTagsLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extend_filter_tv;
      TextView extendFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (extendFilterTv == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // The root is kept as a plain View and not cast, so any view tree holding both ids can be
      // bound.
      return new FieldTagsLinearBinding(rootView, extendFilterTv, tagsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
