/*
 * Binds the item_menu_section layout: a LinearLayoutCompat root holding a CardView, a RecyclerView
 * of elements, a section title and a ShimmerFrameLayout. inflate inflates the layout and passes
 * the root to bind. bind looks up the four children in a fixed order and returns a binding only if
 * all four are found. Otherwise it throws with the resource name of the first missing one.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ItemMenuSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView elementsRecycler;

  @NonNull
  public final AppCompatTextView sectionName;

  @NonNull
  public final ShimmerFrameLayout shimmerSection;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * first.
   */
  private ItemMenuSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardView, @NonNull RecyclerView elementsRecycler,
      @NonNull AppCompatTextView sectionName, @NonNull ShimmerFrameLayout shimmerSection) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.elementsRecycler = elementsRecycler;
    this.sectionName = sectionName;
    this.shimmerSection = shimmerSection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time. A non-null parent still supplies layout params,
    // and the addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.item_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out to the throw below, so a layout lacking both card_view and
    // shimmer_section reports only card_view.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.elements_recycler;
      RecyclerView elementsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (elementsRecycler == null) {
        break missingId;
      }

      id = R.id.section_name;
      AppCompatTextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.shimmer_section;
      ShimmerFrameLayout shimmerSection = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSection == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the root to be a
      // LinearLayoutCompat.
      return new ItemMenuSectionBinding((LinearLayoutCompat) rootView, cardView, elementsRecycler,
          sectionName, shimmerSection);
    }
    // id holds whichever lookup failed last, because each lookup sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
