/*
 * Binds the item_spinner_bp layout, exposing an arrow image, a RecyclerView and an
 * AppCompatSpinner, all of which must exist below a LinearLayoutCompat root. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and passes it to bind. bind
 * checks the three children in order and throws naming the first one missing, so no binding is
 * ever built with a null field.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemSpinnerBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatSpinner spinner;

  private ItemSpinnerBpBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView arrowIv,
      @NonNull RecyclerView recycleView, @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.recycleView = recycleView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_spinner_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the throw below, reporting its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If arrow_iv and spinner are both absent, the
      // message names arrow_iv.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayoutCompat throws
      // ClassCastException here, even after all three children were found.
      return new ItemSpinnerBpBinding((LinearLayoutCompat) rootView, arrowIv, recycleView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
