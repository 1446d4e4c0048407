/*
 * Gives typed access to the task history app bar views: a back button and title and subtitle text.
 * The inflate overloads create the layout and delegate to bind. bind casts the root to
 * AppBarLayout, finds three children by id in a fixed order, and builds the instance through the
 * private constructor, or throws a NullPointerException naming the first id it cannot find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarTaskHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as appbar, since bind passes one cast root to
   * both.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final TextView toolbarSubtitleTv;

  @NonNull
  public final TextView toolbarTitleTv;

  private AppbarTaskHistoryBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageButton backIb, @NonNull TextView toolbarSubtitleTv,
      @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backIb = backIb;
    this.toolbarSubtitleTv = toolbarSubtitleTv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens in the next step when
    // asked. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.appbar_task_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarTaskHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // The cast above makes a root of any other type fail with ClassCastException before lookups
    // start.
    int id;
    // Lookups run back, subtitle, title; the first null breaks out with id still set to that
    // lookup's id. If both text views are missing, the message names toolbar_subtitle_tv because
    // it is checked first.
    missingId: {
      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_tv;
      TextView toolbarSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new AppbarTaskHistoryBinding((AppBarLayout) rootView, appbar, backIb, toolbarSubtitleTv,
          toolbarTitleTv);
    }
    // Runs only after a break and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
