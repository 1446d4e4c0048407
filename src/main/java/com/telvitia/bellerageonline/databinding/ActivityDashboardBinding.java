/*
 * Turns the inflated dashboard layout into typed references. inflate builds the view tree and
 * hands it to bind, which looks up every required child by id and wraps the two included layouts
 * in their own bindings before constructing the binding. The first id not found stops the lookup
 * and is reported by name, so a binding either holds all its references or is never created.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.extraViews.FiltersWithBtnGroup;

/**
 * Binds the activity_dashboard layout. The app bar and the filter screen are included layouts with
 * their own bindings.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * A binding, not a view: the app bar's own views are reached through its fields.
   */
  @NonNull
  public final AppbarMainBinding appbarMain;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final FilterScreenBinding filterScreen;

  @NonNull
  public final FiltersWithBtnGroup filtersWithBtnGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button resetOrderButton;

  @NonNull
  public final Button restoreOrderButton;

  @NonNull
  public final Button saveOrderButton;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull AppbarMainBinding appbarMain,
      @NonNull TextView emptyMessageTv, @NonNull FilterScreenBinding filterScreen,
      @NonNull FiltersWithBtnGroup filtersWithBtnGroup, @NonNull RecyclerView recycler,
      @NonNull Button resetOrderButton, @NonNull Button restoreOrderButton,
      @NonNull Button saveOrderButton) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.appbarMain = appbarMain;
    this.emptyMessageTv = emptyMessageTv;
    this.filterScreen = filterScreen;
    this.filtersWithBtnGroup = filtersWithBtnGroup;
    this.recycler = recycler;
    this.resetOrderButton = resetOrderButton;
    this.restoreOrderButton = restoreOrderButton;
    this.saveOrderButton = saveOrderButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params; the view is then added by hand below.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept, so the exception below names the first view missing.
    int id;
    // Any break jumps past the return to the error code after this block, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.appbar_main;
      View appbarMain = ViewBindings.findChildViewById(rootView, id);
      if (appbarMain == null) {
        break missingId;
      }
      // The included app bar is bound as soon as its root is found, before the remaining views are
      // looked up.
      AppbarMainBinding binding_appbarMain = AppbarMainBinding.bind(appbarMain);

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.filter_screen;
      View filterScreen = ViewBindings.findChildViewById(rootView, id);
      if (filterScreen == null) {
        break missingId;
      }
      // The included filter screen is bound the same way, before the later lookups.
      FilterScreenBinding binding_filterScreen = FilterScreenBinding.bind(filterScreen);

      id = R.id.filters_with_btn_group;
      FiltersWithBtnGroup filtersWithBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersWithBtnGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reset_order_button;
      Button resetOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (resetOrderButton == null) {
        break missingId;
      }

      id = R.id.restore_order_button;
      Button restoreOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreOrderButton == null) {
        break missingId;
      }

      id = R.id.save_order_button;
      Button saveOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (saveOrderButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityDashboardBinding((FrameLayout) rootView, actionsLayout, binding_appbarMain,
          emptyMessageTv, binding_filterScreen, filtersWithBtnGroup, recycler, resetOrderButton,
          restoreOrderButton, saveOrderButton);
    }
    // getResourceName gives the package:type/entry form, so a missing recycler is reported as
    // ...:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
