/*
 * Adds the start_bp_view layout's views into a required parent and binds that parent, exposing a
 * LinearLayout for fields and a ProgressBar loader. Both views must be found under the parent
 * before a binding is returned.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class StartBpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ProgressBar loader;

  private StartBpViewBinding(@NonNull View rootView, @NonNull LinearLayout fieldsContainer,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the annotation alone would not stop the call.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.start_bp_view, parent);
    // Binding the parent means the lookups search all of its children, including any it held
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static StartBpViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // fields_container is checked first, so if both views are missing the error names
    // fields_container and never loader.
    missingId: {
      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new StartBpViewBinding(rootView, fieldsContainer, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
