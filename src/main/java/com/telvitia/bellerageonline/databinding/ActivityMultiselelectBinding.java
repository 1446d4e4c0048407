/*
 * Wraps an inflated activity_multiselelect layout in an object whose final fields point at its
 * views, each looked up once by id. Callers get an instance from either inflate overload, both of
 * which end in bind, or by calling bind on a view they already hold. getRoot then returns the top
 * ConstraintLayout. The included app bar is exposed as its own AppbarMainWithSearchBinding rather
 * than as a plain view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActivityMultiselelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final AppCompatCheckBox checkedCb;

  @NonNull
  public final LinearLayout divider;

  /**
   * A nested binding built from the included view, so the app bar's child views are reached
   * through this object.
   */
  @NonNull
  public final AppbarMainWithSearchBinding include;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView participantsRv;

  @NonNull
  public final LinearLayout selectAllItem;

  private ActivityMultiselelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button addBtn,
      @NonNull LinearLayout buttons, @NonNull Button cancelBtn,
      @NonNull AppCompatCheckBox checkedCb, @NonNull LinearLayout divider,
      @NonNull AppbarMainWithSearchBinding include, @NonNull TextView nameTv,
      @NonNull RecyclerView participantsRv, @NonNull LinearLayout selectAllItem) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.buttons = buttons;
    this.cancelBtn = cancelBtn;
    this.checkedCb = checkedCb;
    this.divider = divider;
    this.include = include;
    this.nameTv = nameTv;
    this.participantsRv = participantsRv;
    this.selectAllItem = selectAllItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiselelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiselelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent can still supply layout
    // params while the view is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_multiselelect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiselelectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the block it names the first
    // view that was not found.
    int id;
    // Checks run in field order and stop at the first null, so only that one id is reported. For
    // example, if add_btn is found but buttons is not, id equals R.id.buttons when the block is
    // left.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checked_cb;
      AppCompatCheckBox checkedCb = ViewBindings.findChildViewById(rootView, id);
      if (checkedCb == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included layout's view is wrapped in its own binding before the remaining lookups
      // continue.
      AppbarMainWithSearchBinding binding_include = AppbarMainWithSearchBinding.bind(include);

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.participants_rv;
      RecyclerView participantsRv = ViewBindings.findChildViewById(rootView, id);
      if (participantsRv == null) {
        break missingId;
      }

      id = R.id.select_all_item;
      LinearLayout selectAllItem = ViewBindings.findChildViewById(rootView, id);
      if (selectAllItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMultiselelectBinding((ConstraintLayout) rootView, addBtn, buttons,
          cancelBtn, checkedCb, divider, binding_include, nameTv, participantsRv, selectAllItem);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
