/*
 * Binds the wizard screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_wizard and hands its root to bind. bind finds nine required child views by id
 * and passes them, with the root, to the private constructor. bind can also be called on its own
 * for a tree inflated elsewhere. Every field is final and set once, and a missing view stops
 * construction with an exception, so no field is ever left null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class ActivityWizardBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it was given to ConstraintLayout, so getRoot returns
   * that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeTextView backArrow;

  @NonNull
  public final AppCompatTextView backBtn;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final FrameLayout loaderFl;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final LinearLayoutCompat stepsContainerLl;

  @NonNull
  public final NestedScrollView stepsScrollView;

  @NonNull
  public final AppCompatTextView titleTv;

  private ActivityWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView backArrow, @NonNull AppCompatTextView backBtn,
      @NonNull ConstraintLayout buttonsContainer, @NonNull LinearLayoutCompat linearLayoutCompat2,
      @NonNull FrameLayout loaderFl, @NonNull AppCompatTextView nextBtn,
      @NonNull LinearLayoutCompat stepsContainerLl, @NonNull NestedScrollView stepsScrollView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backBtn = backBtn;
    this.buttonsContainer = buttonsContainer;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.loaderFl = loaderFl;
    this.nextBtn = nextBtn;
    this.stepsContainerLl = stepsContainerLl;
    this.stepsScrollView = stepsScrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attach is forced to false, so the parent only
   * supplies the root's layout params. The root is then added by hand when attachToParent is true.
   * In that case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup. When a lookup returns null, the break leaves the
    // labelled block and the error names that first missing view; views after it are not checked.
    int id;
    missingId: {
      id = R.id.back_arrow;
      FontAwesomeTextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.loader_fl;
      FrameLayout loaderFl = ViewBindings.findChildViewById(rootView, id);
      if (loaderFl == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.steps_container_ll;
      LinearLayoutCompat stepsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainerLl == null) {
        break missingId;
      }

      id = R.id.steps_scroll_view;
      NestedScrollView stepsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stepsScrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine lookups succeed. A root of another
      // type therefore throws ClassCastException only once every child has been found.
      return new ActivityWizardBinding((ConstraintLayout) rootView, backArrow, backBtn,
          buttonsContainer, linearLayoutCompat2, loaderFl, nextBtn, stepsContainerLl,
          stepsScrollView, titleTv);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // such as a package:id/back_arrow form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
