/*
 * Binds the main_menu_searching layout: a RelativeLayout with the same menu_bg and menu_recycler
 * ids as main_menu, plus a search EditText and a clear-search ImageView. inflate delegates to
 * bind, which resolves four children in order and throws on the first missing one, so a returned
 * binding has no null fields.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.main_menu_searching`.
 */
public final class MainMenuSearchingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView clearSearchBtnIv;

  public final FrameLayout menuBg;

  public final RecyclerView menuRecycler;

  public final EditText menuSearchEt;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private MainMenuSearchingBinding(RelativeLayout rootView, ImageView clearSearchBtnIv,
      FrameLayout menuBg, RecyclerView menuRecycler, EditText menuSearchEt) {
    this.rootView = rootView;
    this.clearSearchBtnIv = clearSearchBtnIv;
    this.menuBg = menuBg;
    this.menuRecycler = menuRecycler;
    this.menuSearchEt = menuSearchEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView call below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.main_menu_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuSearchingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clear_search_btn_iv, menu_bg, menu_recycler, menu_search_et. id is
    // reassigned before each one, so a break leaves it on the failing view, for example
    // menu_recycler if the first two are present and it is not.
    missingId: {
      id = R.id.clear_search_btn_iv;
      ImageView clearSearchBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtnIv == null) {
        break missingId;
      }

      id = R.id.menu_bg;
      FrameLayout menuBg = ViewBindings.findChildViewById(rootView, id);
      if (menuBg == null) {
        break missingId;
      }

      id = R.id.menu_recycler;
      RecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.menu_search_et;
      EditText menuSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchEt == null) {
        break missingId;
      }

      return new MainMenuSearchingBinding((RelativeLayout) rootView, clearSearchBtnIv, menuBg,
          menuRecycler, menuSearchEt);
    }
    // Reached only through a break. The message is the fixed prefix followed by the resource name
    // of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
