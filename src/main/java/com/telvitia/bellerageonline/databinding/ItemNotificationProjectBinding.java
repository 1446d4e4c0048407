/*
 * Wraps the item_notification_project layout, rooted in a LinearLayout. It exposes a name text
 * view, a checkbox, a spinner with its arrow image and the frame that contains them. Either
 * inflate overload produces a view and hands it to bind. Bind resolves the five children in a
 * fixed order and throws on the first absent one, so a binding exists only when all five were
 * found.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * Holds references fixed at construction; callers read the public fields and getRoot but cannot
 * reassign them.
 */
public final class ItemNotificationProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectNameTv;

  @NonNull
  public final AppCompatCheckBox projectSelectionCb;

  @NonNull
  public final AppCompatSpinner projectSpinner;

  @NonNull
  public final ImageView projectSpinnerArrowIv;

  @NonNull
  public final FrameLayout projectSpinnerContainer;

  private ItemNotificationProjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView projectNameTv, @NonNull AppCompatCheckBox projectSelectionCb,
      @NonNull AppCompatSpinner projectSpinner, @NonNull ImageView projectSpinnerArrowIv,
      @NonNull FrameLayout projectSpinnerContainer) {
    this.rootView = rootView;
    this.projectNameTv = projectNameTv;
    this.projectSelectionCb = projectSelectionCb;
    this.projectSpinner = projectSpinner;
    this.projectSpinnerArrowIv = projectSpinnerArrowIv;
    this.projectSpinnerContainer = projectSpinnerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemNotificationProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view: there is no parent, so nothing is added to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that
    // instead. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with project_name_tv and project_selection_cb present but project_spinner absent,
    // the block breaks with id equal to R.id.project_spinner. The arrow and container lookups are
    // then skipped.
    missingId: {
      id = R.id.project_name_tv;
      TextView projectNameTv = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTv == null) {
        break missingId;
      }

      id = R.id.project_selection_cb;
      AppCompatCheckBox projectSelectionCb = ViewBindings.findChildViewById(rootView, id);
      if (projectSelectionCb == null) {
        break missingId;
      }

      id = R.id.project_spinner;
      AppCompatSpinner projectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (projectSpinner == null) {
        break missingId;
      }

      id = R.id.project_spinner_arrow_iv;
      ImageView projectSpinnerArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (projectSpinnerArrowIv == null) {
        break missingId;
      }

      id = R.id.project_spinner_container;
      FrameLayout projectSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectSpinnerContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when every
      // child was found.
      return new ItemNotificationProjectBinding((LinearLayout) rootView, projectNameTv,
          projectSelectionCb, projectSpinner, projectSpinnerArrowIv, projectSpinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
