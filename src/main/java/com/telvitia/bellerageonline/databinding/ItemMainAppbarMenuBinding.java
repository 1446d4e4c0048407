/*
 * Binds the item_main_appbar_menu layout, whose LinearLayout root must contain a single TextView.
 * inflate builds the tree and bind fetches type_name_tv, throwing if it is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemMainAppbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeNameTv;

  private ItemMainAppbarMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAppbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAppbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation. Attaching happens through
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_appbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAppbarMenuBinding bind(@NonNull View rootView) {
    int id = R.id.type_name_tv;
    TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
    // With one required view there is no labelled block; a missing view throws here, named by its
    // resource name.
    if (typeNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
    // thrown.
    return new ItemMainAppbarMenuBinding((LinearLayout) rootView, typeNameTv);
  }
}
