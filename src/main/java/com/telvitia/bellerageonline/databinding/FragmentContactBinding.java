/*
 * Holds references to the views of the fragment_contact layout, with one public final field per
 * required child view, so callers reach each view without looking it up again. Callers either use
 * an inflate overload, which inflates the layout and passes the new root to bind, or call bind
 * themselves on a root they already have. bind looks up all 34 child ids in a fixed order and
 * throws as soon as one is absent, so the private constructor runs only when every view was found.
 * An instance only points at views that stay owned by the hierarchy under the root.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, because the constructor is private, and the fields are final, so
 * a binding always refers to the one hierarchy it was built from.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is typed as CoordinatorLayout because bind
   * casts the layout root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is set once in the constructor, and it is never null because bind
   * throws rather than build a binding with an absent view.
   */
  @NonNull
  public final FontAwesomeTextView addContactBtn;

  @NonNull
  public final FrameLayout animatedToolbar;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final MaterialTextView avatarTV;

  /**
   * Unlike most fields here, this one is filled from the id back_btn, so searching the layout XML
   * for "backBtn" will not find the view.
   */
  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final FontAwesomeTextView callBtn;

  @NonNull
  public final ProgressBar contactInfoLoader;

  @NonNull
  public final NestedScrollView contactInfoSV;

  @NonNull
  public final FontAwesomeTextView dispositionBtn;

  @NonNull
  public final ConstraintLayout dispositionContainer;

  @NonNull
  public final MaterialTextView dispositionTV;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ProgressBar infoLoader;

  @NonNull
  public final MaterialTextView infoTV;

  @NonNull
  public final FontAwesomeTextView mailBtn;

  @NonNull
  public final ConstraintLayout mailContainer;

  @NonNull
  public final MaterialTextView mailTV;

  /**
   * materialTextView2 to materialTextView7 are required by bind like every other field, so
   * deleting any of them from the layout makes bind throw.
   */
  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  @NonNull
  public final MaterialTextView materialTextView5;

  @NonNull
  public final MaterialTextView materialTextView6;

  @NonNull
  public final MaterialTextView materialTextView7;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final MaterialTextView phoneTV;

  @NonNull
  public final MaterialTextView positionTV;

  @NonNull
  public final FontAwesomeTextView telegramBtn;

  @NonNull
  public final ConstraintLayout telegramContainer;

  @NonNull
  public final MaterialTextView telegramTV;

  @NonNull
  public final MaterialTextView titleTV;

  @NonNull
  public final FontAwesomeTextView waBtn;

  @NonNull
  public final ConstraintLayout waContainer;

  @NonNull
  public final MaterialTextView waTV;

  /**
   * Only bind calls this. Many parameters share the MaterialTextView or ConstraintLayout type, so
   * two arguments swapped at the call site would still compile and quietly bind the wrong views;
   * keep this parameter order in step with the call in bind.
   */
  private FragmentContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontAwesomeTextView addContactBtn, @NonNull FrameLayout animatedToolbar,
      @NonNull ImageView avatarIV, @NonNull MaterialTextView avatarTV,
      @NonNull FontAwesomeTextView backBtn, @NonNull FontAwesomeTextView callBtn,
      @NonNull ProgressBar contactInfoLoader, @NonNull NestedScrollView contactInfoSV,
      @NonNull FontAwesomeTextView dispositionBtn,
      @NonNull ConstraintLayout dispositionContainer, @NonNull MaterialTextView dispositionTV,
      @NonNull TextView errorTV, @NonNull ConstraintLayout infoContainer,
      @NonNull ProgressBar infoLoader, @NonNull MaterialTextView infoTV,
      @NonNull FontAwesomeTextView mailBtn, @NonNull ConstraintLayout mailContainer,
      @NonNull MaterialTextView mailTV, @NonNull MaterialTextView materialTextView2,
      @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4,
      @NonNull MaterialTextView materialTextView5, @NonNull MaterialTextView materialTextView6,
      @NonNull MaterialTextView materialTextView7, @NonNull ConstraintLayout phoneContainer,
      @NonNull MaterialTextView phoneTV, @NonNull MaterialTextView positionTV,
      @NonNull FontAwesomeTextView telegramBtn, @NonNull ConstraintLayout telegramContainer,
      @NonNull MaterialTextView telegramTV, @NonNull MaterialTextView titleTV,
      @NonNull FontAwesomeTextView waBtn, @NonNull ConstraintLayout waContainer,
      @NonNull MaterialTextView waTV) {
    this.rootView = rootView;
    this.addContactBtn = addContactBtn;
    this.animatedToolbar = animatedToolbar;
    this.avatarIV = avatarIV;
    this.avatarTV = avatarTV;
    this.backBtn = backBtn;
    this.callBtn = callBtn;
    this.contactInfoLoader = contactInfoLoader;
    this.contactInfoSV = contactInfoSV;
    this.dispositionBtn = dispositionBtn;
    this.dispositionContainer = dispositionContainer;
    this.dispositionTV = dispositionTV;
    this.errorTV = errorTV;
    this.infoContainer = infoContainer;
    this.infoLoader = infoLoader;
    this.infoTV = infoTV;
    this.mailBtn = mailBtn;
    this.mailContainer = mailContainer;
    this.mailTV = mailTV;
    this.materialTextView2 = materialTextView2;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.materialTextView5 = materialTextView5;
    this.materialTextView6 = materialTextView6;
    this.materialTextView7 = materialTextView7;
    this.phoneContainer = phoneContainer;
    this.phoneTV = phoneTV;
    this.positionTV = positionTV;
    this.telegramBtn = telegramBtn;
    this.telegramContainer = telegramContainer;
    this.telegramTV = telegramTV;
    this.titleTV = titleTV;
    this.waBtn = waBtn;
    this.waContainer = waContainer;
    this.waTV = waTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so that the root's layout params are built from the parent,
    // but attachment is always refused here and handled in the step below.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if bind throws, the root stays attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before it looks up the view, so a break leaves id holding the id that
    // failed. Leaving the block is only possible through a break, since the success path returns
    // from inside it. Checks run in declaration order. For example, if both avatarIV and waTV are
    // absent, the error names avatarIV, because it is checked fourth and waTV is checked last.
    missingId: {
      id = R.id.addContactBtn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id. Its generic return is cast on
      // assignment, so a view of another class under this id causes a ClassCastException instead
      // of a null.
      FontAwesomeTextView addContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtn == null) {
        break missingId;
      }

      id = R.id.animatedToolbar;
      FrameLayout animatedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animatedToolbar == null) {
        break missingId;
      }

      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.avatarTV;
      MaterialTextView avatarTV = ViewBindings.findChildViewById(rootView, id);
      if (avatarTV == null) {
        break missingId;
      }

      id = R.id.back_btn;
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.callBtn;
      FontAwesomeTextView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.contactInfoLoader;
      ProgressBar contactInfoLoader = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLoader == null) {
        break missingId;
      }

      id = R.id.contactInfoSV;
      NestedScrollView contactInfoSV = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoSV == null) {
        break missingId;
      }

      id = R.id.dispositionBtn;
      FontAwesomeTextView dispositionBtn = ViewBindings.findChildViewById(rootView, id);
      if (dispositionBtn == null) {
        break missingId;
      }

      id = R.id.dispositionContainer;
      ConstraintLayout dispositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispositionContainer == null) {
        break missingId;
      }

      id = R.id.dispositionTV;
      MaterialTextView dispositionTV = ViewBindings.findChildViewById(rootView, id);
      if (dispositionTV == null) {
        break missingId;
      }

      id = R.id.errorTV;
      // This is the only error view typed as a plain TextView, so code that expects a
      // MaterialTextView here would fail on the cast.
      TextView errorTV = ViewBindings.findChildViewById(rootView, id);
      if (errorTV == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoLoader;
      ProgressBar infoLoader = ViewBindings.findChildViewById(rootView, id);
      if (infoLoader == null) {
        break missingId;
      }

      id = R.id.infoTV;
      MaterialTextView infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      id = R.id.mailBtn;
      FontAwesomeTextView mailBtn = ViewBindings.findChildViewById(rootView, id);
      if (mailBtn == null) {
        break missingId;
      }

      id = R.id.mailContainer;
      ConstraintLayout mailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailContainer == null) {
        break missingId;
      }

      id = R.id.mailTV;
      MaterialTextView mailTV = ViewBindings.findChildViewById(rootView, id);
      if (mailTV == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.materialTextView5;
      MaterialTextView materialTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView5 == null) {
        break missingId;
      }

      id = R.id.materialTextView6;
      MaterialTextView materialTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView6 == null) {
        break missingId;
      }

      id = R.id.materialTextView7;
      MaterialTextView materialTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView7 == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      MaterialTextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.positionTV;
      MaterialTextView positionTV = ViewBindings.findChildViewById(rootView, id);
      if (positionTV == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      FontAwesomeTextView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.telegramContainer;
      ConstraintLayout telegramContainer = ViewBindings.findChildViewById(rootView, id);
      if (telegramContainer == null) {
        break missingId;
      }

      id = R.id.telegramTV;
      MaterialTextView telegramTV = ViewBindings.findChildViewById(rootView, id);
      if (telegramTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      MaterialTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.waBtn;
      FontAwesomeTextView waBtn = ViewBindings.findChildViewById(rootView, id);
      if (waBtn == null) {
        break missingId;
      }

      id = R.id.waContainer;
      ConstraintLayout waContainer = ViewBindings.findChildViewById(rootView, id);
      if (waContainer == null) {
        break missingId;
      }

      id = R.id.waTV;
      MaterialTextView waTV = ViewBindings.findChildViewById(rootView, id);
      if (waTV == null) {
        break missingId;
      }

      // This line is reached only after all 34 lookups succeed. The cast throws a
      // ClassCastException if the layout's root element is not a CoordinatorLayout.
      return new FragmentContactBinding((CoordinatorLayout) rootView, addContactBtn,
          animatedToolbar, avatarIV, avatarTV, backBtn, callBtn, contactInfoLoader, contactInfoSV,
          dispositionBtn, dispositionContainer, dispositionTV, errorTV, infoContainer, infoLoader,
          infoTV, mailBtn, mailContainer, mailTV, materialTextView2, materialTextView3,
          materialTextView4, materialTextView5, materialTextView6, materialTextView7,
          phoneContainer, phoneTV, positionTV, telegramBtn, telegramContainer, telegramTV, titleTV,
          waBtn, waContainer, waTV);
    }
    // getResourceName turns the numeric id into the form package:id/entry, so a missing waTV gives
    // a message ending in ":id/waTV".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
