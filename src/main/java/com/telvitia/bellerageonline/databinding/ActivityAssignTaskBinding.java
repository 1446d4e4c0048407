/*
 * Gives typed, final references to the views of the activity_assign_task layout. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and hand the
 * root to bind. bind looks up every required id under that root in a fixed order. It then either
 * builds an instance through the private constructor or throws NullPointerException naming the
 * first id it could not find. The root must be a FrameLayout, and the loader_fragment child is
 * wrapped in its own FragmentLoaderBinding rather than kept as a plain view. The fields are final,
 * so they keep pointing at the views found at bind time.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAssignTaskBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a FrameLayout because bind casts it to that type; it is
   * private, so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView appbarTitleTv;

  @NonNull
  public final AppCompatButton assignBtn;

  @NonNull
  public final LinearLayout assignToErrorContainer;

  @NonNull
  public final TextView assignToErrorTv;

  @NonNull
  public final ImageButton assignToIb;

  @NonNull
  public final AppCompatButton assignToMeBtn;

  @NonNull
  public final TextView assignToTitleTv;

  @NonNull
  public final TextView assignToTv;

  @NonNull
  public final FrameLayout assignToWrapper;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final LinearLayout dueDateErrorContainer;

  @NonNull
  public final TextView dueDateErrorTv;

  @NonNull
  public final ImageButton dueDateIb;

  @NonNull
  public final TextView dueDateTitleTv;

  @NonNull
  public final TextView dueDateTv;

  @NonNull
  public final FrameLayout dueDateWrapper;

  @NonNull
  public final ImageButton historyIb;

  /**
   * Holds a nested binding built from the view with id loader_fragment, so its inner views are
   * reached through this object instead of through a raw View.
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final LinearLayout notifyErrorContainer;

  @NonNull
  public final TextView notifyErrorTv;

  @NonNull
  public final EditText notifyNumberEt;

  @NonNull
  public final TextView notifyTitleTv;

  @NonNull
  public final Spinner notifyTypeSpinner;

  @NonNull
  public final LinearLayout notifyWrapperLl;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it
   * passes; the body only stores them.
   */
  private ActivityAssignTaskBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView appbarTitleTv, @NonNull AppCompatButton assignBtn,
      @NonNull LinearLayout assignToErrorContainer, @NonNull TextView assignToErrorTv,
      @NonNull ImageButton assignToIb, @NonNull AppCompatButton assignToMeBtn,
      @NonNull TextView assignToTitleTv, @NonNull TextView assignToTv,
      @NonNull FrameLayout assignToWrapper, @NonNull ImageButton backIb,
      @NonNull LinearLayout dueDateErrorContainer, @NonNull TextView dueDateErrorTv,
      @NonNull ImageButton dueDateIb, @NonNull TextView dueDateTitleTv, @NonNull TextView dueDateTv,
      @NonNull FrameLayout dueDateWrapper, @NonNull ImageButton historyIb,
      @NonNull FragmentLoaderBinding loaderFragment, @NonNull EditText messageEt,
      @NonNull LinearLayout notifyErrorContainer, @NonNull TextView notifyErrorTv,
      @NonNull EditText notifyNumberEt, @NonNull TextView notifyTitleTv,
      @NonNull Spinner notifyTypeSpinner, @NonNull LinearLayout notifyWrapperLl) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarTitleTv = appbarTitleTv;
    this.assignBtn = assignBtn;
    this.assignToErrorContainer = assignToErrorContainer;
    this.assignToErrorTv = assignToErrorTv;
    this.assignToIb = assignToIb;
    this.assignToMeBtn = assignToMeBtn;
    this.assignToTitleTv = assignToTitleTv;
    this.assignToTv = assignToTv;
    this.assignToWrapper = assignToWrapper;
    this.backIb = backIb;
    this.dueDateErrorContainer = dueDateErrorContainer;
    this.dueDateErrorTv = dueDateErrorTv;
    this.dueDateIb = dueDateIb;
    this.dueDateTitleTv = dueDateTitleTv;
    this.dueDateTv = dueDateTv;
    this.dueDateWrapper = dueDateWrapper;
    this.historyIb = historyIb;
    this.loaderFragment = loaderFragment;
    this.messageEt = messageEt;
    this.notifyErrorContainer = notifyErrorContainer;
    this.notifyErrorTv = notifyErrorTv;
    this.notifyNumberEt = notifyNumberEt;
    this.notifyTitleTv = notifyTitleTv;
    this.notifyTypeSpinner = notifyTypeSpinner;
    this.notifyWrapperLl = notifyWrapperLl;
  }

  /**
   * Returns the same root object on every call; it is the top of the inflated tree, the view a
   * caller installs or adds to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
   * against any container; the caller decides later where the returned root goes.
   */
  @NonNull
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView. Passing a non-null parent to the inflater still lets it build layout
   * parameters for the root from its layout_ attributes.
   */
  @NonNull
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: with true, LayoutInflater returns the parent
    // instead of the new root, and bind would then search from and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_assign_task, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the inflated layout itself, which is the
      // view bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a view tree inflated elsewhere, as long as its root is a FrameLayout and it holds
   * every id checked below. The lookups run in the order the fields are written, so when several
   * views are missing only the first is reported. For example, a tree lacking both assign_btn and
   * message_et fails on assign_btn.
   */
  @NonNull
  public static ActivityAssignTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Every lookup sets id before searching, so the failure path below sees the id that failed.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_title_tv;
      TextView appbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitleTv == null) {
        break missingId;
      }

      id = R.id.assign_btn;
      AppCompatButton assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

      id = R.id.assign_to_error_container;
      LinearLayout assignToErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignToErrorContainer == null) {
        break missingId;
      }

      id = R.id.assign_to_error_tv;
      TextView assignToErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToErrorTv == null) {
        break missingId;
      }

      id = R.id.assign_to_ib;
      ImageButton assignToIb = ViewBindings.findChildViewById(rootView, id);
      if (assignToIb == null) {
        break missingId;
      }

      id = R.id.assign_to_me_btn;
      AppCompatButton assignToMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignToMeBtn == null) {
        break missingId;
      }

      id = R.id.assign_to_title_tv;
      TextView assignToTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToTitleTv == null) {
        break missingId;
      }

      id = R.id.assign_to_tv;
      TextView assignToTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToTv == null) {
        break missingId;
      }

      id = R.id.assign_to_wrapper;
      FrameLayout assignToWrapper = ViewBindings.findChildViewById(rootView, id);
      if (assignToWrapper == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.due_date_error_container;
      LinearLayout dueDateErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateErrorContainer == null) {
        break missingId;
      }

      id = R.id.due_date_error_tv;
      TextView dueDateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateErrorTv == null) {
        break missingId;
      }

      id = R.id.due_date_ib;
      ImageButton dueDateIb = ViewBindings.findChildViewById(rootView, id);
      if (dueDateIb == null) {
        break missingId;
      }

      id = R.id.due_date_title_tv;
      TextView dueDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTitleTv == null) {
        break missingId;
      }

      id = R.id.due_date_tv;
      TextView dueDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTv == null) {
        break missingId;
      }

      id = R.id.due_date_wrapper;
      FrameLayout dueDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dueDateWrapper == null) {
        break missingId;
      }

      id = R.id.history_ib;
      ImageButton historyIb = ViewBindings.findChildViewById(rootView, id);
      if (historyIb == null) {
        break missingId;
      }

      id = R.id.loader_fragment;
      // Fetched as a plain View because it serves only as input to the nested binding built next.
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      // Wraps the found view so the field holds a FragmentLoaderBinding; this call runs after
      // history_ib is checked and before message_et and the later ids are looked up.
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      id = R.id.message_et;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.notify_error_container;
      LinearLayout notifyErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyErrorContainer == null) {
        break missingId;
      }

      id = R.id.notify_error_tv;
      TextView notifyErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyErrorTv == null) {
        break missingId;
      }

      id = R.id.notify_number_et;
      EditText notifyNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (notifyNumberEt == null) {
        break missingId;
      }

      id = R.id.notify_title_tv;
      TextView notifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleTv == null) {
        break missingId;
      }

      id = R.id.notify_type_spinner;
      Spinner notifyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (notifyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.notify_wrapper_ll;
      LinearLayout notifyWrapperLl = ViewBindings.findChildViewById(rootView, id);
      if (notifyWrapperLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout, and that happens only after all child lookups have passed.
      return new ActivityAssignTaskBinding((FrameLayout) rootView, appbar, appbarTitleTv, assignBtn,
          assignToErrorContainer, assignToErrorTv, assignToIb, assignToMeBtn, assignToTitleTv,
          assignToTv, assignToWrapper, backIb, dueDateErrorContainer, dueDateErrorTv, dueDateIb,
          dueDateTitleTv, dueDateTv, dueDateWrapper, historyIb, binding_loaderFragment, messageEt,
          notifyErrorContainer, notifyErrorTv, notifyNumberEt, notifyTitleTv, notifyTypeSpinner,
          notifyWrapperLl);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // it into package:type/entry form: when assign_btn is absent, the result is the package name
    // followed by :id/assign_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A required id renamed or deleted in the layout surfaces here at bind time, rather than later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
