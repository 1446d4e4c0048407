/*
 * Adds the sort_screen layout's views straight into a caller-supplied container and binds that
 * container as the root. It exposes the apply button, the sort-by and sort-direction spinners and
 * the background FrameLayout. There is no detached inflate overload, because the parent is
 * required. bind must find all four children before a binding is built.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SortScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton applySortFab;

  @NonNull
  public final AppCompatSpinner sortBySpinner;

  @NonNull
  public final AppCompatSpinner sortDirectionSpinner;

  @NonNull
  public final FrameLayout sortScreenBg;

  private SortScreenBinding(@NonNull View rootView, @NonNull FloatingActionButton applySortFab,
      @NonNull AppCompatSpinner sortBySpinner, @NonNull AppCompatSpinner sortDirectionSpinner,
      @NonNull FrameLayout sortScreenBg) {
    this.rootView = rootView;
    this.applySortFab = applySortFab;
    this.sortBySpinner = sortBySpinner;
    this.sortDirectionSpinner = sortDirectionSpinner;
    this.sortScreenBg = sortScreenBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SortScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent. Parent
    // itself, not a newly inflated view, is then what bind searches and what getRoot returns.
    inflater.inflate(R.layout.sort_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static SortScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss. If both apply_sort_fab and
    // sort_screen_bg are absent, only apply_sort_fab is reported.
    missingId: {
      id = R.id.apply_sort_fab;
      FloatingActionButton applySortFab = ViewBindings.findChildViewById(rootView, id);
      if (applySortFab == null) {
        break missingId;
      }

      id = R.id.sort_by_spinner;
      AppCompatSpinner sortBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortBySpinner == null) {
        break missingId;
      }

      id = R.id.sort_direction_spinner;
      AppCompatSpinner sortDirectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortDirectionSpinner == null) {
        break missingId;
      }

      id = R.id.sort_screen_bg;
      FrameLayout sortScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (sortScreenBg == null) {
        break missingId;
      }

      // rootView is stored without a cast because here it is whatever container the views were
      // attached to.
      return new SortScreenBinding(rootView, applySortFab, sortBySpinner, sortDirectionSpinner,
          sortScreenBg);
    }
    // getResourceName turns the int id into the package:type/entry name shown in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
