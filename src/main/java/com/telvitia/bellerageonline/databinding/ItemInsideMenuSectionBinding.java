/*
 * Gives typed access to the views of the item_inside_menu_section layout. inflate builds the view
 * tree and passes its root to bind. bind finds each required child by id and returns a binding
 * that holds them, or throws with the first id it could not find. The root ConstraintLayout is
 * also exposed as elementLayout, so both fields point at one view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

/**
 * Instances are built only by bind, directly or through inflate, so every public field is non-null
 * once an instance exists.
 */
public final class ItemInsideMenuSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeTextView arrowRight;

  @NonNull
  public final FontAwesomeTextView elementIcon;

  /**
   * This is the root itself, not a separate child: bind assigns the cast root here without any
   * lookup.
   */
  @NonNull
  public final ConstraintLayout elementLayout;

  @NonNull
  public final AppCompatTextView elementName;

  @NonNull
  public final AppCompatTextView notificationsTv;

  private ItemInsideMenuSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView arrowRight, @NonNull FontAwesomeTextView elementIcon,
      @NonNull ConstraintLayout elementLayout, @NonNull AppCompatTextView elementName,
      @NonNull AppCompatTextView notificationsTv) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.elementIcon = elementIcon;
    this.elementLayout = elementLayout;
    this.elementName = elementName;
    this.notificationsTv = notificationsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsideMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsideMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the root's layout
    // params, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_inside_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsideMenuSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block at the first null lookup, so later lookups are skipped and only
    // that id is reported. Reordering the lookups changes which id an error names when several are
    // missing.
    missingId: {
      id = R.id.arrow_right;
      FontAwesomeTextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.element_icon;
      FontAwesomeTextView elementIcon = ViewBindings.findChildViewById(rootView, id);
      if (elementIcon == null) {
        break missingId;
      }

      // bind does not search for elementLayout; it reuses the root, which must be a
      // ConstraintLayout or the cast throws ClassCastException.
      ConstraintLayout elementLayout = (ConstraintLayout) rootView;

      id = R.id.element_name;
      AppCompatTextView elementName = ViewBindings.findChildViewById(rootView, id);
      if (elementName == null) {
        break missingId;
      }

      id = R.id.notifications_tv;
      AppCompatTextView notificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTv == null) {
        break missingId;
      }

      return new ItemInsideMenuSectionBinding((ConstraintLayout) rootView, arrowRight, elementIcon,
          elementLayout, elementName, notificationsTv);
    }
    // id still holds the value set just before the failing lookup. For example, if element_name is
    // absent, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
