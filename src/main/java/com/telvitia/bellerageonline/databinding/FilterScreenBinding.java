/*
 * Binds the filter_screen layout, whose root is a FrameLayout, to nine child references: two
 * CardViews, a ScrollView, an inner LinearLayout, a background FrameLayout, three TextViews and a
 * FloatingActionButton. The root is also exposed as filterScreen, so getRoot() and that field
 * return the same object. Instances come either from inflate, which inflates and then calls bind,
 * or from bind alone on an existing tree. bind checks each child by ID in a fixed order and throws
 * on the first absent one, so a returned binding always has every field filled.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilterScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applyFilterBtn;

  @NonNull
  public final CardView buttonsCard;

  @NonNull
  public final TextView clearFilterBtn;

  @NonNull
  public final FloatingActionButton closeFilterFab;

  @NonNull
  public final CardView filterCard;

  @NonNull
  public final ScrollView filterCardsWrapper;

  /**
   * Not a separate view: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout filterScreen;

  @NonNull
  public final FrameLayout filtersBg;

  @NonNull
  public final LinearLayout filtersWrapper;

  @NonNull
  public final TextView savePresetFiltersBtn;

  /**
   * Private. Only bind builds instances, and it passes the root twice, as rootView and as
   * filterScreen.
   */
  private FilterScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView applyFilterBtn,
      @NonNull CardView buttonsCard, @NonNull TextView clearFilterBtn,
      @NonNull FloatingActionButton closeFilterFab, @NonNull CardView filterCard,
      @NonNull ScrollView filterCardsWrapper, @NonNull FrameLayout filterScreen,
      @NonNull FrameLayout filtersBg, @NonNull LinearLayout filtersWrapper,
      @NonNull TextView savePresetFiltersBtn) {
    this.rootView = rootView;
    this.applyFilterBtn = applyFilterBtn;
    this.buttonsCard = buttonsCard;
    this.clearFilterBtn = clearFilterBtn;
    this.closeFilterFab = closeFilterFab;
    this.filterCard = filterCard;
    this.filterCardsWrapper = filterCardsWrapper;
    this.filterScreen = filterScreen;
    this.filtersBg = filtersBg;
    this.filtersWrapper = filtersWrapper;
    this.savePresetFiltersBtn = savePresetFiltersBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to apply to, and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is used only for layout params. The manual addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup first stores its ID in id, so after a break the error path knows which view
      // was absent.
      id = R.id.apply_filter_btn;
      TextView applyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.buttons_card;
      CardView buttonsCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCard == null) {
        break missingId;
      }

      id = R.id.clear_filter_btn;
      TextView clearFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterBtn == null) {
        break missingId;
      }

      id = R.id.close_filter_fab;
      FloatingActionButton closeFilterFab = ViewBindings.findChildViewById(rootView, id);
      if (closeFilterFab == null) {
        break missingId;
      }

      id = R.id.filter_card;
      CardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.filter_cards_wrapper;
      ScrollView filterCardsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (filterCardsWrapper == null) {
        break missingId;
      }

      // There is no lookup and no failure case here, so id keeps R.id.filter_cards_wrapper. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout filterScreen = (FrameLayout) rootView;

      id = R.id.filters_bg;
      FrameLayout filtersBg = ViewBindings.findChildViewById(rootView, id);
      if (filtersBg == null) {
        break missingId;
      }

      id = R.id.filters_wrapper;
      LinearLayout filtersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (filtersWrapper == null) {
        break missingId;
      }

      id = R.id.save_preset_filters_btn;
      TextView savePresetFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePresetFiltersBtn == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the same cast as above supplies the root.
      return new FilterScreenBinding((FrameLayout) rootView, applyFilterBtn, buttonsCard,
          clearFilterBtn, closeFilterFab, filterCard, filterCardsWrapper, filterScreen, filtersBg,
          filtersWrapper, savePresetFiltersBtn);
    }
    // E.g. a tree without save_preset_filters_btn passes eight lookups and breaks at the last with
    // id equal to R.id.save_preset_filters_btn, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
