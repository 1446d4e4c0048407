/*
 * Binds the menu_presets layout, a RelativeLayout that holds the menu_bg background and
 * menu_recycler list used by the other menu layouts. It also holds an EditText for a new preset
 * name, an ImageView action and a ProgressBar. As in the other bindings, inflate only builds the
 * tree and bind does the lookups. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.menu_presets`.
 */
public final class MenuPresetsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView actionNewPresetIv;

  public final FrameLayout menuBg;

  public final RecyclerView menuRecycler;

  public final EditText newPresetNameEt;

  public final ProgressBar newPresetProgress;

  /**
   * Takes the root plus the five child views found, in the order bind looks them up.
   */
  private MenuPresetsBinding(RelativeLayout rootView, ImageView actionNewPresetIv,
      FrameLayout menuBg, RecyclerView menuRecycler, EditText newPresetNameEt,
      ProgressBar newPresetProgress) {
    this.rootView = rootView;
    this.actionNewPresetIv = actionNewPresetIv;
    this.menuBg = menuBg;
    this.menuRecycler = menuRecycler;
    this.newPresetNameEt = newPresetNameEt;
    this.newPresetProgress = newPresetProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root has no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; only the explicit addView attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPresetsBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in fixed order: action_new_preset_iv, menu_bg, menu_recycler,
    // new_preset_name_et, new_preset_progress. A missing new_preset_progress, for example, is
    // detected only after the first four succeed, and id then names it.
    missingId: {
      id = R.id.action_new_preset_iv;
      ImageView actionNewPresetIv = ViewBindings.findChildViewById(rootView, id);
      if (actionNewPresetIv == null) {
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

      id = R.id.new_preset_name_et;
      EditText newPresetNameEt = ViewBindings.findChildViewById(rootView, id);
      if (newPresetNameEt == null) {
        break missingId;
      }

      id = R.id.new_preset_progress;
      ProgressBar newPresetProgress = ViewBindings.findChildViewById(rootView, id);
      if (newPresetProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new MenuPresetsBinding((RelativeLayout) rootView, actionNewPresetIv, menuBg,
          menuRecycler, newPresetNameEt, newPresetProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
