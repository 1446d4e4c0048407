/*
 * Binds the item_contact layout, rooted in a ConstraintLayout, to nine typed child views: an
 * avatar card with its image, progress bar and text, three FontAwesomeTextView items, and name and
 * position text. inflate creates the tree and calls bind on its root, and bind can also wrap a
 * root inflated elsewhere. bind looks up each child in declaration order and creates the binding
 * only if every one exists, giving callers non-null fields with no further lookups.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final ProgressBar avatarLoader;

  @NonNull
  public final MaterialTextView avatarText;

  @NonNull
  public final FontAwesomeTextView callBtn;

  @NonNull
  public final FontAwesomeTextView headIV;

  @NonNull
  public final FontAwesomeTextView mailBtn;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView position;

  /**
   * Private. bind is the only caller, and it passes views already checked to be non-null.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarContainer, @NonNull ImageView avatarIV,
      @NonNull ProgressBar avatarLoader, @NonNull MaterialTextView avatarText,
      @NonNull FontAwesomeTextView callBtn, @NonNull FontAwesomeTextView headIV,
      @NonNull FontAwesomeTextView mailBtn, @NonNull MaterialTextView name,
      @NonNull MaterialTextView position) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarIV = avatarIV;
    this.avatarLoader = avatarLoader;
    this.avatarText = avatarText;
    this.callBtn = callBtn;
    this.headIV = headIV;
    this.mailBtn = mailBtn;
    this.name = name;
    this.position = position;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent. Attachment happens only through addView when requested, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break out of this block reports the exact
    // missing view. Searches start below rootView, so a match on rootView itself does not count.
    missingId: {
      id = R.id.avatarContainer;
      CardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.avatarLoader;
      ProgressBar avatarLoader = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoader == null) {
        break missingId;
      }

      id = R.id.avatarText;
      MaterialTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.callBtn;
      FontAwesomeTextView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.headIV;
      FontAwesomeTextView headIV = ViewBindings.findChildViewById(rootView, id);
      if (headIV == null) {
        break missingId;
      }

      id = R.id.mailBtn;
      FontAwesomeTextView mailBtn = ViewBindings.findChildViewById(rootView, id);
      if (mailBtn == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      MaterialTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new ItemContactBinding((ConstraintLayout) rootView, avatarContainer, avatarIV,
          avatarLoader, avatarText, callBtn, headIV, mailBtn, name, position);
    }
    // For example, if avatarLoader is missing, id still holds R.id.avatarLoader from its
    // assignment, so the message names avatarLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
