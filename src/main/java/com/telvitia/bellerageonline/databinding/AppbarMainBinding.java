/*
 * Binds the main toolbar layout with the AppBarLayout as its root. bind casts the root, then looks
 * up thirteen child views by id in a fixed order: containers, text views, image views, a
 * FontAwesomeTextView and a ToolbarSearchView. The first missing id is reported through an
 * exception. Only when all are present does the private constructor store them in final fields.
 * inflate builds the tree from R.layout.appbar_main and then calls bind.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.searching.ToolbarSearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarMainBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Holds the same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout appbarText;

  @NonNull
  public final LinearLayout endActionsMenuLl;

  @NonNull
  public final ImageView filterButton;

  /**
   * The type is FontAwesomeTextView, so the view at import_excel_button must be that class.
   * Otherwise the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final FontAwesomeTextView importExcelButton;

  /**
   * The view at search_view must be a ToolbarSearchView, for the same reason: the typed assignment
   * in bind would throw otherwise.
   */
  @NonNull
  public final ToolbarSearchView searchView;

  @NonNull
  public final LinearLayout startActionsMenuLl;

  @NonNull
  public final ImageView tableButton;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final ImageView toolbarSubtitleArrowIv;

  @NonNull
  public final ImageView toolbarTitle1ArrowIv;

  @NonNull
  public final TextView toolbarTitle1Tv;

  @NonNull
  public final TextView toolbarTitle2Tv;

  @NonNull
  public final RelativeLayout toolbarWrapper;

  /**
   * Takes fifteen arguments in the order bind passes them. The rootView and appbar arguments are
   * one object.
   */
  private AppbarMainBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout appbarText, @NonNull LinearLayout endActionsMenuLl,
      @NonNull ImageView filterButton, @NonNull FontAwesomeTextView importExcelButton,
      @NonNull ToolbarSearchView searchView, @NonNull LinearLayout startActionsMenuLl,
      @NonNull ImageView tableButton, @NonNull TextView toolbarSubtitle,
      @NonNull ImageView toolbarSubtitleArrowIv, @NonNull ImageView toolbarTitle1ArrowIv,
      @NonNull TextView toolbarTitle1Tv, @NonNull TextView toolbarTitle2Tv,
      @NonNull RelativeLayout toolbarWrapper) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarText = appbarText;
    this.endActionsMenuLl = endActionsMenuLl;
    this.filterButton = filterButton;
    this.importExcelButton = importExcelButton;
    this.searchView = searchView;
    this.startActionsMenuLl = startActionsMenuLl;
    this.tableButton = tableButton;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarSubtitleArrowIv = toolbarSubtitleArrowIv;
    this.toolbarTitle1ArrowIv = toolbarTitle1ArrowIv;
    this.toolbarTitle1Tv = toolbarTitle1Tv;
    this.toolbarTitle2Tv = toolbarTitle2Tv;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is never
   * attached; the caller must add getRoot to a view tree.
   */
  @NonNull
  public static AppbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation, and addView runs only when
   * attachToParent is true. A true flag with a null parent throws a NullPointerException.
   */
  @NonNull
  public static AppbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarMainBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The root is cast first, so a root that is not an AppBarLayout throws ClassCastException
      // before any child lookup.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Checks stop at the first null. If both toolbar_title_1_arrow_iv and toolbar_title_1_tv are
      // absent, only the arrow, which is checked first, is reported.
      id = R.id.appbar_text;
      RelativeLayout appbarText = ViewBindings.findChildViewById(rootView, id);
      if (appbarText == null) {
        break missingId;
      }

      id = R.id.end_actions_menu_ll;
      LinearLayout endActionsMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (endActionsMenuLl == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.import_excel_button;
      FontAwesomeTextView importExcelButton = ViewBindings.findChildViewById(rootView, id);
      if (importExcelButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      ToolbarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.start_actions_menu_ll;
      LinearLayout startActionsMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (startActionsMenuLl == null) {
        break missingId;
      }

      id = R.id.table_button;
      ImageView tableButton = ViewBindings.findChildViewById(rootView, id);
      if (tableButton == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_arrow_iv;
      ImageView toolbarSubtitleArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleArrowIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_1_arrow_iv;
      ImageView toolbarTitle1ArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle1ArrowIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_1_tv;
      TextView toolbarTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle1Tv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_2_tv;
      TextView toolbarTitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle2Tv == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      RelativeLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, so every field of the new
      // binding is set.
      return new AppbarMainBinding((AppBarLayout) rootView, appbar, appbarText, endActionsMenuLl,
          filterButton, importExcelButton, searchView, startActionsMenuLl, tableButton,
          toolbarSubtitle, toolbarSubtitleArrowIv, toolbarTitle1ArrowIv, toolbarTitle1Tv,
          toolbarTitle2Tv, toolbarWrapper);
    }
    // Reached only through a break. The numeric id becomes its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
