/*
 * Inflates the subitem_lowest_spinner_bp layout and binds its LinearLayoutCompat root together
 * with two TextViews named first and second. Inflation either stays detached or adds the root to a
 * parent by hand. bind then requires both text views before it builds the binding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class SubitemLowestSpinnerBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  private SubitemLowestSpinnerBpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView first, @NonNull TextView second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SubitemLowestSpinnerBpBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the row is neither attached nor
    // sized against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubitemLowestSpinnerBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so parent only contributes layout params at this
    // point.
    View root = inflater.inflate(R.layout.subitem_lowest_spinner_bp, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubitemLowestSpinnerBpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id tracks the current lookup. If first is found but second is not, the thrown message ends
    // in id/second.
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw a ClassCastException even
      // when both children were found.
      return new SubitemLowestSpinnerBpBinding((LinearLayoutCompat) rootView, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
