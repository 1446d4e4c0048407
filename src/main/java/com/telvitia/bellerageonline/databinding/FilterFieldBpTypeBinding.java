/*
 * Holds the arrow_iv ImageView, the input_container LinearLayout and the value_tv TextView of the
 * filter_field_bp_type layout, with a LinearLayout root. The inflate overloads produce a fresh,
 * optionally attached root and pass it to bind. bind resolves the three ids in that order and
 * throws a NullPointerException naming the first one not present.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FilterFieldBpTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView valueTv;

  private FilterFieldBpTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull LinearLayout inputContainer, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.inputContainer = inputContainer;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFieldBpTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFieldBpTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root, which bind and
    // its cast work from.
    View root = inflater.inflate(R.layout.filter_field_bp_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFieldBpTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before each search is what lets the error path below name the view that
      // failed.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed; the LinearLayout cast fails for any
      // other root type.
      return new FilterFieldBpTypeBinding((LinearLayout) rootView, arrowIv, inputContainer, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
