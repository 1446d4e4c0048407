/*
 * Gives typed references to the views of the activity_business_process_settings layout, which has
 * a FrameLayout root. Inflation never attaches the view itself; an optional addView follows. bind
 * then looks up eight ids in the order written, building the instance only when all are present
 * and otherwise throwing a NullPointerException that names the first one missing. Some ids here,
 * such as loader and toolbar, also appear in other layouts with different view types, and each
 * binding declares the type its own layout uses.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelector;
import com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars.StandardToolbar;

public final class ActivityBusinessProcessSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final BpTypeSelector bpTypeSelector;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout fieldsContainer;

  /**
   * A FrameLayout under the loader id, unlike the ProgressBar bound to the same id in the bp
   * report layout. R.id.loader is one shared constant, and the layout being bound decides which
   * view it finds.
   */
  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final LinearLayout tagForShowContainer;

  @NonNull
  public final LinearLayout tagForShowView;

  @NonNull
  public final StandardToolbar toolbar;

  private ActivityBusinessProcessSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView applyBtn, @NonNull BpTypeSelector bpTypeSelector,
      @NonNull TextView cancelBtn, @NonNull LinearLayout fieldsContainer,
      @NonNull FrameLayout loader, @NonNull LinearLayout tagForShowContainer,
      @NonNull LinearLayout tagForShowView, @NonNull StandardToolbar toolbar) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.bpTypeSelector = bpTypeSelector;
    this.cancelBtn = cancelBtn;
    this.fieldsContainer = fieldsContainer;
    this.loader = loader;
    this.tagForShowContainer = tagForShowContainer;
    this.tagForShowView = tagForShowView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProcessSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProcessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Inflating with attach false keeps root
    // as the layout itself, since attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.activity_business_process_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow the order written, so with both cancel_btn and toolbar absent the error
   * names cancel_btn.
   */
  @NonNull
  public static ActivityBusinessProcessSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.bp_type_selector;
      BpTypeSelector bpTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (bpTypeSelector == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tag_for_show_container;
      LinearLayout tagForShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagForShowContainer == null) {
        break missingId;
      }

      id = R.id.tag_for_show_view;
      LinearLayout tagForShowView = ViewBindings.findChildViewById(rootView, id);
      if (tagForShowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      StandardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only once all eight lookups have succeeded; the cast needs the root to be a
      // FrameLayout.
      return new ActivityBusinessProcessSettingsBinding((FrameLayout) rootView, applyBtn,
          bpTypeSelector, cancelBtn, fieldsContainer, loader, tagForShowContainer, tagForShowView,
          toolbar);
    }
    // id holds the lookup that broke out of the block, resolved to its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
