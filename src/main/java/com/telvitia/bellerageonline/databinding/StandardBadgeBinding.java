/*
 * Inflates the standard_badge layout, whose ConstraintLayout root also serves as the badge field,
 * and finds the badge text view inside it. Only badge_tv is searched for. A root of any other type
 * fails in bind with a ClassCastException.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class StandardBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badge;

  @NonNull
  public final TextView badgeTv;

  private StandardBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badge, @NonNull TextView badgeTv) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeTv = badgeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the badge detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.standard_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardBadgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // badge is the root itself cast, not a child lookup, so it can never take the missing-view
      // path. rootView and badge end up referring to the same object.
      ConstraintLayout badge = (ConstraintLayout) rootView;

      id = R.id.badge_tv;
      TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      return new StandardBadgeBinding((ConstraintLayout) rootView, badge, badgeTv);
    }
    // Only badge_tv can bring control here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
