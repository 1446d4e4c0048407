/*
 * Binds the eleven child views of the section toolbar layout to typed final fields, so callers
 * reach them without repeated lookups. Instances come only from the static methods. inflate adds
 * the layout's views into a parent supplied by the caller and passes that parent to bind. bind
 * looks up each required id in a fixed order and either builds the holder or throws. Once built,
 * the holder keeps no other state, and every field stays fixed for its life.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.search.SearchView;
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.AppliedTagsView;
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.TabsView;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class UtilsSectionToolbarBinding implements ViewBinding {
  /**
   * The view whose subtree was searched. For a holder made by inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppliedTagsView appliedTagsView;

  @NonNull
  public final FontAwesomeTextView filtersBtn;

  @NonNull
  public final FontAwesomeTextView menuBtn;

  @NonNull
  public final FontAwesomeTextView presetArrowFaTv;

  @NonNull
  public final ConstraintLayout presetRowWrapper;

  @NonNull
  public final AppCompatTextView presetTv;

  @NonNull
  public final FontAwesomeTextView searchBtn;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView sectionTitleTv;

  @NonNull
  public final TabsView tabsView;

  @NonNull
  public final LinearLayoutCompat textWrapper;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private UtilsSectionToolbarBinding(@NonNull View rootView,
      @NonNull AppliedTagsView appliedTagsView, @NonNull FontAwesomeTextView filtersBtn,
      @NonNull FontAwesomeTextView menuBtn, @NonNull FontAwesomeTextView presetArrowFaTv,
      @NonNull ConstraintLayout presetRowWrapper, @NonNull AppCompatTextView presetTv,
      @NonNull FontAwesomeTextView searchBtn, @NonNull SearchView searchView,
      @NonNull AppCompatTextView sectionTitleTv, @NonNull TabsView tabsView,
      @NonNull LinearLayoutCompat textWrapper) {
    this.rootView = rootView;
    this.appliedTagsView = appliedTagsView;
    this.filtersBtn = filtersBtn;
    this.menuBtn = menuBtn;
    this.presetArrowFaTv = presetArrowFaTv;
    this.presetRowWrapper = presetRowWrapper;
    this.presetTv = presetTv;
    this.searchBtn = searchBtn;
    this.searchView = searchView;
    this.sectionTitleTv = sectionTitleTv;
    this.tabsView = tabsView;
    this.textWrapper = textWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout's views are added straight into it rather than
   * under a new root. The returned holder's root is that parent.
   */
  @NonNull
  public static UtilsSectionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in place
    // when bind searches parent for them.
    inflater.inflate(R.layout.utils_section_toolbar, parent);
    return bind(parent);
  }

  /**
   * Either returns a holder with all eleven views present or throws; it never returns a partly
   * filled one. Lookups run in field order, so the error names the first absent id in that order,
   * even when later ones are also missing.
   */
  @NonNull
  public static UtilsSectionToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if applied_tags_view is found but filters_btn is not, id still holds
      // R.id.filters_btn when the break happens, and the remaining nine lookups are skipped.
      id = R.id.applied_tags_view;
      AppliedTagsView appliedTagsView = ViewBindings.findChildViewById(rootView, id);
      if (appliedTagsView == null) {
        break missingId;
      }

      id = R.id.filters_btn;
      FontAwesomeTextView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      FontAwesomeTextView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.preset_arrow_fa_tv;
      FontAwesomeTextView presetArrowFaTv = ViewBindings.findChildViewById(rootView, id);
      if (presetArrowFaTv == null) {
        break missingId;
      }

      id = R.id.preset_row_wrapper;
      ConstraintLayout presetRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (presetRowWrapper == null) {
        break missingId;
      }

      id = R.id.preset_tv;
      AppCompatTextView presetTv = ViewBindings.findChildViewById(rootView, id);
      if (presetTv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      FontAwesomeTextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.section_title_tv;
      AppCompatTextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.tabs_view;
      TabsView tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.text_wrapper;
      LinearLayoutCompat textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must keep the constructor's parameter
      // order, because several share the FontAwesomeTextView type and a swap would still compile.
      return new UtilsSectionToolbarBinding(rootView, appliedTagsView, filtersBtn, menuBtn,
          presetArrowFaTv, presetRowWrapper, presetTv, searchBtn, searchView, sectionTitleTv,
          tabsView, textWrapper);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // can itself throw if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails here at bind time, not later at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
