/*
 * Binds the main_menu layout, a RelativeLayout holding the menu_bg FrameLayout and the
 * menu_recycler RecyclerView. inflate produces the view tree and hands it to bind, which finds
 * both children by id and throws if either is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.main_menu`.
 */
public final class MainMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout menuBg;

  public final RecyclerView menuRecycler;

  private MainMenuBinding(RelativeLayout rootView, FrameLayout menuBg,
      RecyclerView menuRecycler) {
    this.rootView = rootView;
    this.menuBg = menuBg;
    this.menuRecycler = menuRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout parameters. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    int id;
    // menu_bg is checked first, so if both views are absent the exception names menu_bg. If only
    // menu_recycler is absent, id holds its id when the break runs.
    missingId: {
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

      // The RelativeLayout cast comes last and throws ClassCastException for any other root type.
      return new MainMenuBinding((RelativeLayout) rootView, menuBg, menuRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
