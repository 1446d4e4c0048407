/*
 * Binds the BI table layout, rooted in a CoordinatorLayout, to a back button, a horizontal scroll
 * container and a table name text view. Either inflate overload inflates the layout and passes it
 * to bind, which resolves the three children in order and stops at the first one that is absent.
 * The binding keeps final references, so it is usable for as long as the inflated views are.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class FragmentBITableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontAwesomeTextView backBtn;

  /**
   * A HorizontalScrollView accepts only one direct child, so table content placed here has to go
   * inside a single wrapper view.
   */
  @NonNull
  public final HorizontalScrollView tableContainer;

  @NonNull
  public final TextView tableName;

  private FragmentBITableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontAwesomeTextView backBtn, @NonNull HorizontalScrollView tableContainer,
      @NonNull TextView tableName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.tableContainer = tableContainer;
    this.tableName = tableName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBITableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBITableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the addView below does that
    // step only when asked; attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_b_i_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBITableBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.backBtn;
      // Example: with backBtn and tableName present but tableContainer absent, this check passes,
      // id becomes R.id.tableContainer, that lookup breaks out, and tableName is never searched.
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tableContainer;
      HorizontalScrollView tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.tableName;
      TextView tableName = ViewBindings.findChildViewById(rootView, id);
      if (tableName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentBITableBinding((CoordinatorLayout) rootView, backBtn, tableContainer,
          tableName);
    }
    // getResourceName gives the "package:id/entry" form, so the example above ends its message in
    // ":id/tableContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
