/*
 * Inflates the subitem_spinner_bp layout, a LinearLayout holding a section label and a nested
 * RecyclerView, and binds those views. Both inflate overloads end in bind. bind throws naming the
 * first missing id, so a returned binding always has both children.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class SubitemSpinnerBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionLabelTv;

  @NonNull
  public final RecyclerView subRv;

  private SubitemSpinnerBpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionLabelTv, @NonNull RecyclerView subRv) {
    this.rootView = rootView;
    this.sectionLabelTv = sectionLabelTv;
    this.subRv = subRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubitemSpinnerBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent keeps the inflated section detached, and it gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubitemSpinnerBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Adding to parent is done separately below so the root view
    // can be returned to bind.
    View root = inflater.inflate(R.layout.subitem_spinner_bp, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubitemSpinnerBpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // section_label_tv is looked up before sub_rv, so when both are absent the message names
    // section_label_tv.
    missingId: {
      id = R.id.section_label_tv;
      TextView sectionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelTv == null) {
        break missingId;
      }

      id = R.id.sub_rv;
      RecyclerView subRv = ViewBindings.findChildViewById(rootView, id);
      if (subRv == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root type. A different root throws
      // ClassCastException here.
      return new SubitemSpinnerBpBinding((LinearLayout) rootView, sectionLabelTv, subRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
