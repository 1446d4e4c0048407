/*
 * Binds the item_edoc_package layout, a LinearLayoutCompat root, to a RecyclerView, a FrameLayout
 * and a CheckBox. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind resolves the three ids in order and throws, naming the first one missing. Nothing
 * here configures the RecyclerView; it is handed out as found.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemEdocPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView docsRecycler;

  @NonNull
  public final FrameLayout frontLl;

  @NonNull
  public final CheckBox packageCheckbox;

  private ItemEdocPackageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView docsRecycler, @NonNull FrameLayout frontLl,
      @NonNull CheckBox packageCheckbox) {
    this.rootView = rootView;
    this.docsRecycler = docsRecycler;
    this.frontLl = frontLl;
    this.packageCheckbox = packageCheckbox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdocPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdocPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; it is added as a child
    // only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.item_edoc_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdocPackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookup order is docs_recycler, front_ll, package_checkbox. If only package_checkbox is
      // absent, the first two succeed and the message names package_checkbox.
      id = R.id.docs_recycler;
      RecyclerView docsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (docsRecycler == null) {
        break missingId;
      }

      id = R.id.front_ll;
      FrameLayout frontLl = ViewBindings.findChildViewById(rootView, id);
      if (frontLl == null) {
        break missingId;
      }

      id = R.id.package_checkbox;
      CheckBox packageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (packageCheckbox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemEdocPackageBinding((LinearLayoutCompat) rootView, docsRecycler, frontLl,
          packageCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
