/*
 * Gives typed access to the views of the notification setup app bar layout, so callers do not
 * repeat id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * casts the root to AppBarLayout, finds five required children by id in a fixed order, and builds
 * the instance through the private constructor. The first missing child ends binding with a
 * NullPointerException that names its resource, so a returned binding never holds an unset view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarSetupNotificationsBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as appbar, because bind passes one cast root
   * to both parameters.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTitleTv;

  /**
   * The value found for this id is converted to AppCompatImageButton when it is assigned in bind,
   * so a view of another type under apply_btn fails with ClassCastException. startSelectionIb and
   * stopSelectionIb follow the same rule.
   */
  @NonNull
  public final AppCompatImageButton applyBtn;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final AppCompatImageButton startSelectionIb;

  @NonNull
  public final AppCompatImageButton stopSelectionIb;

  private AppbarSetupNotificationsBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView appbarTitleTv,
      @NonNull AppCompatImageButton applyBtn, @NonNull ImageButton backIb,
      @NonNull AppCompatImageButton startSelectionIb,
      @NonNull AppCompatImageButton stopSelectionIb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTitleTv = appbarTitleTv;
    this.applyBtn = applyBtn;
    this.backIb = backIb;
    this.startSelectionIb = startSelectionIb;
    this.stopSelectionIb = stopSelectionIb;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarSetupNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarSetupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached; it is added only when
    // attachToParent is true. In that case parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.appbar_setup_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarSetupNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // A root that is not an AppBarLayout has already failed at the cast above, before any child is
    // searched.
    int id;
    // Checks run in the order title, apply, back, start selection, stop selection, and only the
    // first missing view is reported. For example, if apply_btn and stop_selection_ib are both
    // absent, the break happens with id equal to R.id.apply_btn.
    missingId: {
      id = R.id.appbar_title_tv;
      TextView appbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTv == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      AppCompatImageButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.start_selection_ib;
      AppCompatImageButton startSelectionIb = ViewBindings.findChildViewById(rootView, id);
      if (startSelectionIb == null) {
        break missingId;
      }

      id = R.id.stop_selection_ib;
      AppCompatImageButton stopSelectionIb = ViewBindings.findChildViewById(rootView, id);
      if (stopSelectionIb == null) {
        break missingId;
      }

      return new AppbarSetupNotificationsBinding((AppBarLayout) rootView, appbar, appbarTitleTv,
          applyBtn, backIb, startSelectionIb, stopSelectionIb);
    }
    // Reached only after a break; it resolves the last id tried into a resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
