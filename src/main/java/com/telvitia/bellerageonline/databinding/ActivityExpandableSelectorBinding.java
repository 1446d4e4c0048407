/*
 * Binds a two-view layout. inflate builds the tree, and bind checks the include and items_rv ids
 * in that order, wrapping the included app bar in its own binding before the list is looked up. A
 * missing id throws instead of yielding a half-filled binding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * Binds the activity_expandable_selector layout: the app bar with search (an included layout) and
 * the items list.
 */
public final class ActivityExpandableSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included app bar with search, held as its binding; the field name include comes from the
   * layout's id.
   */
  @NonNull
  public final AppbarMainWithSearchBinding include;

  @NonNull
  public final RecyclerView itemsRv;

  private ActivityExpandableSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppbarMainWithSearchBinding include, @NonNull RecyclerView itemsRv) {
    this.rootView = rootView;
    this.include = include;
    this.itemsRv = itemsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpandableSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpandableSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent, when given, only supplies layout params; the
    // view is attached below when asked.
    View root = inflater.inflate(R.layout.activity_expandable_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpandableSelectorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept, so the exception below names the first view missing.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      AppbarMainWithSearchBinding binding_include = AppbarMainWithSearchBinding.bind(include);

      id = R.id.items_rv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityExpandableSelectorBinding((LinearLayout) rootView, binding_include,
          itemsRv);
    }
    // Names the id that failed, e.g. ...:id/items_rv when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
