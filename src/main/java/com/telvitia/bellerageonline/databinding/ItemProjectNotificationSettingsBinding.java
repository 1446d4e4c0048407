/*
 * Wraps the item_project_notification_settings layout, rooted in a ConstraintLayout. It exposes a
 * project name, a preset selector made of a LinearLayoutCompat container and a text view, and a
 * titled RecyclerView of channels. It also exposes two FontAwesomeTextView controls for adding a
 * channel and opening detail settings. Both inflate overloads hand the new view to bind, which
 * resolves all seven children in a fixed order. Only when all are found does it build the binding
 * through the private constructor; otherwise it throws, naming the first id it missed.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

/**
 * Every reference is final and set once, so binding a different view means calling bind again for
 * a new instance.
 */
public final class ItemProjectNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeTextView addChannelCheap;

  @NonNull
  public final RecyclerView channelsRecycler;

  @NonNull
  public final TextView channelsTitle;

  @NonNull
  public final FontAwesomeTextView detailSettingsBtn;

  @NonNull
  public final LinearLayoutCompat presetSelectorContainer;

  @NonNull
  public final TextView presetsSelectorTv;

  @NonNull
  public final TextView projectNameTv;

  private ItemProjectNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView addChannelCheap, @NonNull RecyclerView channelsRecycler,
      @NonNull TextView channelsTitle, @NonNull FontAwesomeTextView detailSettingsBtn,
      @NonNull LinearLayoutCompat presetSelectorContainer, @NonNull TextView presetsSelectorTv,
      @NonNull TextView projectNameTv) {
    this.rootView = rootView;
    this.addChannelCheap = addChannelCheap;
    this.channelsRecycler = channelsRecycler;
    this.channelsTitle = channelsTitle;
    this.detailSettingsBtn = detailSettingsBtn;
    this.presetSelectorContainer = presetSelectorContainer;
    this.presetsSelectorTv = presetsSelectorTv;
    this.projectNameTv = projectNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ItemProjectNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below handles attachToParent
    // and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_project_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectNotificationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if addChannelCheap, channelsRecycler and channelsTitle resolve but
    // detailSettingsBtn does not, id is R.id.detailSettingsBtn at the break. The three preset and
    // project lookups are then skipped, and the message names detailSettingsBtn.
    missingId: {
      id = R.id.addChannelCheap;
      FontAwesomeTextView addChannelCheap = ViewBindings.findChildViewById(rootView, id);
      if (addChannelCheap == null) {
        break missingId;
      }

      id = R.id.channelsRecycler;
      RecyclerView channelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecycler == null) {
        break missingId;
      }

      id = R.id.channelsTitle;
      TextView channelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelsTitle == null) {
        break missingId;
      }

      id = R.id.detailSettingsBtn;
      FontAwesomeTextView detailSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailSettingsBtn == null) {
        break missingId;
      }

      id = R.id.presetSelectorContainer;
      LinearLayoutCompat presetSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (presetSelectorContainer == null) {
        break missingId;
      }

      id = R.id.presetsSelectorTv;
      TextView presetsSelectorTv = ViewBindings.findChildViewById(rootView, id);
      if (presetsSelectorTv == null) {
        break missingId;
      }

      id = R.id.projectNameTv;
      TextView projectNameTv = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException even if all seven children exist.
      return new ItemProjectNotificationSettingsBinding((ConstraintLayout) rootView, addChannelCheap,
          channelsRecycler, channelsTitle, detailSettingsBtn, presetSelectorContainer,
          presetsSelectorTv, projectNameTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
