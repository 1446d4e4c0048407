/*
 * Binds the actions_bp_view layout, whose views are inflated straight into a parent, so the parent
 * itself serves as the root. bind finds the title text, the actions RecyclerView, the angle image,
 * the header LinearLayout and the related-request image by id. It throws a NullPointerException
 * naming the first one missing.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActionsBpViewBinding implements ViewBinding {
  /**
   * Typed as a plain View, since the root is whatever parent the views were inflated into, and it
   * is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final RecyclerView actionsContainerRv;

  @NonNull
  public final ImageView angleIv;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView relatedRequestBtn;

  private ActionsBpViewBinding(@NonNull View rootView, @NonNull TextView actionTitleTv,
      @NonNull RecyclerView actionsContainerRv, @NonNull ImageView angleIv,
      @NonNull LinearLayout headerContainer, @NonNull ImageView relatedRequestBtn) {
    this.rootView = rootView;
    this.actionTitleTv = actionTitleTv;
    this.actionsContainerRv = actionsContainerRv;
    this.angleIv = angleIv;
    this.headerContainer = headerContainer;
    this.relatedRequestBtn = relatedRequestBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsBpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are attached to it and bind then searches that
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate adds the views to parent; its return value
    // is ignored and bind runs on parent.
    inflater.inflate(R.layout.actions_bp_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionsBpViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first:
    // title, container, angle, header, then the related-request button.
    missingId: {
      id = R.id.action_title_tv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      id = R.id.actions_container_rv;
      RecyclerView actionsContainerRv = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainerRv == null) {
        break missingId;
      }

      id = R.id.angle_iv;
      ImageView angleIv = ViewBindings.findChildViewById(rootView, id);
      if (angleIv == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.related_request_btn;
      ImageView relatedRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (relatedRequestBtn == null) {
        break missingId;
      }

      return new ActionsBpViewBinding(rootView, actionTitleTv, actionsContainerRv, angleIv,
          headerContainer, relatedRequestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
