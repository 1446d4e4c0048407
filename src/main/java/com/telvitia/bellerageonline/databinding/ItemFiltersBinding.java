/*
 * Binds the item_filters layout, a LinearLayoutCompat root, to its single AppCompatTextView child.
 * inflate creates the tree and bind looks up that child, throwing a NullPointerException that
 * names filter_tv if it is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView filterTv;

  private ItemFiltersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView filterTv) {
    this.rootView = rootView;
    this.filterTv = filterTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersBinding bind(@NonNull View rootView) {
    // With a single lookup, id always holds R.id.filter_tv by the time the exception message is
    // built.
    int id;
    missingId: {
      id = R.id.filter_tv;
      // The lookup result is cast to AppCompatTextView, so a view with this id of another type
      // fails with ClassCastException rather than the missing-view exception.
      AppCompatTextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemFiltersBinding((LinearLayoutCompat) rootView, filterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
