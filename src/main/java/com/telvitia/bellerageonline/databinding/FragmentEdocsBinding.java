/*
 * Binds the e-docs screen layout, rooted at a ConstraintLayout, to typed references for its
 * buttons, tab strip and frame containers. Two children are included sub-layouts, and these are
 * exposed as nested binding objects rather than views. Every inflate path ends in bind, which
 * checks children in a fixed order and wraps each include in its own binding as soon as it is
 * found. The result is a fully populated instance or a NullPointerException naming the first
 * absent id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEdocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addEdoFab;

  @NonNull
  public final CardView buttons;

  @NonNull
  public final Button cancelBtn;

  /**
   * A nested binding over the included filter screen, not a View, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final FilterScreenBinding filters;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout pager;

  @NonNull
  public final Button signBtn;

  @NonNull
  public final TabLayout tab;

  /**
   * A nested binding for the included app bar; the raw include view is not kept as a separate
   * field.
   */
  @NonNull
  public final AppbarMainBinding toolbar;

  /**
   * Private; only bind constructs it, once all nine lookups have passed.
   */
  private FragmentEdocsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addEdoFab, @NonNull CardView buttons,
      @NonNull Button cancelBtn, @NonNull FilterScreenBinding filters,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout pager, @NonNull Button signBtn,
      @NonNull TabLayout tab, @NonNull AppbarMainBinding toolbar) {
    this.rootView = rootView;
    this.addEdoFab = addEdoFab;
    this.buttons = buttons;
    this.cancelBtn = cancelBtn;
    this.filters = filters;
    this.frameLayout2 = frameLayout2;
    this.pager = pager;
    this.signBtn = signBtn;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEdocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams only; any attaching happens in the next step,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edocs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEdocsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_edo_fab;
      FloatingActionButton addEdoFab = ViewBindings.findChildViewById(rootView, id);
      if (addEdoFab == null) {
        break missingId;
      }

      id = R.id.buttons;
      CardView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.filters;
      // Fetched as a plain View because the include's inner structure is handled by
      // FilterScreenBinding. That binding is built right here, before frameLayout2 and the later
      // ids are checked.
      View filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      FilterScreenBinding binding_filters = FilterScreenBinding.bind(filters);

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.pager;
      FrameLayout pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      Button signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.tab;
      // The generic lookup casts on assignment, so a view of another class carrying this id raises
      // ClassCastException instead of the missing-view error.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same two-step pattern as filters: find the include root, then hand it to
      // AppbarMainBinding.bind to build the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppbarMainBinding binding_toolbar = AppbarMainBinding.bind(toolbar);

      // The nested bindings are passed in place of the include views. The root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new FragmentEdocsBinding((ConstraintLayout) rootView, addEdoFab, buttons, cancelBtn,
          binding_filters, frameLayout2, pager, signBtn, tab, binding_toolbar);
    }
    // Only the first missing child is reported. A layout lacking both cancel_btn and tab produces
    // a message naming cancel_btn alone, because that lookup runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
